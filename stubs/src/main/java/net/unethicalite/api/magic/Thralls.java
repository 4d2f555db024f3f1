// Stand-in for the host client: whether a thrall can be raised, and raising it.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public final class Thralls {
  private Thralls() {
  }

  public static boolean canUse() {
    return Static.getClient().thrallAvailable;
  }

  public static boolean useBestThrall() {
    Static.getClient().thrallAvailable = false;
    Static.getClient().act("raise thrall");
    return true;
  }
}
