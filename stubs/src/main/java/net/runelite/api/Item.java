// Stand-in for the host client: an item in a container (inventory, equipment, bank).
package net.runelite.api;

import java.util.Arrays;
import net.unethicalite.client.Static;

public class Item {
  public int id;
  public String name;
  public String[] actions;

  public Item(int id, String name, String... actions) {
    this.id = id;
    this.name = name;
    this.actions = actions;
  }

  public int getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public boolean hasAction(String... names) {
    return Arrays.stream(names).anyMatch(Arrays.asList(actions)::contains);
  }

  public void interact(String action) {
    Static.getClient().act(action + " " + name);
  }
}
