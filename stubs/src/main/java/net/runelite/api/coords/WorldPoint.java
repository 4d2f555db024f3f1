// Stand-in for the host client: a tile of the world; regions are 64x64 tiles.
package net.runelite.api.coords;

import net.runelite.api.Client;

public record WorldPoint(int x, int y, int plane) {
  public static WorldPoint fromLocalInstance(Client client, LocalPoint point) {
    // RuneLite maps instance tiles to their template; this keeps them, on plane 0.
    return new WorldPoint(point.x, point.y, 0);
  }

  public int getWorldX() {
    return x;
  }

  public int getWorldY() {
    return y;
  }

  public int getRegionID() {
    return (x >> 6) << 8 | (y >> 6);
  }

  public WorldPoint dx(int dx) {
    return new WorldPoint(x + dx, y, plane);
  }

  public WorldPoint dy(int dy) {
    return new WorldPoint(x, y + dy, plane);
  }

  public int distanceTo(WorldPoint other) {
    return other.plane != plane ? Integer.MAX_VALUE : Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
  }
}
