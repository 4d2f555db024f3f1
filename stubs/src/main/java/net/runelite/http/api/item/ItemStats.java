// Stand-in for the host client: the stats of an item, its equipment stats among them.
package net.runelite.http.api.item;

public class ItemStats {
  private final ItemEquipmentStats equipment;

  public ItemStats(ItemEquipmentStats equipment) {
    this.equipment = equipment;
  }

  public ItemEquipmentStats getEquipment() {
    return equipment;
  }
}
