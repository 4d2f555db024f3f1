// Stand-in for the host client: queries the Client's ground items.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public final class TileItems {
  private TileItems() {
  }

  public static TileItem getNearest(Predicate<TileItem> filter) {
    return Static.nearest(Static.getClient().tileItems, filter);
  }
}
