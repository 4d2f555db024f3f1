// Stand-in for the host client: anything that stands on a tile of the stand-in world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public interface Locatable {
  WorldPoint getWorldLocation();
}
