package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import net.runelite.api.Client;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Dodging Axe", priority = 5000, blocking = true)
public class DodgeAxeTask extends PellazaTask {
    private boolean dodging = false;

    @Inject
    protected DodgeAxeTask(SquirePellaza pellaza, SquirePellazaConfig config, AttackPredictor predictor, AttackDelayTracker tracker, Client client) {
        super(pellaza, config, predictor, tracker, client);
    }

    @Override
    public boolean doAction() {
        int tick = Static.getClient().getTickCount();
        // Scheduled attacks whose expiry tick has passed are dropped first.
        predictor.getScheduledAttacks().removeIf(attack -> attack.getTick() < tick);

        // Acts only when the head entry is due exactly this tick. Side 0 moves east and side 1
        // moves south. Any other side moves nowhere, yet the entry is still consumed.
        if (predictor.getScheduledAttacks().size() > constants[0] && predictor.getScheduledAttacks().get(constants[0]).tick == tick) {
            ScheduledAttack attack = predictor.getScheduledAttacks().get(constants[0]);
            dodging = attack.dodging;
            if (attack.side == constants[0]) {
                Movement.setDestination(eastPoint);
            }
            if (attack.side == constants[1]) {
                Movement.setDestination(southPoint);
            }
            predictor.getScheduledAttacks().remove(constants[0]);
            return constants[1] == 1;
        }

        // Reaching the anchor ends a dodge.
        if (localPlayer.getWorldLocation().equals(anchorLocation)) {
            dodging = false;
            return false;
        }

        // When not dodging, the return to the anchor waits while fewer than 2 ticks remain. For
        // example, with 1 tick remaining it stays put.
        if (!dodging && tracker.remainingTicks < constants[2])
            return false;
        Movement.setDestination(anchorLocation);
        return constants[1] == 1;
    }

    private static int[] constants;

    private static void initConstants() {
        constants = new int[3];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
    }

    static {
        initConstants();
    }
}
