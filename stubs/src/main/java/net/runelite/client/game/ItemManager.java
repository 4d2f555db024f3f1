// Stand-in for the host client: answers item stats from a map that the scenario fills.
package net.runelite.client.game;

import java.util.HashMap;
import java.util.Map;
import net.runelite.http.api.item.ItemStats;

public class ItemManager {
  public final Map<Integer, ItemStats> stats = new HashMap<>();

  public ItemStats getItemStats(int itemId, boolean allowNote) {
    // allowNote is ignored here, unlike RuneLite.
    return stats.get(itemId);
  }
}
