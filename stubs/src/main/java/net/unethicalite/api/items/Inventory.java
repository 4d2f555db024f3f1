// Stand-in for the host client: queries the Client's inventory; it is full at 28 items.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.IntStream;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Inventory {
  private Inventory() {
  }

  private static List<Item> items() {
    return Static.getClient().getItemContainer(InventoryID.INVENTORY).items();
  }

  public static Item getFirst(Predicate<Item> filter) {
    return items().stream().filter(filter).findFirst().orElse(null);
  }

  public static Item getFirst(String... names) {
    return getFirst(i -> Arrays.asList(names).contains(i.getName()));
  }

  public static boolean contains(String... names) {
    return getFirst(names) != null;
  }

  public static boolean contains(int... ids) {
    return getFirst(i -> IntStream.of(ids).anyMatch(id -> id == i.getId())) != null;
  }

  public static int getCount(Predicate<Item> filter) {
    return (int) items().stream().filter(filter).count();
  }

  public static boolean isFull() {
    return items().size() >= 28;
  }
}
