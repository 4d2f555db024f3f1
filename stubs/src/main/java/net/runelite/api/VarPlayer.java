// Stand-in for the host client: the player variables (varps) the plug-in reads.
package net.runelite.api;

public final class VarPlayer {
  public static final int ATTACK_STYLE = 43;

  private VarPlayer() {
  }
}
