// Stand-in for the host client: opens and closes the bank and moves withdrawn items from the bank to the inventory.
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.unethicalite.client.Static;

public final class Bank {
  public enum WithdrawMode {
    DEFAULT
  }

  private Bank() {
  }

  public static boolean isOpen() {
    return Static.getClient().bankOpen;
  }

  public static boolean open() {
    Static.getClient().bankOpen = true;
    Static.getClient().act("open bank");
    return true;
  }

  public static void close() {
    Static.getClient().bankOpen = false;
    Static.getClient().act("close bank");
  }

  /**
   * Items move into the inventory at once here; the host client only sends the withdraw action,
   * and the containers change on later ticks.
   */
  public static void withdraw(int id, int amount, WithdrawMode mode) {
    Client client = Static.getClient();
    ItemContainer bank = client.getItemContainer(InventoryID.BANK);
    for (int i = 0; i < amount; i++) {
      Item item = bank.items().stream().filter(it -> it.getId() == id).findFirst().orElse(null);
      if (item == null) {
        return;
      }
      bank.slots.remove(item);
      client.getItemContainer(InventoryID.INVENTORY).slots.add(item);
      client.act("withdraw " + item.getName());
    }
  }
}
