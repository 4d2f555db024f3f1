// Stand-in for the host client: the slots of a container; an empty slot holds null.
package net.runelite.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class ItemContainer {
  public final List<Item> slots = new ArrayList<>();

  public Item getItem(int slot) {
    return slot < slots.size() ? slots.get(slot) : null;
  }

  public void set(int slot, Item item) {
    while (slots.size() <= slot) {
      slots.add(null);
    }
    slots.set(slot, item);
  }

  public List<Item> items() {
    return slots.stream().filter(Objects::nonNull).collect(Collectors.toList());
  }
}
