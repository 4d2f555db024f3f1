/*
 * Drives the whole plugin in the Scenario host, covering five areas. These are start and stop
 * wiring listeners and overlays, the bank-on-start run from walking and withdrawing to pathing to
 * the boss, the tracked-tile set and its overlay, the status box's kill-rate projection, and the
 * config defaults. getCurrentTask names the last task whose run() reported acting, which is how
 * the banking test follows the stages.
 */
package gg.normetro.pellaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.pellaza.overlay.SquirePellazaBox;

import java.awt.Color;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Map;

import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.plugins.squire.SetupSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

import org.junit.jupiter.api.Test;

import pellaza.tasks.AttackState;
import pellaza.tasks.Scenario;
import pellaza.tasks.TileOverlay;
import pellaza.tasks.WalkToBank;

class SquirePellazaTest extends Scenario {

    @Test
    void startRegistersAndResetsTheListenersAndStopUndoesIt() {
        set("bankOnStart", true);
        // This dirty state is set before start, and the asserts after start show that start resets
        // the running flag, the tracked tiles and the attack queue.
        plugin.setRunning(true);
        plugin.addPoints(List.of(BOSS_POINT));
        // The list is kept by reference: after start the same list is empty, so start clears it in
        // place rather than swapping in a new one.
        List<Integer> queued = plugin.getAttackPredictor().getQueuedAttacks();
        queued.add(2);

        host.start();
        // Start registers two overlays, and stop removes both.
        assertEquals(2, host.overlayManager.overlays.size());
        assertTrue(plugin.isBankOnStart());
        assertEquals(0, plugin.getStage());
        assertFalse(plugin.isRunning());
        assertTrue(plugin.getTrackedPoints().isEmpty());
        assertTrue(queued.isEmpty());

        queued.add(2);
        // 426 is the BOW attack animation, so this tick also starts the attack delay cycle.
        client.localPlayer.animation = 426;
        host.eventBus.post(new GameTick());
        // The tick listener is live after start, because the queued value became one scheduled
        // attack.
        assertTrue(queued.isEmpty());
        assertEquals(1, plugin.getAttackPredictor().getScheduledAttacks().size());
        assertEquals(AttackState.DELAYED, plugin.getAttackDelayTracker().state);

        host.stop();
        assertTrue(host.overlayManager.overlays.isEmpty());
        // After stop the tick must reach no listener, so the queue keeps its value and the
        // countdown does not move.
        queued.add(2);
        int remaining = plugin.getAttackDelayTracker().remainingTicks;
        host.eventBus.post(new GameTick());
        assertEquals(List.of(2), queued);
        assertEquals(remaining, plugin.getAttackDelayTracker().remainingTicks);
    }

    @Test
    void bankingHoldsPathToBossBackUntilTheLoadoutIsWithdrawn() {
        BankLocation bank = BankLocation.GRAND_EXCHANGE_BANK;
        set("bankOnStart", true);
        set("bankLoadout", new SetupSelection("trip",
                Map.of("trip", new BankLoadout(List.of(385), new EquipmentSetup("gear", Map.of())))));
        // Run is already on, so the run toggle task does not act and the banking tasks are the
        // ones named below.
        client.runEnabled = true;
        // There is one shark (385) for the one-item loadout, so one withdraw pass completes it.
        client.getItemContainer(InventoryID.BANK).slots.add(new Item(385, "Shark", "Eat"));
        host.start();

        // On the first pass the player is away from the bank, so the walk sets the bank tile as
        // the client destination.
        host.tick();
        assertEquals("Walking to the bank", plugin.getManager().getCurrentTask());
        assertEquals(bank.getLocation(), client.destination);

        // Standing on the bank tile hands the pass to the withdraw task.
        moveTo(bank.getLocation());
        host.tick();
        assertEquals("Withdrawing items", plugin.getManager().getCurrentTask());
        assertEquals(1, client.getItemContainer(InventoryID.INVENTORY).items().size());

        // The loop allows up to ten passes for the banking flag to clear and the boss path to
        // start, and the asserts after it fail if that never happens.
        for (int tick = 0; tick < 10 && !BOSS_POINT.equals(client.destination); tick++) {
            host.tick();
        }
        assertFalse(plugin.isBankOnStart());
        assertEquals(BOSS_POINT, client.destination);
        assertEquals("Pathing to Boss", plugin.getManager().getCurrentTask());
    }

    @Test
    void trackedTilesAreKeptAndDrawn() {
        // Areas are built corner to corner: BOSS_POINT to one tile north-east is a 2x2 of four
        // tiles, and other is another 2x2 five tiles east.
        WorldArea area = new WorldArea(BOSS_POINT, BOSS_POINT.dx(1).dy(1));
        WorldArea other = new WorldArea(BOSS_POINT.dx(5), BOSS_POINT.dx(6).dy(1));
        WorldPoint single = BOSS_POINT.dy(-3);
        plugin.addArea(area);
        plugin.addPoints(List.of(single));
        // The four area tiles plus the single tile make five.
        assertEquals(5, plugin.getTrackedPoints().size());
        plugin.removePoints(List.of(single));
        plugin.removeArea(area);
        assertTrue(plugin.getTrackedPoints().isEmpty());
        plugin.addAreas(List.of(area, other));
        // The two disjoint 2x2 areas make eight tiles.
        assertEquals(8, plugin.getTrackedPoints().size());
        plugin.resetAreas(List.of(other));
        // resetAreas replaces the whole set, leaving other's tiles in its own list order.
        assertEquals(other.toWorldPointList(), plugin.getTrackedPoints());

        // A new RGB image is all black, so a cyan pixel can only come from the overlay.
        BufferedImage canvas = new BufferedImage(1024, 1024, BufferedImage.TYPE_INT_RGB);
        task(TileOverlay.class).render(canvas.createGraphics());
        assertEquals(Color.CYAN.getRGB(), pixelOf(canvas, other.toWorldPointList().get(0)));
        // BOSS_POINT is no longer tracked, so its tile is not drawn cyan.
        assertNotEquals(Color.CYAN.getRGB(), pixelOf(canvas, BOSS_POINT));

        plugin.clearPoints();
        assertTrue(plugin.getTrackedPoints().isEmpty());
    }

    /**
     * Reads the pixel at the first vertex of the tile's canvas polygon, which is a point on the
     * outline the overlay draws.
     */
    private int pixelOf(BufferedImage canvas, WorldPoint tile) {
        Polygon poly = Perspective.getCanvasTilePoly(client, LocalPoint.fromWorld(client, tile));
        return canvas.getRGB(poly.xpoints[0], poly.ypoints[0]);
    }

    @Test
    void killRateIsProjectedFromTheStartTime() throws InterruptedException {
        // This is taken before start, so the time from start to the rate call is at most now minus
        // this and, after the sleep, at least 20 ms.
        Instant beforeStart = Instant.now();
        host.start();
        Thread.sleep(20);
        SquirePellazaBox box = task(SquirePellazaBox.class);
        double rate = box.getProjectedRate(10);
        long count = box.getProjectedCount(10);
        // The rate bounds are in kills an hour for 10 kills over the longest and shortest possible
        // elapsed time. At 20 ms the upper bound is 10 × 3,600,000 / 20 = 1,800,000.
        double slowest = 10.0 * Duration.ofHours(1).toMillis() / Duration.between(beforeStart, Instant.now()).toMillis();
        double fastest = 10.0 * Duration.ofHours(1).toMillis() / 20;
        assertTrue(rate >= slowest && rate <= fastest, "rate " + rate);
        assertTrue(count >= (long) slowest && count <= fastest, "count " + count);
        // No kills must give exactly 0.0.
        assertEquals(0.0, box.getProjectedRate(0));
    }

    @Test
    void configDefaultsReachTheTasksAndEverySettingCanBeSet() throws Exception {
        host.start();
        assertFalse(plugin.isBankOnStart());
        // Setting the plugin's flag alone, without the config, makes WalkToBank act and aim at the
        // default bank.
        plugin.setBankOnStart(true);
        assertTrue(task(WalkToBank.class).run());
        assertEquals(BankLocation.GRAND_EXCHANGE_BANK.getLocation(), client.destination);

        SquirePellazaConfig config = task(SquirePellazaConfig.class);
        // There is one test value per return type of the settings, each unlike every default, and
        // the first assert in the loop checks that.
        Map<Class<?>, Object> values = Map.of(boolean.class, true, int.class, 7,
                BankLocation.class, BankLocation.EDGEVILLE_BANK, SetupSelection.class, new SetupSelection("x", Map.of()));
        // The loop visits every setting by reflection and uses the method name as the config key,
        // which works because every keyName equals its method name. A setting with a new return
        // type needs an entry in values.
        for (Method setting : SquirePellazaConfig.class.getMethods()) {
            Object value = values.get(setting.getReturnType());
            assertNotEquals(value, setting.invoke(config), setting.getName() + " default");
            set(setting.getName(), value);
            assertEquals(value, setting.invoke(config), setting.getName());
        }
    }
}
