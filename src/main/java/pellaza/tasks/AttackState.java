/*
 * DELAYED lasts while the countdown runs, and NOT_ATTACKING lasts from then until another attack
 * animation.
 */
package pellaza.tasks;

/**
 * Phase of the attack-delay cycle kept by {@link AttackDelayTracker}.
 */
public enum AttackState
{
	NOT_ATTACKING,
	DELAYED
}
