// Stand-in for the host client: something the client draws each frame.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public abstract class Overlay {
  private OverlayPosition position;
  private OverlayLayer layer;

  public abstract Dimension render(Graphics2D graphics);

  public void setPosition(OverlayPosition position) {
    this.position = position;
  }

  public void setLayer(OverlayLayer layer) {
    this.layer = layer;
  }
}
