/*
 * Uses an inventory item when prayer points drop to or below the configured threshold. A static
 * initialiser first fills an int table and then a string table, decoding each string with an XOR
 * or AES routine. run reads those strings as the item name fragments and the interaction action,
 * so both tables must be filled before any run call.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking prayer", priority = 10000)
public class DrinkPrayerTask extends Task
{
    private final SquirePellaza pellaza;
    private final SquirePellazaConfig config;
    private final AttackPredictor attackPredictor;

    @Override
    public boolean run()
    {
        // Points equal to drinkPrayerAt still go on; only strictly higher values skip, e.g.
        // threshold 20 with 20 points goes on to look for an item.
        if (Prayers.getPoints() > config.drinkPrayerAt())
        {
            return false;
        }

        // Names are lowercased before matching, and the first item containing either fragment from
        // slot 1 or slot 2 is taken.
        Item prayer = Inventory.getFirst(i ->
        i.getName().toLowerCase().contains(stringConstants[1]) || i.getName().toLowerCase().contains(stringConstants[2])
        );

        if (isNull(prayer))
        {
            return false;
        }

        // Returns true only after an interaction was issued; every earlier exit returns false.
        prayer.interact(stringConstants[0]);
        return true;
    }

    /**
     * Base64-decodes the input as UTF-8, then XORs each character with the key character at the
     * same position modulo the key length, so with a 3-character key the fourth character uses the
     * first key character again.
     */
    private static String xorDecode(String s, String key) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder o = new StringBuilder();
        char[] keys = key.toCharArray();
        int i2 = 0;
        for (char c : s.toCharArray()) {
            o.append((char) (c ^ keys[(i2++) % keys.length]));
        }
        return String.valueOf(o);
    }

    /**
     * Hashes the secret to form the key, Base64-decodes the input and decrypts it in mode 2, which
     * is Cipher.DECRYPT_MODE; any exception is printed and yields null instead of propagating.
     */
    private static String decryptAes(final String strToDecrypt, final String secret) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(
                    MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(strToDecrypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * These arrays are declared above the static block so they are allocated before it runs;
     * placed below it, they would still be null when the initialisers index them.
     */
    private static int[] intConstants = new int[4];
    private static String[] stringConstants = new String[3];

    static {
        // The int table is filled first because the string initialiser uses its entries as slot
        // indices.
        initIntConstants();
        initStringConstants();
    }

    @Inject
    public DrinkPrayerTask(SquirePellaza pellaza, SquirePellazaConfig config) {

        this.pellaza = pellaza;
        this.config = config;
        this.attackPredictor = pellaza.getAttackPredictor();
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static void initIntConstants() {
        // This evaluates to 0, so the three strings land in slots 0, 1 and 2.
        intConstants[0] = ((0x63 ^ 0x22) & ~(0xe3 ^ 0xaa));
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
    }

    private static void initStringConstants() {
        // Slot 0 holds the interaction action used in run, and slots 1 and 2 hold the name
        // fragments.
        stringConstants[intConstants[0]] = xorDecode("", "");
        stringConstants[intConstants[1]] = xorDecode("", "");
        stringConstants[intConstants[2]] = decryptAes("", "");
    }
}
