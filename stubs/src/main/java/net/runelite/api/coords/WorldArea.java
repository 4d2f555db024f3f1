// Stand-in for the host client: a rectangle of tiles between two corners, on one plane.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Locatable;

public class WorldArea {
  public final int minX;
  public final int minY;
  public final int maxX;
  public final int maxY;
  public final int plane;

  public WorldArea(WorldPoint a, WorldPoint b) {
    minX = Math.min(a.x(), b.x());
    minY = Math.min(a.y(), b.y());
    maxX = Math.max(a.x(), b.x());
    maxY = Math.max(a.y(), b.y());
    plane = a.plane();
  }

  public boolean contains(WorldPoint p) {
    return p.plane() == plane && p.x() >= minX && p.x() <= maxX && p.y() >= minY && p.y() <= maxY;
  }

  public boolean contains(Locatable locatable) {
    return contains(locatable.getWorldLocation());
  }

  public WorldPoint getCenter() {
    return new WorldPoint((minX + maxX) / 2, (minY + maxY) / 2, plane);
  }

  public List<WorldPoint> toWorldPointList() {
    List<WorldPoint> points = new ArrayList<>();
    for (int x = minX; x <= maxX; x++) {
      for (int y = minY; y <= maxY; y++) {
        points.add(new WorldPoint(x, y, plane));
      }
    }
    return points;
  }

  public List<WorldPoint> getMeleeTiles(Client client) {
    List<WorldPoint> tiles = new ArrayList<>();
    for (int x = minX; x <= maxX; x++) {
      tiles.add(new WorldPoint(x, minY - 1, plane));
      tiles.add(new WorldPoint(x, maxY + 1, plane));
    }
    for (int y = minY; y <= maxY; y++) {
      tiles.add(new WorldPoint(minX - 1, y, plane));
      tiles.add(new WorldPoint(maxX + 1, y, plane));
    }
    return tiles;
  }
}
