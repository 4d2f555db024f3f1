// Stand-in for the host client: where on the screen an overlay sits.
package net.runelite.client.ui.overlay;

public enum OverlayPosition {
  DYNAMIC,
  BOTTOM_LEFT
}
