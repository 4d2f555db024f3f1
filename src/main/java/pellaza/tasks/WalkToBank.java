package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Walking to the bank",
        priority = Integer.MAX_VALUE - 50,
        blocking = true
)
public class WalkToBank extends BankAwareTask {

    private static String[] strings;
    private static int[] ints;
    static {
        initInts();
        initStrings();
    }

    private static boolean isNotNull(Object obj)
    {
        return obj != null;
    }

    private static String decryptBlowfish(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(ints[2], keySpec);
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

    private static boolean isNull(Object obj)
    {
        return obj == null;
    }

    private boolean eatFood() {
        if (isGreaterThan(Combat.getCurrentHealth(), config.eatAt())) return ints[0] != 0;

        Item food = Inventory.getFirst(i -> {
            String[] actions = new String[ints[1]];
            actions[ints[0]] = strings[2];
            return i.hasAction(actions);
        });

        if (!isNull(food)) {
            food.interact(strings[1]);
            return ints[1] != 0;
        }

        return ints[0] != 0;
    }

    @Override
    protected boolean execute() {
        if (client.isInInstancedRegion()) {
            TileObject exit = TileObjects.getNearest(x -> x.getName().equals(strings[3]) && x.hasAction(strings[4]));
            if (isNotNull(exit)) {
                exit.interact(strings[0]);
                return ints[1] != 0;
            }
        }

        if (config.earlyBank() && eatFood()) {
            return ints[1] != 0;
        }

        if (isInBank()) {
            return ints[0] != 0;
        }

        Movement.walkTo(config.bank().getLocation());
        return ints[1] != 0;
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isGreaterThan(int left, int right)
    {
        return left > right;
    }

    private static String decryptXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;

        for(int index = ints[0]; isLessThan(index, length); ++index) {
            char c = chars[index];
            result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }

        return String.valueOf(result);
    }

    // Decodes the string table once at class load
    private static void initStrings() {
        strings = new String[ints[5]];
        strings[ints[0]] = decryptXor("", "");
        strings[ints[1]] = decryptXor("", "");
        strings[ints[2]] = decryptDes("", "xedyC");
        strings[ints[3]] = decryptBlowfish("", "GOmse");
        strings[ints[4]] = decryptDes("", "");
    }

    private static void initInts() {
        ints = new int[7];
        ints[0] = (80 + 15 - -23 + 16 ^ 14 + 105 - 2 + 13) & (102 + 77 - 136 + 98 ^ 89 + 107 - 121 + 62 ^ -" ".length());
        ints[1] = " ".length();
        ints[2] = "  ".length();
        ints[3] = "   ".length();
        ints[4] = 8 ^ 12;
        ints[5] = 0xC5 ^ 0xC0;
        ints[6] = 0x60 ^ 0x68;
    }
}
