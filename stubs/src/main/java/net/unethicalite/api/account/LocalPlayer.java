// Stand-in for the host client: the local player's account.
package net.unethicalite.api.account;

import net.unethicalite.client.Static;

public final class LocalPlayer {
  private LocalPlayer() {
  }

  public static AccountType getAccountType() {
    return Static.getClient().accountType;
  }
}
