// Stand-in for the host client: a few banks of the world, each an area of tiles.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

/**
 * Only three banks are listed here, while the host client's enum has many more, so getNearest may
 * pick a distant bank.
 */
public enum BankLocation {
  GRAND_EXCHANGE_BANK(new WorldArea(new WorldPoint(3160, 3484, 0), new WorldPoint(3170, 3494, 0))),
  EDGEVILLE_BANK(new WorldArea(new WorldPoint(3091, 3488, 0), new WorldPoint(3098, 3499, 0))),
  VARROCK_EAST_BANK(new WorldArea(new WorldPoint(3250, 3416, 0), new WorldPoint(3257, 3423, 0)));

  private final WorldArea area;

  BankLocation(WorldArea area) {
    this.area = area;
  }

  public WorldArea getArea() {
    return area;
  }

  public WorldPoint getLocation() {
    return area.getCenter();
  }

  public int getRegionId() {
    return getLocation().getRegionID();
  }

  public static BankLocation getNearest() {
    WorldPoint here = Players.getLocal().getWorldLocation();
    return Arrays.stream(values()).min(Comparator.comparingInt(b -> b.getLocation().distanceTo(here))).orElseThrow();
  }
}
