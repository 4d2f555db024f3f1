// Stand-in for the host client: queries the Client's tile objects.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import java.util.stream.IntStream;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public final class TileObjects {
  private TileObjects() {
  }

  public static TileObject getNearest(Predicate<TileObject> filter) {
    return Static.nearest(Static.getClient().tileObjects, filter);
  }

  public static TileObject getNearest(int... ids) {
    return getNearest(o -> IntStream.of(ids).anyMatch(id -> id == o.getId()));
  }
}
