/*
 * Draws a cyan outline above the game scene on each tile in the plugin's tracked-point list. Each
 * world point is turned into a scene-local point first, and a point with no local position is
 * skipped.
 */
package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.pellaza.SquirePellaza;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.List;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class TileOverlay extends Overlay {
  private final SquirePellaza plugin;

  public void drawTiles(List<WorldPoint> tiles, Graphics2D g, Color color) {
    for(WorldPoint tile : tiles) {
      LocalPoint lp = LocalPoint.fromWorld(Static.getClient(), tile);
      // LocalPoint.fromWorld gives null for a world point outside the loaded scene, so that tile
      // is not drawn.
      if (lp == null) {
        continue;
      }

      OverlayUtil.renderPolygon(g, Perspective.getCanvasTilePoly(Static.getClient(), lp), color);
    }
  }

  public Dimension render(Graphics2D graphics2D) {
    // The tracked points are read again on each render, so changes in the plugin show on the next
    // frame.
    drawTiles(plugin.getTrackedPoints(), graphics2D, Color.CYAN);
    return null;
  }

  @Inject
  public TileOverlay(SquirePellaza plugin) {
    this.plugin = plugin;

    this.setLayer(OverlayLayer.ABOVE_SCENE);
    // DYNAMIC position with the ABOVE_SCENE layer lets the polygons sit at scene positions instead
    // of in a fixed overlay box.
    this.setPosition(OverlayPosition.DYNAMIC);
  }
}
