// Stand-in for the host client: keeps the overlays that are added.
package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.List;

public class OverlayManager {
  public final List<Overlay> overlays = new ArrayList<>();

  public void add(Overlay overlay) {
    overlays.add(overlay);
  }

  public void remove(Overlay overlay) {
    overlays.remove(overlay);
  }
}
