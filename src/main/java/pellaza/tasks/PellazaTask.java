package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

/**
 * Abstract base task for all Pellaza-related actions.
 *
 * Responsibilities:
 *  - Holds references to the main plugin, configuration, attack predictor, and client.
 *  - Computes arena anchor points and object locations.
 *  - Locates the target NPC and determines combat status.
 *  - Defines the contract for performing the specific action via {@link #doAction()}.
 */
public abstract class PellazaTask extends Task {
    /** Main plugin instance. */
    protected final SquirePellaza plugin;
    /** Plugin configuration (user options). */
    protected final SquirePellazaConfig config;
    /** Shared attack predictor. */
    protected final AttackPredictor predictor;
    /** Attack delay tracker. */
    protected final AttackDelayTracker tracker;
    /** RuneLite client. */
    protected final Client client;

    /** Location derived from the room anchor object. */
    protected static WorldPoint objectLocation;
    /** Computed arena east waypoint. */
    protected static WorldPoint eastPoint;
    /** Computed arena south waypoint. */
    protected static WorldPoint southPoint;
    /** Computed arena west anchor. */
    protected static WorldPoint anchorLocation;

    /** Encoded name lookups, decoded once at class load. */
    private static String[] strings;

    /** Whether the fight is currently in progress. */
    protected boolean inCombat;
    /** Local player reference. */
    protected Player localPlayer;
    /** The target NPC, if present. */
    protected NPC target;

    static {
        initStrings();
    }

    @Inject
    protected PellazaTask(SquirePellaza plugin,
                            SquirePellazaConfig config,
                            AttackPredictor predictor,
                            AttackDelayTracker tracker, final Client client) {
        this.plugin = plugin;
        this.config = config;
        this.predictor = predictor;
        this.tracker = tracker;
        this.client = client;

    }

    @Override
    public boolean run()
    {
        // Gate to instanced regions
        if (!client.isInInstancedRegion()) {
            return false;
        }

        // Compute anchors
        objectLocation = findObjectLocation();
        anchorLocation = getWestPoint();
        eastPoint = getEastPoint();
        southPoint = getSouthPoint();

        // Player context
        localPlayer = Players.getLocal();
        if (localPlayer == null) {
            return false;
        }
        inCombat = false;

        // Acquire the target NPC
        target = NPCs.getNearest(strings[0]);
        if (target == null) {
            return false;
        }

        if (TileObjects.getNearest(StringTable.firstFightObjectId, StringTable.secondFightObjectId) != null ||
                target.getInteracting() != null) {
            inCombat = true;
        }

        // Execute task-specific logic
        return doAction();
    }

    /** Each task implements the actual gameplay action here. */
    public abstract boolean doAction();

    /**
     * Locate the room anchor object and offset it by (+2, +5).
     * Returns a dummy (0,0,0) if not found.
     */
    protected WorldPoint findObjectLocation()
    {
        TileObject object = TileObjects.getNearest(StringTable.anchorObjectId);
        if (object == null) {
            return new WorldPoint(0, 0, 0);
        }
        else {
            return object.getWorldLocation().dx(2).dy(5);
        }
    }

    /**
     * West anchor (x = -5 from the object location).
     */
    protected WorldPoint getWestPoint()
    {
        return objectLocation.dx(-5);
    }

    /** East waypoint (x = +1, y = +2 from the west anchor). */
    protected WorldPoint getEastPoint()
    {
        return anchorLocation.dx(1).dy(2);
    }

    /** South waypoint (x = +1, y = -2 from the west anchor). */
    protected WorldPoint getSouthPoint()
    {
        return anchorLocation.dx(1).dy(-2);
    }

    private static void initStrings() {
        strings = new String[1];
        strings[0] = decrypt("", "");
    }

    /** Decodes a Base64 Blowfish-encrypted string; returns null on failure. */
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
