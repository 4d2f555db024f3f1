/*
 * Declares the plugin's settings in the config group squirepellaza, and each default method
 * supplies the value used until one is stored under its key name. Every keyName equals its method
 * name, and the config test relies on this when it sets each setting by method name.
 */
package gg.normetro.pellaza;

import java.util.Map;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.SetupSelection;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@ConfigGroup("squirepellaza")
public interface SquirePellazaConfig extends Config {

  /**
   * This is only a starting value: the plugin copies it into its own banking flag on start, and
   * WithdrawItemsTask clears that flag once the loadout is in the inventory.
   */
  @ConfigItem(keyName = "bankOnStart", name = "Bank on start", description = "Walk to the bank and withdraw the loadout first")
  default boolean bankOnStart() {
    return false;
  }

  @ConfigItem(keyName = "earlyBank", name = "Early bank", description = "Go banking once the food runs low")
  default boolean earlyBank() {
    return false;
  }

  @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Hit points to eat at")
  default int eatAt() {
    return 50;
  }

  @ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at", description = "Prayer points to drink at")
  default int drinkPrayerAt() {
    return 20;
  }

  @ConfigItem(keyName = "specHp", name = "Spec at boss hp", description = "Boss hit points to special attack at")
  default int specHp() {
    return 300;
  }

  @ConfigItem(keyName = "food", name = "Food", description = "Least food to start a fight with")
  default int food() {
    return 5;
  }

  /**
   * WalkToBank walks here while banking, and the tests expect the Grand Exchange bank's location
   * as the destination when nothing is set.
   */
  @ConfigItem(keyName = "bank", name = "Bank", description = "The bank to restock at")
  default BankLocation bank() {
    return BankLocation.GRAND_EXCHANGE_BANK;
  }

  @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The loadout to withdraw")
  default SetupSelection bankLoadout() {
    // There is no selected name and there are no loadouts, so WithdrawItemsTask logs an error and
    // does not act.
    return new SetupSelection(null, Map.of());
  }

  @ConfigItem(keyName = "specGear", name = "Spec gear", description = "The gear to special attack with")
  default SetupSelection specGear() {
    return new SetupSelection(null, Map.of());
  }
}
