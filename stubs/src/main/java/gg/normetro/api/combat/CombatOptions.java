// Stand-in for the host client: the special attack bar.
package gg.normetro.api.combat;

import net.unethicalite.client.Static;

public final class CombatOptions {
  private CombatOptions() {
  }

  public static int getSpecialAttackEnergy() {
    return Static.getClient().specialAttackEnergy;
  }

  public static boolean isSpecialAttackActivated() {
    return Static.getClient().specialAttackActivated;
  }
}
