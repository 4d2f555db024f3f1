/*
 * Calls the banking tasks' run() directly, with no task loop, and checks when each reports acting
 * and what it changed on the client. The tasks covered are WalkToBank, WithdrawItemsTask,
 * PathToBoss and RunToggleTask.
 */
package pellaza.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.util.Log;

import java.util.List;
import java.util.Map;

import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.SetupSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

import org.junit.jupiter.api.Test;

class BankingTasksTest extends Scenario {
    /**
     * This is not the default bank, so a walk here proves the bank setting is read.
     */
    private static final BankLocation BANK = BankLocation.VARROCK_EAST_BANK;

    /**
     * Selects the bank and a loadout named trip that holds these item ids.
     */
    private void selectLoadout(Integer... items) {
        set("bank", BANK);
        set("bankLoadout", new SetupSelection("trip",
                Map.of("trip", new BankLoadout(List.of(items), new EquipmentSetup("gear", Map.of())))));
    }

    @Test
    void walkToBankWalksWhileBankingAndYieldsInTheBank() {
        set("bank", BANK);
        WalkToBank walk = task(WalkToBank.class);
        // The walk stays idle while the plugin's banking flag is off.
        assertFalse(walk.run(), "not banking");

        plugin.setBankOnStart(true);
        assertTrue(walk.run());
        assertEquals(BANK.getLocation(), client.destination);

        moveTo(BANK.getLocation());
        // The destination is cleared first, so the null after run() shows that no new walk started
        // at the bank.
        client.destination = null;
        assertFalse(walk.run());
        assertNull(client.destination);
    }

    @Test
    void withdrawItemsBranches() {
        plugin.setBankOnStart(true);
        WithdrawItemsTask withdraw = task(WithdrawItemsTask.class);
        selectLoadout(385, 385);
        // Outside the bank the task does not act, even with a loadout selected.
        assertFalse(withdraw.run(), "outside the bank");

        moveTo(BANK.getLocation());
        set("bankLoadout", new SetupSelection(null, Map.of()));
        // An empty selection logs an ERROR line and does not act.
        assertFalse(withdraw.run());
        assertTrue(Log.lines.get(Log.lines.size() - 1).startsWith("ERROR"), "no loadout selected");

        selectLoadout(385, 385);
        // Two sharks are needed and one is in the bank, so after five tries the task gives up with
        // an INFO line.
        give(InventoryID.BANK, new Item(385, "Shark", "Eat"));
        assertFalse(withdraw.run(), "one shark short after five tries");
        assertTrue(Log.lines.get(Log.lines.size() - 1).startsWith("INFO"));

        give(InventoryID.BANK, new Item(385, "Shark", "Eat"));
        // With the second shark the withdrawal goes through, and both sharks land in the
        // inventory.
        assertTrue(withdraw.run());
        assertEquals(2, client.getItemContainer(InventoryID.INVENTORY).items().size());

        // Once the inventory matches the loadout, the task stops acting, clears the plugin's
        // banking flag and leaves the bank closed.
        assertFalse(withdraw.run(), "the loadout is complete");
        assertFalse(plugin.isBankOnStart());
        assertFalse(client.bankOpen);
    }

    @Test
    void pathToBossWalksOnlyWhenNotBankingOutsideTheInstance() {
        PathToBoss path = task(PathToBoss.class);
        plugin.setBankOnStart(true);
        // The path waits while banking.
        assertFalse(path.run(), "banking");

        plugin.setBankOnStart(false);
        assertTrue(path.run());
        assertEquals(BOSS_POINT, client.destination);

        client.destination = null;
        plugin.setRunning(true);
        // A death run makes it report acting without setting a destination.
        assertTrue(path.run(), "a death run holds it");
        assertNull(client.destination);

        plugin.setRunning(false);
        client.instanced = true;
        assertFalse(path.run(), "inside the instance");

        client.instanced = false;
        // A missing local player gives false rather than an exception.
        client.localPlayer = null;
        assertFalse(path.run(), "no local player");
    }

    @Test
    void runToggleTurnsRunOnWithEnoughEnergy() {
        RunToggleTask toggle = task(RunToggleTask.class);
        // The threshold is 10 energy: 9 is too little, 10 turns run on, and once run is on there
        // is nothing left to do.
        client.runEnergy = 9;
        assertFalse(toggle.run());
        client.runEnergy = 10;
        assertTrue(toggle.run());
        assertTrue(client.runEnabled);
        assertFalse(toggle.run(), "already running");
    }
}
