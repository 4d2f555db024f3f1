// Stand-in for the host client: queries the Client's NPCs.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.function.Predicate;
import java.util.stream.IntStream;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public final class NPCs {
  private NPCs() {
  }

  public static NPC getNearest(Predicate<NPC> filter) {
    return Static.nearest(Static.getClient().npcs, filter);
  }

  public static NPC getNearest(int... ids) {
    return getNearest(n -> IntStream.of(ids).anyMatch(id -> id == n.getId()));
  }

  public static NPC getNearest(String... names) {
    return getNearest(n -> Arrays.asList(names).contains(n.getName()));
  }
}
