// Stand-in for the host client: the local player of the Client.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.unethicalite.client.Static;

public final class Players {
  private Players() {
  }

  public static Player getLocal() {
    return Static.getClient().getLocalPlayer();
  }
}
