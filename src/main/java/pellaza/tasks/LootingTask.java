package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Looting",
          blocking = true,
          priority = 50000)
public class LootingTask extends Task
{
    private static int[] ints;
    private static String[] strings;
    private final SquirePellaza plugin;
    private final SquirePellazaConfig config;
    private AttackPredictor attackPredictor;

    static {
        initInts();
        initStrings();
    }

    private static void initInts() {
        ints = new int[6];
        ints[0] = 0;
        ints[1] = " ".length();
        ints[2] = "  ".length();
        ints[3] = "   ".length();
        ints[4] = 4;
        ints[5] = 8;
    }

    private static void initStrings() {
        strings = new String[ints[4]];
        strings[ints[0]] = decryptBase64Xor("", "");
        strings[ints[1]] = decryptDes("", "");
        strings[ints[2]] = decryptBase64Xor("", "");
        strings[ints[3]] = decryptDes("", "");
    }

    private static String decryptDes(String encrypted,
                                     String key) {
        try {
            final SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[2], desKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) { ex.printStackTrace(); }
        return null;
    }

    private static String decryptBase64Xor(String s, String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = ints[0];
        final char[] charArray2 = s.toCharArray();
        int length;
        int i = ints[0];
        while (isLessThan(i, length = charArray2.length)) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            n += " ".length();
            ++i;
        }
        return String.valueOf(sb);
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    @Inject
    public LootingTask(SquirePellaza plugin, SquirePellazaConfig config)
    {
        this.config = config;
        this.plugin = plugin;
        this.attackPredictor = plugin.getAttackPredictor();
    }

    @Override
    public boolean run() {
        if (!Static.getClient().isInInstancedRegion()) {
            return ints[0] != 0;
        }
        TileItem item = TileItems.getNearest(tileItem -> StringTable.lootNames.contains(tileItem.getName()));
        if (isNull(item)) {
            if (!LocalPlayer.getAccountType().isIronman() && !LocalPlayer.getAccountType().isGroupIronman()) {
                return ints[0] != 0;
            }
            item = TileItems.getNearest(tileItem -> tileItem.getName().startsWith(strings[ints[3]]));
            if (isNull(item)) {
                return ints[0] != 0;
            }
        }
        if (Inventory.isFull()) {
            final Item inventoryItem = Inventory.getFirst(i -> i.hasAction(strings[ints[2]]));
            if (isNull(inventoryItem)) {
                this.plugin.setBankOnStart(ints[1] != 0);
                return ints[0] != 0;
            }
            inventoryItem.interact(strings[ints[0]]);
            return ints[1] != 0;
        }
        else {
            item.interact(strings[ints[1]]);
            return ints[1] != 0;
        }
    }

    private static boolean isNull(Object object) {
        return object == null;
    }
}
