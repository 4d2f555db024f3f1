package gg.normetro.pellaza;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.pellaza.overlay.SquirePellazaBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

import pellaza.tasks.AttackBossTask;
import pellaza.tasks.AttackDelayTracker;
import pellaza.tasks.AttackPredictor;
import pellaza.tasks.ClickSporesTask;
import pellaza.tasks.DodgeAxeTask;
import pellaza.tasks.DrinkBoostTask;
import pellaza.tasks.DrinkPrayerTask;
import pellaza.tasks.EatFoodTask;
import pellaza.tasks.FairyRingItemTask;
import pellaza.tasks.GrabDeathItemsTask;
import pellaza.tasks.LootingTask;
import pellaza.tasks.PathToBoss;
import pellaza.tasks.PrayerFlickingTask;
import pellaza.tasks.RunToggleTask;
import pellaza.tasks.SpecGearTask;
import pellaza.tasks.StartFightTask;
import pellaza.tasks.StaminaTask;
import pellaza.tasks.TileOverlay;
import pellaza.tasks.UseThrallTask;
import pellaza.tasks.WalkToBank;
import pellaza.tasks.WalkToPellazaTask;
import pellaza.tasks.WithdrawItemsTask;

@PluginDescriptor(name = "Squire Pellaza", description = "Squire Pellaza", enabledByDefault = false, tags = {
    "pellaza", "dt2", "desert", "treasure"
})
public class SquirePellaza extends SquirePlugin {

  @Getter
  @Inject
  private AttackDelayTracker attackDelayTracker;

  @Getter
  @Inject
  private AttackPredictor attackPredictor;

  @Inject
  private SquirePellazaBox overlay;

  @Inject
  private SquirePellazaConfig config;

  @Inject
  private TileOverlay tileOverlay;

  @Inject
  private OverlayManager overlayManager;

  @Inject
  private EventBus eventBus;

  @Getter
  List<WorldPoint> trackedPoints = new ArrayList<>();

  @Getter
  private final HashSet<Prayer> prayers = new HashSet<>();

  @Getter
  @Setter
  private boolean bankOnStart = false;

  @Getter
  @Setter
  private boolean running = false;

  @Getter
  int stage;

  @Getter
  @Setter
  boolean wiped;

  @Getter
  @Setter
  boolean active = true;

  public void addPoints(List<WorldPoint> points) {
    trackedPoints.addAll(points);
  }

  public void removePoints(List<WorldPoint> points) {
    points.forEach(p -> {
      if (trackedPoints.contains(p)) {
        trackedPoints.remove(p);
      }
    });
  }

  public void clearPoints() {
    trackedPoints.clear();
  }

  public void addArea(WorldArea area) {
    trackedPoints.addAll(area.toWorldPointList());
  }

  public void addAreas(List<WorldArea> areas) {
    for (WorldArea area : areas) {
      trackedPoints.addAll(area.toWorldPointList());
    }
  }

  public void removeArea(WorldArea area) {
    area.toWorldPointList().forEach(p -> {
      if (trackedPoints.contains(p)) {
        trackedPoints.remove(p);
      }
    });
  }

  public void resetAreas(List<WorldArea> areas) {
    trackedPoints.clear();
    for (WorldArea area : areas) {
      trackedPoints.addAll(area.toWorldPointList());
    }
  }

  @Override
  protected void onStart() {
    eventBus.register(attackPredictor);
    attackPredictor.reset();
    eventBus.register(attackDelayTracker);
    attackDelayTracker.clearDelay();
    overlayManager.add(overlay);
    overlayManager.add(tileOverlay);
    stage = 0;
    bankOnStart = config.bankOnStart();
    running = false;
  }

  @Override
  protected void onStop() {
    eventBus.unregister(attackPredictor);
    eventBus.unregister(attackDelayTracker);
    overlayManager.remove(overlay);
    overlayManager.remove(tileOverlay);
  }

  @Override
  protected Class<?>[] tasks() {
    return new Class[] {
        WalkToBank.class,
        PathToBoss.class,
        WithdrawItemsTask.class,
        PathToBoss.class,
        SpecGearTask.class,
        ClickSporesTask.class,
        DodgeAxeTask.class,
        AttackBossTask.class,
        UseThrallTask.class,
        StartFightTask.class,
        PrayerFlickingTask.class,
        EatFoodTask.class,
        LootingTask.class,
        StaminaTask.class,
        DrinkBoostTask.class,
        DrinkPrayerTask.class,
        RunToggleTask.class,
        GrabDeathItemsTask.class,
        FairyRingItemTask.class,
        WalkToPellazaTask.class
    };
  }

  @Subscribe
  public void onConfigChanged(ConfigChanged event) {
  }

  public void setWiped(boolean state) {
    this.wiped = state;
  }

  public void incrementStage() {
    stage += 1;
  }

  public boolean isBankOnStart() {
    return bankOnStart;
  }

  public void setStage(int i) {
    this.stage = i;
  }

  // A matching chat message marks the plugin as running and resets the attack predictor
  @Subscribe
  public void onChatMessage(ChatMessage event) {
    if (event.getMessage().contains(decodedStrings[0])) {
      setRunning(true);
      attackPredictor.reset();
    }
  }

  @Provides
  SquirePellazaConfig provideConfig(ConfigManager configManager) {
    return configManager.getConfig(SquirePellazaConfig.class);
  }

  private static String[] decodedStrings;

  static {
    initConstants();
    initStrings();
  }

  private static void initConstants() {
    constants = new int[21];
    constants[0] = " ".length();
    constants[1] = "".length();
    constants[2] = 20;
    constants[3] = "  ".length();
    constants[4] = "   ".length();
    constants[5] = 4;
    constants[6] = 5;
    constants[7] = 6;
    constants[8] = 7;
    constants[9] = 8;
    constants[10] = 9;
    constants[11] = 10;
    constants[12] = 11;
    constants[13] = 12;
    constants[14] = 13;
    constants[15] = 14;
    constants[16] = 15;
    constants[17] = 16;
    constants[18] = 17;
    constants[19] = 18;
    constants[20] = 19;
  }

  private static void initStrings() {
    decodedStrings = new String[constants[0]];
    decodedStrings[constants[1]] = decryptBlowfish("", "");
  }

  // Decrypts a Base64 Blowfish string with a key derived from the digest of the given secret
  private static String decryptBlowfish(String encryptedDataBase64, String secretKeyString) {
    try {
      final MessageDigest digest = MessageDigest.getInstance("");
      final byte[] digestOfPassword = digest.digest(secretKeyString
          .getBytes(StandardCharsets.UTF_8));
      final SecretKeySpec keyspec = new SecretKeySpec(digestOfPassword, "Blowfish");
      final Cipher cipher = Cipher.getInstance("Blowfish");
      cipher.init(constants[3], keyspec);
      byte[] encryptedDataBytes = Base64.getDecoder().decode(encryptedDataBase64.getBytes(StandardCharsets.UTF_8));
      byte[] decryptedDataBytes = cipher.doFinal(encryptedDataBytes);
      return new String(decryptedDataBytes, StandardCharsets.UTF_8);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  private static int[] constants;

}
