// Stand-in for the host client: prayer points and the active prayers.
package net.unethicalite.api.widgets;

import java.util.List;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public final class Prayers {
  private Prayers() {
  }

  public static int getPoints() {
    return Static.getClient().prayerPoints;
  }

  public static void flick(List<Prayer> prayers) {
    Static.getClient().activePrayers.clear();
    Static.getClient().activePrayers.addAll(prayers);
    Static.getClient().act("flick " + prayers);
  }

  public static void disableAll() {
    Static.getClient().activePrayers.clear();
  }
}
