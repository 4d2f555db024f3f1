/*
 * Checks the tasks built on DeathTaskBase. These fetch the fairy ring item from the nearest bank
 * and walk to the boss area once it is held. At the grave they loot, equip the loadout gear when
 * the inventory fills, and end the run when the grave is gone. The running flag marks the death
 * run, and the first test expects all three tasks idle, with no client action, while it is off.
 */
package pellaza.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.client.plugins.squire.SetupSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

import org.junit.jupiter.api.Test;

class DeathRunTest extends Scenario {
    /**
     * This is the item the fetch takes from the bank, and once it is in the inventory
     * hasFairyRingItem is true.
     */
    private static final int FAIRY_RING_ITEM = 772;
    private static final int GRAVE = 9856;

    @Test
    void deathTasksActOnlyDuringADeathRun() {
        moveTo(BOSS_POINT);
        // A lootable grave sits on the player's tile, so only the running flag keeps the tasks
        // idle.
        client.npcs.add(new NPC(GRAVE, "Grave", BOSS_POINT, "Loot"));
        assertFalse(task(FairyRingItemTask.class).run());
        assertFalse(task(WalkToPellazaTask.class).run());
        assertFalse(task(GrabDeathItemsTask.class).run());
        assertTrue(client.actions.isEmpty());
    }

    @Test
    void fairyRingItemIsFetchedFromTheNearestBank() {
        plugin.setRunning(true);
        FairyRingItemTask fetch = task(FairyRingItemTask.class);
        // This is the nearest bank to the player's starting tile at (2900, 3300).
        BankLocation nearest = BankLocation.EDGEVILLE_BANK;
        give(InventoryID.BANK, new Item(FAIRY_RING_ITEM, "Staff"));

        // There are three acting calls: walk to the bank, open it, then take the item. The fourth
        // call finds the item held.
        assertTrue(fetch.run());
        assertEquals(nearest.getLocation(), client.destination);

        moveTo(nearest.getLocation());
        assertTrue(fetch.run());
        assertTrue(client.bankOpen);
        assertTrue(fetch.run());
        assertFalse(fetch.run(), "the item is in the inventory");
        assertTrue(fetch.hasFairyRingItem());
    }

    @Test
    void walkToPellazaNeedsTheItemAndStopsInTheBossArea() {
        plugin.setRunning(true);
        WalkToPellazaTask walk = task(WalkToPellazaTask.class);
        assertFalse(walk.run(), "no fairy ring item");

        give(InventoryID.INVENTORY, new Item(FAIRY_RING_ITEM, "Staff"));
        assertTrue(walk.run());
        assertEquals(BOSS_POINT, client.destination);
        // The destination lies inside the area the death tasks check.
        assertTrue(walk.pellazaArea.contains(BOSS_POINT));

        moveTo(BOSS_POINT);
        // Once in the area, the walk stops acting.
        assertFalse(walk.run());
    }

    @Test
    void graveIsLootedGearSwappedWhenFullAndTheRunEnds() {
        plugin.setRunning(true);
        plugin.setWiped(true);
        // The weapon slot is set to 4151, the id the loot below carries back.
        EquipmentSetup gear = new EquipmentSetup("gear", Map.of(EquipmentInventorySlot.WEAPON, 4151));
        set("bankLoadout", new SetupSelection("trip", Map.of("trip", new BankLoadout(List.of(), gear))));
        GrabDeathItemsTask grab = task(GrabDeathItemsTask.class);
        NPC grave = new NPC(GRAVE, "Grave", BOSS_POINT, "Loot");
        client.npcs.add(grave);
        // The player is away from BOSS_POINT, so not in the boss area.
        assertFalse(grab.run(), "outside the boss area");

        moveTo(BOSS_POINT);
        assertTrue(grab.run());
        // The recorded action ends with the grave's name, since interact records the action
        // followed by the name.
        assertTrue(client.actions.get(client.actions.size() - 1).endsWith("Grave"));

        // Fills all 28 inventory slots, the first with 4151 so the gear can be equipped.
        for (int i = 0; i < 28; i++) {
            give(InventoryID.INVENTORY, new Item(i == 0 ? 4151 : 995, "Loot"));
        }
        assertTrue(grab.run());
        assertTrue(gear.isEquipped());

        client.npcs.remove(grave);
        // With the grave gone, the task stops acting and ends the run, clearing both flags.
        assertFalse(grab.run());
        assertFalse(plugin.isRunning());
        assertFalse(plugin.isWiped());
    }
}
