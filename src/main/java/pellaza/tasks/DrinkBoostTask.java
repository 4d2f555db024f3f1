package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost", priority = 10000)
public class DrinkBoostTask extends PellazaTask {
    @Inject
    protected DrinkBoostTask(SquirePellaza pellaza, SquirePellazaConfig config, AttackPredictor predictor, AttackDelayTracker tracker, Client client) {
        super(pellaza, config, predictor, tracker, client);
    }

    @Override
    public boolean doAction() {
        // Passes 50 to Combat.drinkBoostingPotion and reports its result directly.
        return Combat.drinkBoostingPotion(constants[0]);
    }

    private static int[] constants;

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 50;
    }

    static {
        initConstants();
    }
}
