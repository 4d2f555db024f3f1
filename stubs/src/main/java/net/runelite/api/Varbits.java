// Stand-in for the host client: the varbits the plug-in reads by name.
package net.runelite.api;

public final class Varbits {
  public static final int EQUIPPED_WEAPON_TYPE = 357;

  private Varbits() {
  }
}
