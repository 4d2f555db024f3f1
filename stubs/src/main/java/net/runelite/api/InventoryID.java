// Stand-in for the host client: the item containers of the stand-in world.
package net.runelite.api;

public enum InventoryID {
  INVENTORY,
  EQUIPMENT,
  BANK
}
