// Stand-in for the host client: a plain top-down view, one 16 pixel square per tile of the 64x64 region.
package net.runelite.api;

import java.awt.Polygon;
import net.runelite.api.coords.LocalPoint;

public final class Perspective {
  public static final int TILE = 16;

  private Perspective() {
  }

  public static Polygon getCanvasTilePoly(Client client, LocalPoint point) {
    // Never null; RuneLite gives null for off-screen tiles.
    int x = (point.x & 63) * TILE;
    int y = (63 - (point.y & 63)) * TILE;
    return new Polygon(new int[] {x, x + TILE - 1, x + TILE - 1, x}, new int[] {y, y, y + TILE - 1, y + TILE - 1}, 4);
  }
}
