// Stand-in for the host client: a line of a panel.
package net.runelite.client.ui.overlay.components;

public interface LayoutableRenderableEntity {
}
