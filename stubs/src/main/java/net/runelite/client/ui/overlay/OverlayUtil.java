// Stand-in for the host client: draws a polygon's outline.
package net.runelite.client.ui.overlay;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;

public final class OverlayUtil {
  private OverlayUtil() {
  }

  public static void renderPolygon(Graphics2D graphics, Polygon polygon, Color color) {
    graphics.setColor(color);
    // Outline only; RuneLite also fills the polygon.
    graphics.drawPolygon(polygon);
  }
}
