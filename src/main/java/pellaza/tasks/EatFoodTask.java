/*
 * Eats food when health reaches the configured threshold and asks the plugin to bank when food
 * runs short or is missing. A static initialiser fills an int table and then a string table
 * through AES or DES decryption, and doAction uses those strings as item actions and a log
 * message, so both tables must be ready first. The only shared state it touches is the plugin's
 * bank-on-start flag, which it only ever sets to true.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 10000)
public class EatFoodTask extends PellazaTask
{
    @Override
    public boolean doAction()
    {
        // This check comes before the health check so it can fire while no food is needed: with
        // early banking on, health above eatAt and at most one item carrying the slot 3 action,
        // banking is requested. For example, eatAt 50, health 70 and a single such item sets the
        // flag without eating.
        if (config.earlyBank() && Combat.getCurrentHealth() > config.eatAt() && Inventory.getCount(i -> i.hasAction(stringConstants[3])) <= 1)
        {
            plugin.setBankOnStart(true);
            return false;
        }

        // Health equal to eatAt counts as low and goes on to eat.
        if (Combat.getCurrentHealth() > config.eatAt())
        {
            return false;
        }

        // The first inventory item offering the slot 2 action is treated as food.
        Item food = Inventory.getFirst(item -> item.hasAction(new String[] {stringConstants[2]}));

        if (isNull(food))
        {
            // With no food left, it logs the slot 0 message and requests banking instead of
            // eating.
            Log.error(stringConstants[0]);
            plugin.setBankOnStart(true);
            return false;
        }
        food.interact(stringConstants[1]);

        // Pauses after eating before reporting success; this is the only path that returns true.
        sleep(3);

        return true;
    }

    private static int[] intConstants = new int[6];
    private static String[] stringConstants = new String[4];

    private static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Derives the key by hashing the secret, then decrypts the Base64 input in mode 2
     * (Cipher.DECRYPT_MODE); a failure prints the trace and returns null.
     */
    private static String decryptAes(final String strToDecrypt, final String secret) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    static {
        // The int table must come first because the string initialiser uses its entries as slot
        // indices.
        initIntConstants();
        initEncryptedStrings();
    }

    private static String decryptDes(final String strToDecrypt, final String secret) {
        try {

            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(
                    MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], key);
            return new String(cipher.doFinal(
                    Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Inject
    protected EatFoodTask(SquirePellaza pellaza, SquirePellazaConfig config, AttackPredictor predictor, AttackDelayTracker tracker, Client client) {
        super(pellaza, config, predictor, tracker, client);
    }

    /**
     * Following the index table, AES fills slots 0 and 2 and DES fills slots 1 and 3.
     */
    private static void initEncryptedStrings() {
        stringConstants[intConstants[1]] = decryptAes("", "");
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[3]] = decryptAes("", "");
        stringConstants[intConstants[2]] = decryptDes("", "");
    }

    private static void initIntConstants() {
        intConstants[0] = 1;
        // The masked expression works out to 4, and 1 & 4 is 0, so this index is 0.
        intConstants[1] = (" ".length() & ((0x30 ^ 0x6c ^ (0x2c ^ 0x57)) & (0xFFFFD1D4 & 0x5B3EA84F)));
        intConstants[2] = 3;
        intConstants[3] = 2;
        intConstants[4] = 4;
        intConstants[5] = 8;
    }

}
