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
import java.util.Collections;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;

@TaskDesc(name = "Clicking Spores", priority = 6000, blocking = true)
public class ClickSporesTask extends PellazaTask {
    private List<Widget> widgets = new ArrayList<>();

    @Inject
    protected ClickSporesTask(SquirePellaza pellaza, SquirePellazaConfig config, AttackPredictor predictor, AttackDelayTracker tracker, Client client) {
        super(pellaza, config, predictor, tracker, client);
    }


    @Override
    public boolean doAction() {

        int count = constants[0];
        widgets.clear();
        // Probes six widget ids counting down from sporeWidgetId, 54591499 through 54591494. Null or
        // hidden widgets are skipped.
        for(int i = constants[0]; i < constants[1]; i++) {
            Widget widget = client.getWidget(sporeWidgetId - i);
            if(widget != null) {
                if(!widget.isVisible())continue;
                count++;
                widgets.add(widget);
            }
        }

        // No visible widget means no action.
        if(count == 0)return false;

        // Shuffling makes the click order random on each run.
        Collections.shuffle(widgets);
        // At most constants[2] (2) clicks. Each click removes the head, so the next pass takes the
        // next widget. With one visible widget, the second pass finds the list empty and returns
        // false after clicking.
        for(int i = constants[0]; i < constants[2]; i++) {
            if(widgets.size() == 0)return false;

            Widget widget = widgets.get(constants[0]);
            if(widget != null) {
                // A hidden head is not removed, so the next pass sees the same widget again.
                if (!widget.isVisible()) continue;
                widget.interact(strings[constants[0]]);
                widgets.remove(constants[0]);
            }
        }

        // constants[3] is 1, so this is always true.
        return constants[3] == 1;
    }

    private static int[] constants;
    private static String[] strings;
    private static int sporeWidgetId;

    // Decodes a Base64 DES-encrypted string, keyed by the first 8 bytes of the password's MD5.
    private static String decryptDes(String encoded, String password) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)),
                            constants[5]
                    ),
                    "DES"
            );

            Cipher cipher = Cipher.getInstance("DES");
            // constants[2] (2) doubles as Cipher.DECRYPT_MODE.
            cipher.init(constants[2], keySpec);

            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 0;
        constants[1] = 6;
        constants[2] = 2;
        constants[3] = 1;
        constants[4] = 54591499;
        constants[5] = 8;
    }

    private static void initStrings() {
        // Length constants[3] is 1: a single decrypted action string.
        strings = new String[constants[3]];
        strings[constants[0]] = decryptDes("+rXf1xR2Zrc=", "ZrCzC");
        sporeWidgetId = constants[4];
    }

    static {
        // constants must exist before initStrings reads sizes, indices and the key length.
        initConstants();
        initStrings();
    }
}
