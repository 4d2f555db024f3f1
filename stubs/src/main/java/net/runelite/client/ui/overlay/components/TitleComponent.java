// Stand-in for the host client: a panel's title line.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import lombok.Builder;
import lombok.Getter;

@Builder
@Getter
public class TitleComponent implements LayoutableRenderableEntity {
  private final String text;
  /**
   * No default is set here, so a colour left unset is null, where RuneLite's builder defaults it
   * to white.
   */
  private final Color color;
}
