// Stand-in for the host client: a player, the local one among them.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor {
  public Player(String name, WorldPoint location) {
    super(name, location);
  }
}
