// Stand-in for the host client: the prayers the plug-in flicks.
package net.runelite.api;

public enum Prayer {
  INCREDIBLE_REFLEXES,
  ULTIMATE_STRENGTH,
  STEEL_SKIN,
  PIETY,
  PROTECT_FROM_MISSILES,
  PROTECT_FROM_MELEE
}
