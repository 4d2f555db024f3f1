// Stand-in for the host client: the equipment slots the plug-in reads.
package net.runelite.api;

public enum EquipmentInventorySlot {
  WEAPON(3);

  private final int slotIdx;

  EquipmentInventorySlot(int slotIdx) {
    this.slotIdx = slotIdx;
  }

  public int getSlotIdx() {
    return slotIdx;
  }
}
