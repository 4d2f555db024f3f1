// Stand-in for the host client: an item lying on the ground (a grave's loot, a drop).
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileItem implements Locatable {
  public int id;
  public String name;
  public WorldPoint location;

  public TileItem(int id, String name, WorldPoint location) {
    this.id = id;
    this.name = name;
    this.location = location;
  }

  public String getName() {
    return name;
  }

  @Override
  public WorldPoint getWorldLocation() {
    return location;
  }

  public void interact(String action) {
    Static.getClient().act(action + " " + name);
  }
}
