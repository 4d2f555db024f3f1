// Stand-in for the host client: the equipment stats of an item; the plug-in reads the attack speed in ticks.
package net.runelite.http.api.item;

public class ItemEquipmentStats {
  /**
   * Only the attack speed is kept here; RuneLite's class also carries the other equipment stats.
   */
  private final int aspeed;

  public ItemEquipmentStats(int aspeed) {
    this.aspeed = aspeed;
  }

  public int getAspeed() {
    return aspeed;
  }
}
