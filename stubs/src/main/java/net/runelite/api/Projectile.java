// Stand-in for the host client: a projectile in flight with the cycles left until it lands.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Projectile implements Locatable {
  public int id;
  public int remainingCycles;
  public WorldPoint location;

  public Projectile(int id, int remainingCycles, WorldPoint location) {
    this.id = id;
    this.remainingCycles = remainingCycles;
    this.location = location;
  }

  public int getId() {
    return id;
  }

  public int getRemainingCycles() {
    return remainingCycles;
  }

  @Override
  public WorldPoint getWorldLocation() {
    return location;
  }
}
