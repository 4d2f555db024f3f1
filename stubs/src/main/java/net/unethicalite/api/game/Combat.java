// Stand-in for the host client: hit points and the special attack toggle. No skill levels are modelled, so no
// boosting potion is ever due.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public final class Combat {
  private Combat() {
  }

  public static int getCurrentHealth() {
    return Static.getClient().hitpoints;
  }

  /**
   * Always false in this stub, whereas the host client drinks a boosting potion when one is due.
   */
  public static boolean drinkBoostingPotion(int boostThreshold) {
    return false;
  }

  public static void toggleSpec() {
    Static.getClient().specialAttackActivated = !Static.getClient().specialAttackActivated;
    Static.getClient().act("toggle spec");
  }
}
