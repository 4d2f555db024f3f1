// Stand-in for the host client: records where the player is sent (the destination) and the run toggle.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class Movement {
  private Movement() {
  }

  public static void walkTo(WorldPoint point) {
    Static.getClient().destination = point;
    Static.getClient().act("walk to " + point);
  }

  public static void walkTo(WorldArea area) {
    walkTo(area.getCenter());
  }

  public static void setDestination(WorldPoint point) {
    walkTo(point);
  }

  public static boolean isRunEnabled() {
    return Static.getClient().runEnabled;
  }

  public static int getRunEnergy() {
    return Static.getClient().runEnergy;
  }

  public static boolean isStaminaBoosted() {
    return Static.getClient().staminaBoosted;
  }

  public static void toggleRun() {
    Static.getClient().runEnabled = !Static.getClient().runEnabled;
    Static.getClient().act("toggle run");
  }
}
