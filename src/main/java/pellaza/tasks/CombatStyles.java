/*
 * Gives, per weapon type, the attack style at each value of the attack style varp, looked up by
 * the weapon type varbit. fromVarbit indexes values() by that varbit, so the constant order is the
 * mapping itself: inserting or reordering a constant shifts every type after it. The tracking
 * tests set the varbit to BOW's ordinal, 3, and the varp to 1, and expect the bow's delay to drop
 * by one.
 */
package pellaza.tasks;

import static pellaza.tasks.AttackStyle.ACCURATE;
import static pellaza.tasks.AttackStyle.AGGRESSIVE;
import static pellaza.tasks.AttackStyle.CASTING;
import static pellaza.tasks.AttackStyle.CONTROLLED;
import static pellaza.tasks.AttackStyle.DEFENSIVE;
import static pellaza.tasks.AttackStyle.DEFENSIVE_CASTING;
import static pellaza.tasks.AttackStyle.LONGRANGE;
import static pellaza.tasks.AttackStyle.OTHER;
import static pellaza.tasks.AttackStyle.RANGING;

/**
 * The styles of each weapon type, in the order of the attack style varp; a null slot is a style
 * index the weapon type skips. The ordinal is the equipped weapon type varbit value.
 */
public enum CombatStyles
{
	UNARMED(ACCURATE, AGGRESSIVE, null, DEFENSIVE),
	AXE(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
	BLUNT(ACCURATE, AGGRESSIVE, null, DEFENSIVE),
	BOW(RANGING, RANGING, null, LONGRANGE),
	CLAW(ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
	CROSSBOW(RANGING, RANGING, null, LONGRANGE),
	SALAMANDER(AGGRESSIVE, RANGING, CASTING, null),
	CHINCHOMPA(RANGING, RANGING, null, LONGRANGE),
	GUN(OTHER, AGGRESSIVE, null, null),
	SLASH_SWORD(ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
	TWO_HANDED_SWORD(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
	PICKAXE(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
	HALBERD(CONTROLLED, AGGRESSIVE, null, DEFENSIVE),
	POLESTAFF(ACCURATE, AGGRESSIVE, null, DEFENSIVE),
	SCYTHE(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
	SPEAR(CONTROLLED, CONTROLLED, CONTROLLED, DEFENSIVE),
	SPIKED(ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
	STAB_SWORD(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE),
	/**
	 * The staff types have six slots, with the casting styles at 4 and 5, while the others have
	 * four. A varp value is therefore a valid index only below getStyles().length of the current
	 * type.
	 */
	STAFF(ACCURATE, AGGRESSIVE, null, DEFENSIVE, CASTING, DEFENSIVE_CASTING),
	THROWN(RANGING, RANGING, null, LONGRANGE),
	WHIP(ACCURATE, CONTROLLED, null, DEFENSIVE),
	BLADED_STAFF(ACCURATE, AGGRESSIVE, null, DEFENSIVE, CASTING, DEFENSIVE_CASTING),
	TWO_HANDED_BLUNT(ACCURATE, AGGRESSIVE, null, DEFENSIVE),
	POWERED_STAFF(CASTING, CASTING, null, DEFENSIVE_CASTING),
	BANNER(ACCURATE, AGGRESSIVE, CONTROLLED, DEFENSIVE),
	POLEARM(CONTROLLED, AGGRESSIVE, null, DEFENSIVE),
	BLUDGEON(AGGRESSIVE, AGGRESSIVE, null, AGGRESSIVE),
	BULWARK(ACCURATE, null, null, OTHER),
	POWERED_WAND(ACCURATE, ACCURATE, null, LONGRANGE),
	PARTISAN(ACCURATE, AGGRESSIVE, AGGRESSIVE, DEFENSIVE);

	private final AttackStyle[] styles;

	CombatStyles(AttackStyle... styles)
	{
		this.styles = styles;
	}

	/**
	 * Returns the enum's own array, so a write by a caller changes the table for every later
	 * lookup.
	 */
	public AttackStyle[] getStyles()
	{
		return styles;
	}

	/**
	 * Looks up by ordinal: 3 gives BOW, 18 gives STAFF and 29 gives PARTISAN, while a value below
	 * 0 or above 29 throws ArrayIndexOutOfBoundsException.
	 */
	public static CombatStyles fromVarbit(int weaponType)
	{
		return values()[weaponType];
	}
}
