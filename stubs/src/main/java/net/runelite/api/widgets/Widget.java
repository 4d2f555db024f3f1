// Stand-in for the host client: an interface component that can be shown and clicked.
package net.runelite.api.widgets;

import net.unethicalite.client.Static;

public class Widget {
  public int id;
  public boolean visible;

  public Widget(int id, boolean visible) {
    this.id = id;
    this.visible = visible;
  }

  public boolean isVisible() {
    return visible;
  }

  public void interact(String action) {
    Static.getClient().act(action + " widget " + id);
  }
}
