package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attack Boss", priority = 4000, blocking = true)
public class AttackBossTask extends PellazaTask {
    private List<Widget> widgets = new ArrayList<>();
    private static String[] strings;

    static {
        // Order matters: initStrings reads the array size, indices, cipher mode and key length
        // from constants.
        initConstants();
        initStrings();
    }

    @Inject
    protected AttackBossTask(SquirePellaza pellaza, SquirePellazaConfig config, AttackPredictor predictor, AttackDelayTracker tracker, Client client) {
        super(pellaza, config, predictor, tracker, client);
    }

    @Override
    public boolean doAction() {

        // Only acts while in combat.
        if(!inCombat)return false;

        // Attacks only from the anchor, east or south tile. Any other position returns false.
        if(!localPlayer.getWorldLocation().equals(anchorLocation) && !localPlayer.getWorldLocation().equals(eastPoint) && !localPlayer.getWorldLocation().equals(southPoint)) return false;

        Actor interacting = Players.getLocal().getInteracting();

        // If the current interaction target offers an action equal to strings[0], nothing is done.
        // A null target counts as not offering it.
        String str = strings[constants[0]];
        boolean validInteracting = interacting != null ? interacting.hasAction(action -> str.equals(action)) : false;
        if(validInteracting)return false;


        // Returns true only after interacting from one of the target's melee tiles.
        if(target.getWorldArea().getMeleeTiles(client).contains(localPlayer.getWorldLocation())) {
            target.interact(strings[constants[1]]);
            return true;
        }
        return false;
    }

    private static int[] constants;
    private static int sporeWidgetId;

    // Decodes a Base64 DES-encrypted string, keyed by the first 8 bytes of the password's MD5.
    private static String decryptDes(String encoded, String password) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)),
                            constants[4]
                    ),
                    "DES"
            );

            Cipher cipher = Cipher.getInstance("DES");
            // constants[3] is 2, which is Cipher.DECRYPT_MODE.
            cipher.init(constants[3], keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)))
                    , StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();

            // Failure yields null, which is then stored into strings.
            return null;
        }
    }

    // Decodes a Base64 Blowfish-encrypted string, keyed by the password's MD5.
    private static String decryptBlowfish(String encoded, String password) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)),
                    "Blowfish"
            );
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 54591499;
        constants[3] = 2;
        constants[4] = 8;
    }

    private static void initStrings() {
        // The length comes from constants[3], which is 2: one DES entry and one Blowfish entry.
        strings = new String[constants[3]];
        strings[constants[0]] = decryptDes("2P1OvqFs8Wc=", "gxDDo");
        strings[constants[1]] = decryptBlowfish("UMfJbBvepXQ=", "NKjqn");
        sporeWidgetId = constants[2];
    }
}
