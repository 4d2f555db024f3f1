// Stand-in for the host client: a tile as the scene sees it; the stand-in scene is the whole world.
package net.runelite.api.coords;

import net.runelite.api.Client;

public class LocalPoint {
  public final int x;
  public final int y;

  public LocalPoint(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public static LocalPoint fromWorld(Client client, WorldPoint point) {
    // Never null; RuneLite gives null outside the scene.
    return new LocalPoint(point.x(), point.y());
  }
}
