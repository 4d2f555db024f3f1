/*
 * Drives AttackDelayTracker and AttackPredictor through host ticks and interaction events with a
 * bow equipped. The base delay comes from the weapon's speed stat and drops by one on style index
 * 1. The countdown restarts on a new attack animation or else ends. An interaction by the local
 * player with an NPC while animating starts a cycle at once, and queued values become scheduled
 * attacks.
 */
package pellaza.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.VarPlayer;
import net.runelite.api.Varbits;
import net.runelite.api.events.InteractingChanged;
import net.runelite.http.api.item.ItemEquipmentStats;
import net.runelite.http.api.item.ItemStats;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AttackTrackingTest extends Scenario {
    private static final int BOW = 861;
    private static final int BOW_ANIMATION = 426;

    private AttackDelayTracker tracker;

    @BeforeEach
    void equipBow() {
        host.start();
        tracker = plugin.getAttackDelayTracker();
        // Item 861 gets an attack speed of 5, which is the base delay the first test expects.
        host.itemManager.stats.put(BOW, new ItemStats(new ItemEquipmentStats(5)));
        // Slot 3 is the weapon slot, where the tracker reads the weapon's stats.
        client.getItemContainer(InventoryID.EQUIPMENT).set(3, new Item(BOW, "Bow"));
        // Varbit 3 selects BOW's style table.
        client.varbits.put(Varbits.EQUIPPED_WEAPON_TYPE, CombatStyles.BOW.ordinal());
    }

    @Test
    void attackCycleTakesWeaponSpeedAndOneLessOnRapid() {
        client.localPlayer.animation = BOW_ANIMATION;
        host.tick();
        assertEquals(AttackState.DELAYED, tracker.state);
        assertEquals(5, tracker.getBaseDelay());

        // Style index 1 is the rapid style named in the test, and it turns 5 into 4.
        client.varps.put(VarPlayer.ATTACK_STYLE, 1);
        // The state is reset by hand so the next animated tick starts a new cycle and recomputes
        // the delay.
        tracker.state = AttackState.NOT_ATTACKING;
        host.tick();
        assertEquals(4, tracker.getBaseDelay());

        // With no weapon there are no stats, and with style index 1 still set the expected delay
        // is 4.
        client.getItemContainer(InventoryID.EQUIPMENT).set(3, null);
        tracker.state = AttackState.NOT_ATTACKING;
        host.tick();
        assertEquals(4, tracker.getBaseDelay(), "no weapon stats: the default delay");
    }

    @Test
    void cycleCountsDownThenRestartsWhileAttackingOrStops() {
        client.localPlayer.animation = BOW_ANIMATION;
        // The starting tick sets 5 and counts down once, leaving 4. The four idle ticks below then
        // show 3, 2, 1, 0 while staying DELAYED.
        host.tick();
        client.localPlayer.animation = -1;
        for (int left = 3; left >= 0; left--) {
            host.tick();
            assertEquals(left, tracker.remainingTicks);
            assertEquals(AttackState.DELAYED, tracker.state);
        }
        client.localPlayer.animation = BOW_ANIMATION;
        // At 0 with the animation back, a new cycle of 5 starts and is counted down in the same
        // tick.
        host.tick();
        assertEquals(AttackState.DELAYED, tracker.state);
        assertEquals(4, tracker.remainingTicks, "a new cycle of 5, counted down once");

        client.localPlayer.animation = -1;
        // Four idle ticks take 4 to 0, and the fifth ends the cycle.
        for (int i = 0; i < 5; i++) {
            host.tick();
        }
        assertEquals(AttackState.NOT_ATTACKING, tracker.state);
    }

    @Test
    void interactingWithAnNpcWhileAnimatingStartsCycle() {
        NPC boss = new NPC(1, "Boss", BOSS_POINT);
        // Events are posted without a tick, so a started cycle shows the full 5 uncounted.
        host.eventBus.post(new InteractingChanged(client.localPlayer, boss));
        assertEquals(AttackState.NOT_ATTACKING, tracker.state, "not animating");

        client.localPlayer.animation = BOW_ANIMATION;
        // The boss is the source here, so the event is ignored even while the player animates.
        host.eventBus.post(new InteractingChanged(boss, client.localPlayer));
        assertEquals(AttackState.NOT_ATTACKING, tracker.state, "someone else's interaction");

        host.eventBus.post(new InteractingChanged(client.localPlayer, boss));
        assertEquals(AttackState.DELAYED, tracker.state);
        assertEquals(5, tracker.remainingTicks);
    }

    @Test
    void queuedAxeSlotsBecomeScheduledAttacks() {
        AttackPredictor predictor = plugin.getAttackPredictor();
        // The scheduled ticks are counted from this tick count.
        client.tickCount = 100;
        // Five queued values yield only two scheduled attacks, 2 and 7 ticks after tick 100.
        predictor.getQueuedAttacks().addAll(List.of(2, 1, 3, 6, 5));
        host.tick();
        List<ScheduledAttack> scheduled = predictor.getScheduledAttacks();
        assertEquals(2, scheduled.size());
        assertScheduledAttack(102, 0, true, scheduled.get(0));
        assertScheduledAttack(107, 1, false, scheduled.get(1));
        assertTrue(predictor.getQueuedAttacks().isEmpty());

        scheduled.clear();
        predictor.getQueuedAttacks().addAll(List.of(2, 1, 6));
        // The second batch lands one tick later, at 103 and 108, with the sides swapped and no
        // dodging.
        host.tick();
        assertScheduledAttack(103, 1, false, scheduled.get(0));
        assertScheduledAttack(108, 0, false, scheduled.get(1));
    }

    /**
     * Compares the three values as one list, so a failure shows all of them together.
     */
    private static void assertScheduledAttack(int tick, int side, boolean dodging, ScheduledAttack actual) {
        assertEquals(List.of(tick, side, dodging), List.of(actual.getTick(), actual.getSide(), actual.isDodging()));
    }
}
