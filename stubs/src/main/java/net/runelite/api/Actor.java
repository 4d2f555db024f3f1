// Stand-in for the host client: a creature of the stand-in world; interacting with it is recorded on the Client.
package net.runelite.api;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Actor implements Locatable {
  public String name;
  public String[] actions;
  public WorldPoint location;
  public int animation = -1;
  public Actor interacting;
  public boolean moving;

  protected Actor(String name, WorldPoint location, String... actions) {
    this.name = name;
    this.location = location;
    this.actions = actions;
  }

  public String getName() {
    return name;
  }

  public Actor getInteracting() {
    return interacting;
  }

  @Override
  public WorldPoint getWorldLocation() {
    return location;
  }

  public LocalPoint getLocalLocation() {
    return LocalPoint.fromWorld(Static.getClient(), location);
  }

  /**
   * This is always a single tile at the location in this stub, unlike RuneLite, where the area
   * spans the actor's size.
   */
  public WorldArea getWorldArea() {
    return new WorldArea(location, location);
  }

  public int getWorldX() {
    return location.getWorldX();
  }

  public int getWorldY() {
    return location.getWorldY();
  }

  public int getAnimation() {
    return animation;
  }

  public boolean isMoving() {
    return moving;
  }

  public boolean hasAction(String... names) {
    return Arrays.stream(names).anyMatch(Arrays.asList(actions)::contains);
  }

  public boolean hasAction(Predicate<String> test) {
    return Arrays.stream(actions).anyMatch(test);
  }

  public void interact(String action) {
    Static.getClient().act(action + " " + name);
  }
}
