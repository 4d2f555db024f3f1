// Stand-in for the host client: withdraws what a bank loadout still misses, opening the bank first.
package net.runelite.client.plugins.squire;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;

public final class BankLoadouts {
  private BankLoadouts() {
  }

  public static boolean withdrawWithRetries(BankLoadout loadout, int tries) {
    for (int i = 0; i < tries && loadout.needsToBank(); i++) {
      if (!Bank.isOpen()) {
        Bank.open();
      }
      loadout.missing().forEach(id -> Bank.withdraw(id, 1, Bank.WithdrawMode.DEFAULT));
    }
    return !loadout.needsToBank();
  }
}
