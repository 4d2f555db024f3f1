package gg.normetro.pellaza.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import pellaza.tasks.AttackPredictor;

public class SquirePellazaBox extends OverlayPanel {
  private static int[] constants;
  private final TaskManager taskManager;
  private final SquirePellaza plugin;
  private final SquirePellazaConfig config;
  private AttackPredictor attackPredictor;

  @Inject
  public SquirePellazaBox(SquirePellaza plugin, SquirePellazaConfig config,
      AttackPredictor attackPredictor) {
    this.plugin = plugin;// lets get our plugin info
    this.taskManager = plugin.getManager();// lets get our task manager
    this.config = config;// lets get our config
    this.attackPredictor = attackPredictor;
    setPosition(OverlayPosition.BOTTOM_LEFT);// this will set the overlay on the bottom left of the screen
  }

  @Override
  public Dimension render(Graphics2D graphics) {
    if (plugin.isPaintDisabled()) {// lets check if our paint is disabled
      return null;// if so lets do nothing as the paint should be removed
    }
    panelComponent.setBorder(new Rectangle(constants[0], constants[0],
        constants[0], constants[0]));// lets set a nice border
    String title =
        decodedStrings[constants[1]];// lets set a title
    // lets add the title to the overlay
    panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE)
        .text(title).build());
    // this is the width of the overlay
    int width = constants[2];
    panelComponent.setPreferredSize(new Dimension(width + constants[3], constants[1]));
    Duration duration = Duration.between(plugin.getStarted(), Instant.now());// lets get the time
    // lets add the time to the overlay
    panelComponent.getChildren().add(LineComponent.builder().left(decodedStrings[constants[4]])
        .right(Time.format(duration)).build());
    int count = plugin.getStage();// lets get the count
    double rate = getProjectedRate(count);// lets get the rate
    // lets add the rate to the overlay
    panelComponent.getChildren()
        .add(LineComponent.builder().left(decodedStrings[constants[5]])
            .right(String.format(decodedStrings[constants[6]], count, rate))
            .build());
    // lets add the current task to the overlay
    panelComponent.getChildren().add(LineComponent.builder().left(decodedStrings[constants[7]])
        .right(taskManager.getCurrentTask()).build());
    panelComponent.getChildren().add(LineComponent.builder().right(plugin.isWiped() + "")
        .left(plugin.isBankOnStart() + "").build());

    panelComponent.getChildren().add(LineComponent.builder().left(decodedStrings[constants[8]])
        .right(String.valueOf(plugin.isRunning())).build());
    return super.render(graphics);
  }

  public long getProjectedCount(int amount) {
    Duration duration = Duration.between(plugin.getStarted(), Instant.now()); // this will get the
    // time
    if (!duration.isZero()) {
      return (int) ((double) amount * Duration.ofHours(1)
          .toMillis() / duration.toMillis());// this will get the
      // projected
      // hour
    } else {
      return 0;
    }
  }

  public double getProjectedRate(int amt) {
    Duration duration = Duration.between(plugin.getStarted(), Instant.now());
    if (!duration.isZero()) {
      return (double) amt * Duration.ofHours(1).toMillis() / duration.toMillis();
    } else {
      return 0.0;
    }
  }

  private static String[] decodedStrings;

  static {
    initOverlayConstants();
    initOverlayStrings();
  }

  private static void initOverlayConstants() {
    constants = new int[11];
    constants[0] = 10;
    constants[1] = "".length();
    constants[2] = 193;
    constants[3] = 20;
    constants[4] = " ".length();
    constants[5] = "  ".length();
    constants[6] = "   ".length();
    constants[7] = 4;
    constants[8] = 5;
    constants[9] = 6;
    constants[10] = 8;
  }

  private static void initOverlayStrings() {
    decodedStrings = new String[constants[9]];
    decodedStrings[constants[1]] = decryptXorBase64("", "");
    decodedStrings[constants[4]] = decryptDes("", "");
    decodedStrings[constants[5]] = decryptXorBase64("", "");
    decodedStrings[constants[6]] = decryptDes("", "");
    decodedStrings[constants[7]] = decryptDes("", "");
    decodedStrings[constants[8]] = decryptXorBase64("", "");
  }

  // Base64-decodes the input and XORs each character with the repeating passphrase
  private static String decryptXorBase64(String encryptedBase64, String passphrase) {
    String base64DecryptedString = new String(Base64.getDecoder().decode(encryptedBase64
        .getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder outStr = new StringBuilder();
    char[] chars = base64DecryptedString.toCharArray();
    char[] pwdChars = passphrase.toCharArray();
    for (int i = constants[1], j = constants[1];
        i < chars.length; i++, j++) {
      outStr.append((char) (chars[i] ^ pwdChars[j % pwdChars.length]));
    }
    return String.valueOf(outStr);
  }

  // Decrypts a Base64 DES string with a key cut from the digest of the given key text
  private static String decryptDes(String encrypted, String key) {
    try {
      final MessageDigest digest = MessageDigest.getInstance("");
      final byte[] digestOfKey = digest.digest(key
          .getBytes(StandardCharsets.UTF_8));
      final SecretKeySpec keyspec = new SecretKeySpec(Arrays.copyOf(digestOfKey,
          constants[10]), "DES");
      final Cipher cipher = Cipher.getInstance("DES");
      cipher.init(constants[5], keyspec);
      byte[] encryptedDataBytes = Base64.getDecoder().decode(encrypted
          .getBytes(StandardCharsets.UTF_8));
      byte[] originalDataBytes = cipher.doFinal(encryptedDataBytes);
      return new String(originalDataBytes, StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

}
