/*
 * Starts a fight when the player is idle. It does nothing in combat and reports success when
 * already interacting with an actor named strings[0]. When food runs short it sets a bank trip
 * flag; otherwise it interacts with target using strings[1]. As in the other tasks, the static
 * block builds constants before strings, because decoding and array sizing read constants.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Start Fight", priority = 10_000, blocking = true)
public class StartFightTask extends PellazaTask {
    @Inject
    protected StartFightTask(SquirePellaza pellaza, SquirePellazaConfig config, AttackPredictor predictor, AttackDelayTracker tracker, Client client) {
        super(pellaza, config, predictor, tracker, client);
    }

    @Override
    public boolean doAction() {
        if (inCombat) {
            // constants[0] is 0 and constants[1] is 1, so returns using them give false and true
            // respectively.
            return constants[0] != 0;
        }

        // The name comparison runs only after the null check on the interacting actor
        // short-circuits.
        if (isNonNull(localPlayer.getInteracting())
                && localPlayer.getInteracting().getName().equals(strings[constants[0]])) {
            return constants[1] != 0;
        }

        // Food is counted as inventory items offering the action strings[2]. With fewer than
        // config.food() such items, the bank-on-start flag is set to true and the task returns
        // false without attacking.
        int foodCount = Inventory.getCount(i -> i.hasAction(strings[constants[2]]));
        if (isLessThan(foodCount, config.food())) {
            plugin.setBankOnStart(constants[1] != 0);
            return constants[0] != 0;
        }

        target.interact(strings[constants[1]]);
        return constants[1] != 0;

    }
    private static String[] strings;
    private static int[] constants;
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static String cipherDecrypt(String input, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            // Mode constants[2] is 2, Cipher.DECRYPT_MODE; the key bytes are the full digest of
            // the key string.
            instance.init(StartFightTask.constants[2], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Failures print a stack trace and return null rather than propagating out of the
            // static initializer.
            ex.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        (constants = new int[4])[0] = (47 + 7 - -12 + 67 ^ 14 + 171 - 87 + 83) & ((0x4d ^ 0x56) & ~(0x72 ^ 0x69) ^ (0x52 ^ 0x62) ^ -" ".length());
        StartFightTask.constants[1] = " ".length();
        StartFightTask.constants[2] = "  ".length();
        StartFightTask.constants[3] = "   ".length();
    }

    private static void initStrings() {
        (strings = new String[StartFightTask.constants[3]])[StartFightTask.constants[0]] = xorDecrypt("", "");
        StartFightTask.strings[StartFightTask.constants[1]] = xorDecrypt("", "");
        StartFightTask.strings[StartFightTask.constants[2]] = cipherDecrypt("", "");
    }

    // Base64-decodes the input and XORs it with the repeating key.
    private static String xorDecrypt(String input, final String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // Key and input indices both start at 0 and advance together, with the modulo wrapping the
        // key.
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

    private static boolean isNonNull(final Object o) {
        return o != null;
    }

    static {
        initConstants();
        initStrings();
    }
}
