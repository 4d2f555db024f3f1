/*
 * Base for tasks that should act only once a bank trip has been requested: run hands control to
 * the subclass's execute only while the plugin's bank-on-start flag is set, and otherwise returns
 * false. Region checks compare the player's current region, mapped out of instances, with the
 * region of the configured bank.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;

public abstract class BankAwareTask extends Task {
    @Inject
    protected Client client;

    @Inject
    protected SquirePellaza pellaza;

    @Inject
    protected SquirePellazaConfig config;

    /**
     * In an instanced region the world point is rebuilt from the local location through
     * fromLocalInstance, so the region ID matches the template area rather than the instance copy.
     */
    public int getRegionId() {
        WorldPoint worldLocation = client.getLocalPlayer().getWorldLocation();
        LocalPoint localLocation = client.getLocalPlayer().getLocalLocation();

        if (client.isInInstancedRegion()) {
            return WorldPoint.fromLocalInstance(client, localLocation).getRegionID();
        }

        return worldLocation.getRegionID();
    }

    @Override
    public boolean run() {
        if (!pellaza.isBankOnStart()) {
            // constants[0] evaluates to 0 (0x30 & ~0x30), so this returns false.
            return constants[0] != 0;
        }

        return execute();
    }

    protected abstract boolean execute();
    private static int[] constants;

    private static void initConstants() {
        (constants = new int[2])[0] = (0x5b ^ 0x6b) & ~(0x10 ^ 0x20);
        BankAwareTask.constants[1] = " ".length();
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    static {
        initConstants();
    }

    protected boolean isInBank() {
        return isInRegion(config.bank().getRegionId());
    }

    protected BankLoadout getBankLoadout() {
        return config.bankLoadout().selected(BankLoadout.class);
    }

    public boolean isInRegion(int region) {
        // Equal regions give 1 << 3 = 8, otherwise (1 >>> 3) & 1 = 0; comparing that with 0 makes
        // this true exactly when the two IDs match.
        return ((isEqual(getRegionId(), region)) ? (" ".length() << "   ".length()) : (" ".length() >>> "   ".length()) & " ".length()) != "".length();
    }
}
