/*
 * Maps an animation id to a known player attack by a linear scan of the enum. Any other id gives
 * null, including -1, which the tests use for no animation. The attack tracking tests use 426
 * (BOW) to start an attack cycle.
 */
package pellaza.tasks;

/**
 * Looks up the local player's attack animations.
 */
public final class AnimationUtil
{
	/**
	 * The player attack animations known here, by animation id.
	 */
	public enum AttackAnimation
	{
		PUNCH(422),
		KICK(423),
		STAB(386),
		SLASH(390),
		AXE_HACK(395),
		CRUSH(401),
		BOW(426),
		CROSSBOW(4230),
		WHIP(1658),
		BLOWPIPE(5061),
		GODSWORD_SLASH(7045),
		SCYTHE(8056),
		SPELL(711),
		POWERED_STAFF(1167),
		ANCIENT_SPELL(1979);

		private final int id;

		AttackAnimation(int id)
		{
			this.id = id;
		}
	}

	private AnimationUtil()
	{
	}

	/**
	 * @return the attack animation of that id, or null if it is not a known attack animation.
	 */
	public static AttackAnimation lookupAnimation(int animation)
	{
		for (AttackAnimation attack : AttackAnimation.values())
		{
			// The ids are all distinct, so the first match is the only one.
			if (attack.id == animation)
			{
				return attack;
			}
		}
		return null;
	}
}
