package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(
        name = "Pathing to Boss",
        priority = Integer.MAX_VALUE - 100,
        blocking = true
)
public class PathToBoss extends BankAwareTask {

    private static boolean isNull(Object obj)
    {
        return obj == null;
    }

    private final SquirePellaza plugin;
    private final SquirePellazaConfig pluginConfig;
    private final AttackPredictor attackPredictor;

    private final int bossRegionId = constants[0];
    private WorldArea bossArea = new WorldArea(new WorldPoint(constants[1], constants[2], constants[3]), new WorldPoint(constants[4], constants[5], constants[3]));

    private static String[] strings;
    private static int[] constants;
    static {
        initInts();
        initStrings();
    }

    private static boolean intEquals(int left, int right)
    {
        return left == right;
    }

    private static String decryptCipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[7], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[16]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[7], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int left, int right)
    {
        return left < right;
    }

    private static final int varbitId = constants[12];

    private static WorldPoint bossPoint = new WorldPoint(constants[13], constants[14], constants[3]);

    @Inject
    public PathToBoss(SquirePellaza plugin, SquirePellazaConfig pluginConfig) {
        this.plugin = plugin;
        this.attackPredictor = plugin.getAttackPredictor();
        this.pluginConfig = pluginConfig;
    }

    private void interactWithObject(String name, String action, int id, Player local) {
        TileObject nearest = TileObjects.getNearest(x -> {
            return intEquals(x.getId(), id) && x.getName().equals(name) && x.hasAction(new String[]{action});
        });

        if (isNull(nearest)) return;
        if (local.isMoving()) return;

        nearest.interact(action);
    }

    private boolean shouldGrabItem() {
        int[] regions = client.getMapRegions();

        // Steps through the regions without using them
        for(int index = constants[3]; isLessThan(index, regions.length); ++index) {
        }

        if (IntStream.of(regions).noneMatch(this::isBossRegion) && intEquals(client.getVarbitValue(varbitId), constants[6]) && Inventory.contains(strings[constants[9]])) {
            return constants[6] != 0;
        }

        return constants[3] != 0;
    }

    @Override
    public boolean run() {
        return plugin.isBankOnStart() ? constants[3] != 0 : this.execute();
    }

    @Override
    public boolean execute() {
        if (Static.getClient().isInInstancedRegion()) {
            return constants[3] != 0;
        }

        if (plugin.isRunning()) {
            return constants[6] != 0;
        }

        var local = Players.getLocal();
        if (isNull(local)) {
            return constants[3] != 0;
        }

        if (bossArea.contains(local)) {
            if (Dialog.isViewingOptions()) {
                String[] options = new String[1];
                options[constants[3]] = strings[constants[3]];
                Dialog.chooseOption(options);
                return constants[6] != 0;
            }

            interactWithObject(strings[constants[6]], strings[constants[7]], constants[8], local);
            return constants[6] != 0;
        }

        if (shouldGrabItem()) {
            if (Dialog.isOpen() && Dialog.isViewingOptions()) {
                Dialog.chooseOption(constants[9]);
            }

            Inventory.getFirst(strings[constants[10]]).interact(strings[constants[11]]);
            return constants[6] != 0;
        }

        Movement.walkTo(bossPoint);
        return constants[6] != 0;
    }

    private static void initInts() {
        constants = new int[17];
        constants[0] = ~0x2140 & 0x3375;
        constants[1] = -(~0x504 & 0x75a7) & (~0x900 & 0x7dfb);
        constants[2] = -(~0x2920 & 0x7bbd) & (~0 & 0x5fff);
        constants[3] = (0x18 ^ 3 ^ (0x70 ^ 0x58)) & (0x2a ^ 0x21 ^ (0xa6 ^ 0x9e) ^ -" ".length());
        constants[4] = ~0x7216 & 0x7676;
        constants[5] = -(~0x3050 & 0x72d1) & (~0x1014 & 0x5fff);
        constants[6] = " ".length();
        constants[7] = "  ".length();
        constants[8] = -(~0x912 & 0x1f1b) & (~0x2880 & 0xffdf);
        constants[9] = 0xb0 ^ 0xb5;
        constants[10] = "   ".length();
        constants[11] = 0x49 ^ 0x4d;
        constants[12] = ~0x4c8 & 0x3fec;
        constants[13] = -(~0x404 & 0x3787) & (~0x4000 & 0x77df);
        constants[14] = ~0x5282 & 0x5fe6;
        constants[15] = 0x9D ^ 0x9B;
        constants[16] = 93 + 49 - 106 + 169 ^ 84 + 30 - 10 + 93;
    }

    private boolean isBossRegion(int regionId) {
        return intEquals(regionId, constants[0]) ? constants[6] != 0 : constants[3] != 0;
    }

    // Decodes the string table once at class load
    private static void initStrings() {
        strings = new String[constants[15]];
        strings[constants[3]] = decryptDes("", "");
        strings[constants[6]] = decryptCipher("", "");
        strings[constants[7]] = decryptCipher("", "");
        strings[constants[10]] = decryptDes("", "");
        strings[constants[11]] = decryptCipher("", "");
        strings[constants[9]] = decryptCipher("", "");
    }
}
