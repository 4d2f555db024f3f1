// Stand-in for the host client: an object on a tile (booth, door, marker).
package net.runelite.api;

import java.util.Arrays;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject implements Locatable {
  public int id;
  public String name;
  public WorldPoint location;
  public String[] actions;

  public TileObject(int id, String name, WorldPoint location, String... actions) {
    this.id = id;
    this.name = name;
    this.location = location;
    this.actions = actions;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  @Override
  public WorldPoint getWorldLocation() {
    return location;
  }

  public boolean hasAction(String... names) {
    return Arrays.stream(names).anyMatch(Arrays.asList(actions)::contains);
  }

  public void interact(String action) {
    Static.getClient().act(action + " " + name);
  }
}
