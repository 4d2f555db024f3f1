// Stand-in for the host client: a setting that selects one of the client's saved setups by name.
package net.runelite.client.plugins.squire;

import java.util.HashMap;
import java.util.Map;

public class SetupSelection {
  private final String selected;
  private final Map<String, Object> saved;

  public SetupSelection(String selected, Map<String, Object> saved) {
    this.selected = selected;
    this.saved = new HashMap<>(saved);
  }

  public String getSelected() {
    return selected;
  }

  public <T> T selected(Class<T> type) {
    Object setup = saved.get(selected);
    return type.isInstance(setup) ? type.cast(setup) : null;
  }
}
