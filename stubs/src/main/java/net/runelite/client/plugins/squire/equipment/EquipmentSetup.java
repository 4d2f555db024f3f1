// Stand-in for the host client: a saved gear setup, an item id per equipment slot.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.unethicalite.client.Static;

public class EquipmentSetup {
  private final String name;
  private final Map<EquipmentInventorySlot, Integer> items;

  public EquipmentSetup(String name, Map<EquipmentInventorySlot, Integer> items) {
    this.name = name;
    this.items = items;
  }

  public int get(EquipmentInventorySlot slot) {
    return items.getOrDefault(slot, -1);
  }

  public boolean isEquipped() {
    ItemContainer equipment = Static.getClient().getItemContainer(InventoryID.EQUIPMENT);
    return items.entrySet().stream().allMatch(e -> {
      Item worn = equipment.getItem(e.getKey().getSlotIdx());
      return worn != null && worn.getId() == e.getValue();
    });
  }

  public void swap() {
    ItemContainer inventory = Static.getClient().getItemContainer(InventoryID.INVENTORY);
    ItemContainer equipment = Static.getClient().getItemContainer(InventoryID.EQUIPMENT);
    items.forEach((slot, id) -> {
      Item item = inventory.items().stream().filter(i -> i.getId() == id).findFirst().orElse(new Item(id, null));
      inventory.slots.remove(item);
      equipment.set(slot.getSlotIdx(), item);
    });
    Static.getClient().act("swap " + name);
  }
}
