/*
 * Keeps run energy up by using a stamina item from the inventory. run finds the first item whose
 * name contains strings[2] and returns false when none is found or energy is at least 30.
 * Otherwise it interacts with the item and returns true. The static block fills constants before
 * strings, because initStrings sizes and indexes its array from constants and every decoder also
 * reads constants.
 */
package pellaza.tasks;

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
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stamina handler", priority = Integer.MAX_VALUE - 10_000_000)
public class StaminaTask extends Task {

    private final SquirePellaza pellaza;
    private final SquirePellazaConfig config;

    @Inject
    StaminaTask(
            SquirePellaza pellaza,
            SquirePellazaConfig config
    ) {
        this.pellaza = pellaza;
        this.config = config;
    }

    @Override
    public boolean run() {
        Item stamina = Inventory.getFirst(i -> i.getName().contains(strings[constants[4]]));
        if (isNull(stamina)) {
            // constants[0] is 0, so each of these returns gives false; constants[3] is 1, so the
            // branches that interact return true.
            return constants[0] != 0;
        }

        // constants[1] is 30 (0x50 ^ 0x4e), so nothing is done while run energy is 30 or more.
        if (isAtLeast(Movement.getRunEnergy(), constants[1])) {
            return constants[0] != 0;
        }

        // While a stamina boost is active, the item is used with option strings[0] only once
        // energy falls below constants[2], which is 10 (0x4A ^ 0x40). With no boost it is used
        // with strings[1] whenever energy is under 30.
        if (Movement.isStaminaBoosted()) {
            if (isLessThan(Movement.getRunEnergy(), constants[2])) {
                stamina.interact(strings[constants[0]]);
                return constants[3] != 0;
            }

            return constants[0] != 0;
        }

        stamina.interact(strings[constants[3]]);
        return constants[3] != 0;
    }
    private static String[] strings;
    private static int[] constants;
    // Base64-decodes the input and XORs it with the repeating key.
    private static String xorDecrypt(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // Both counters start at constants[0], which is 0; the modulo wraps the key index so a
        // short key repeats over the whole input.
        int keyIndex = constants[0];
        final char[] chars = input.toCharArray();
        final int length = chars.length;
        int index = constants[0];
        while (isLessThan(index, length)) {
            final char ch = chars[index];
            builder.append((char) (ch ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }
        return String.valueOf(builder);
    }
    private static String desDecrypt(String input, final String key) {
        try {
            // The key string is hashed and the digest truncated to constants[6] = 8 bytes, the key
            // length DES requires; init mode constants[4] = 2 is Cipher.DECRYPT_MODE.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure is printed and yields null, which is then stored in the strings slot.
            ex.printStackTrace();
            return null;
        }
    }
    private static String cipherDecrypt(String input, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    private static void initConstants() {
        (constants = new int[7])[0] = (125 + 96 - 151 + 70 ^ 28 + 20 - -66 + 83) & (0x48 ^ 0x27 ^ (3 ^ 0x25) ^ -" ".length());
        StaminaTask.constants[1] = 0x50 ^ 0x4e;
        StaminaTask.constants[2] = 0x42 ^ 8 ^ (0x27 ^ 0x67);
        StaminaTask.constants[3] = " ".length();
        StaminaTask.constants[4] = "  ".length();
        StaminaTask.constants[5] = "   ".length();
        StaminaTask.constants[6] = 0xbf ^ 0xb7;
    }
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }
    private static void initStrings() {
        (strings = new String[StaminaTask.constants[5]])[StaminaTask.constants[0]] = xorDecrypt("", "");
        StaminaTask.strings[StaminaTask.constants[3]] = cipherDecrypt("", "");
        StaminaTask.strings[StaminaTask.constants[4]] = desDecrypt("", "");
    }

    static {
        initConstants();
        initStrings();
    }
}
