// Stand-in for the host client: a saved bank loadout, the items to carry (one id per item) and the gear to wear.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

public class BankLoadout {
  private final List<Integer> items;
  private final EquipmentSetup equipmentSetup;

  public BankLoadout(List<Integer> items, EquipmentSetup equipmentSetup) {
    this.items = items;
    this.equipmentSetup = equipmentSetup;
  }

  public EquipmentSetup getEquipmentSetup() {
    return equipmentSetup;
  }

  public List<Integer> missing() {
    List<Integer> missing = new ArrayList<>();
    items.stream().distinct().forEach(id -> {
      int carried = Inventory.getCount(item -> item.getId() == id);
      for (int i = carried; i < Collections.frequency(items, id); i++) {
        missing.add(id);
      }
    });
    return missing;
  }

  public boolean needsToBank() {
    return !missing().isEmpty();
  }
}
