// Stand-in for the host client: queries the Client's projectiles.
package net.unethicalite.api.entities;

import java.util.stream.IntStream;
import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public final class Projectiles {
  private Projectiles() {
  }

  public static Projectile getNearest(int... ids) {
    return Static.nearest(Static.getClient().projectiles, p -> IntStream.of(ids).anyMatch(id -> id == p.getId()));
  }
}
