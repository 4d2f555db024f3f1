/*
 * These values fill the CombatStyles slots, and one weapon type may repeat a style, as BOW does
 * RANGING at indices 0 and 1.
 */
package pellaza.tasks;

/**
 * The combat styles a weapon can be used with.
 */
public enum AttackStyle
{
	ACCURATE,
	AGGRESSIVE,
	DEFENSIVE,
	CONTROLLED,
	RANGING,
	LONGRANGE,
	CASTING,
	DEFENSIVE_CASTING,
	OTHER
}
