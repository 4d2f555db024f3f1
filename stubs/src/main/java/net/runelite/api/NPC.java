// Stand-in for the host client: a non-player creature with an id.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor {
  public int id;

  public NPC(int id, String name, WorldPoint location, String... actions) {
    super(name, location, actions);
    this.id = id;
  }

  public int getId() {
    return id;
  }
}
