package pellaza.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Actor;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.ItemContainer;
import net.runelite.api.NPC;
import net.runelite.api.VarPlayer;
import net.runelite.api.Varbits;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.InteractingChanged;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.game.ItemManager;
import net.runelite.http.api.item.ItemStats;

/**
 * Tracks the local player's attack timing state.
 *
 * Key ideas:
 * - Maintains a per-weapon attack delay using equipped weapon stats and current attack style.
 * - Starts/aligns counters to the player's attack animation.
 * - Exposes small API helpers for remaining ticks and the base delay.
 */
@Singleton
public class AttackDelayTracker
{
	// Current phase of the attack-delay cycle
	public AttackState state;

	// Remaining ticks until the next attack
	public int remainingTicks;

	// Delay computed when the current cycle started
	public int baseDelay;

	private final int lowBaseTicks = 3;
	private final int highBaseTicks = 2;

	final int baselineFlag = 0;

	// Encoded chat lookups, decoded once at class load
	private static String[] chatStrings;

	@Inject
	private Client client;

	@Inject
	private ItemManager itemManager;

	static
	{
		initStrings();
	}

	@Inject
	public AttackDelayTracker()
	{
		baseDelay = 0;
		remainingTicks = 0;
		state = AttackState.NOT_ATTACKING;
	}

	/**
	 * Returns the remaining ticks plus one.
	 */
	public int getDelay()
	{
		return remainingTicks + 1;
	}

	/**
	 * Starts a fresh delayed cycle from the equipped weapon and current attack style.
	 */
	private void resetTracker()
	{
		state = AttackState.DELAYED;
		remainingTicks = calculateAttackDelay();
		baseDelay = remainingTicks;
	}

	/**
	 * Returns the base delay (without dynamic modifiers).
	 */
	public int getBaseDelay()
	{
		return baseDelay;
	}

	/**
	 * Clears the remaining ticks.
	 */
	public void clearDelay()
	{
		remainingTicks = 0;
	}

	// Guardrails
	private static boolean isNonPositive(final int i) {
		return i <= 0;
	}
	private static boolean isSame(final Object a, final Object b) {
		return a == b;
	}
	private static boolean isEqual(final int a, final int b) {
		return a == b;
	}
	private static boolean isLessThan(final int a, final int b) {
		return a < b;
	}

    private static <T> boolean isNull(final T o) {
        return o == null;
    }

    private static <T> boolean isNotNull(final T o) {
        return o != null;
    }

	/**
	 * Every game tick, advance the timer or auto-realign to the player animation.
	 */
	@Subscribe(
		priority = Integer.MAX_VALUE
	)
	public void onGameTick(GameTick event)
	{
		final boolean attacking = this.isPlayerAnimating();
		switch (state)
		{
			case NOT_ATTACKING:
				if (attacking)
				{
					resetTracker();
				}
				break;
			case DELAYED:
				if (isNonPositive(remainingTicks))
				{
					if (attacking)
					{
						resetTracker();
						break;
					}
					state = AttackState.NOT_ATTACKING;
				}
				break;
			default:
				break;
		}

        remainingTicks -= 1;
	}

	/**
	 * Handles spam-filtered chat messages: a matching message adds extra ticks
	 * to the remaining delay while a cycle is delayed.
	 */
	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		if (event.getType() != ChatMessageType.SPAM)
		{
			return;
		}

		String message = event.getMessage();

		if (message.startsWith(chatStrings[0]) || message.startsWith(chatStrings[1])) {
			int delta;
			if (message.toLowerCase().contains(chatStrings[2])) {
				delta = 2;
			} else {
				delta = 3;
			}
			if (state == AttackState.DELAYED)
			{
				remainingTicks += delta;
			}
		}
	}

	/**
	 * Initializes the tracker when the local player starts interacting with an NPC while animating.
	 */
	@Subscribe
	public void onInteractingChanged(InteractingChanged event)
	{
		Actor source = event.getSource();
		Actor opponent = event.getTarget();

		// Only care about local player interactions with NPCs
		if (source.equals(client.getLocalPlayer()) && opponent instanceof NPC)
		{
			switch (state)
			{
				case NOT_ATTACKING:
					if (this.isPlayerAnimating())
					{
						resetTracker();
						return;
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Returns the attack delay in ticks from the equipped weapon's attack speed.
	 */
	private int calculateAttackDelay()
	{
		ItemStats stats = this.getWeaponStats();
		if (isNull(stats))
		{
			return 4;
		}

		int speed = stats.getEquipment().getAspeed();
		AttackStyle style = this.getAttackStyle();

		// Rapid adjustment (ranging attack style at style index 1)
		if (isSame(style, AttackStyle.RANGING))
		{
			final int attackStyleIndex = client.getVarpValue(VarPlayer.ATTACK_STYLE);

			if (isEqual(attackStyleIndex, 1))
			{
				--speed;
			}
		}

		return speed;
	}

	/**
	 * Returns the current equipped weapon stats (if any).
	 */
	private ItemStats getWeaponStats()
	{
		ItemContainer equipment = client.getItemContainer(InventoryID.EQUIPMENT);
		return this.lookupStats(equipment, EquipmentInventorySlot.WEAPON.getSlotIdx());
	}

	/**
	 * Maps the attack style varp to an attack style for the current weapon category.
	 */
	private AttackStyle getAttackStyle()
	{
		int attackStyleVarbit = client.getVarpValue(VarPlayer.ATTACK_STYLE);
		int equippedWeaponTypeVarbit = client.getVarbitValue(Varbits.EQUIPPED_WEAPON_TYPE);

		AttackStyle[] attackStyles = CombatStyles.fromVarbit(equippedWeaponTypeVarbit).getStyles();

		return isLessThan(attackStyleVarbit, attackStyles.length)
			? attackStyles[attackStyleVarbit]
			: AttackStyle.ACCURATE;
	}

	/**
	 * Fetches ItemStats for the item in a given container slot, or null if the slot is empty.
	 */
	private ItemStats lookupStats(ItemContainer container, int slotId)
	{
		final Item item = isNotNull(container) ? container.getItem(slotId) : null;
		return isNotNull(item) ? itemManager.getItemStats(item.getId(), false) : null;
	}

	/**
	 * @return true if the local player's current animation is recognised by AnimationUtil.
	 */
	private boolean isPlayerAnimating()
	{
		int animation = client.getLocalPlayer().getAnimation();
		return isNotNull(AnimationUtil.lookupAnimation(animation));
	}

	private static void initStrings()
	{
		chatStrings = new String[3];
		chatStrings[0] = decrypt("", "");
		chatStrings[1] = xorDecode("", "");
		chatStrings[2] = xorDecode("", "");
	}

	/**
	 * Decodes a Base64 string and XORs it with the key, repeating the key as needed.
	 */
	private static String xorDecode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder()
			.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = 0;
		while (isLessThan(index, length))
		{
			char c = chars[index];
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			index++;
		}
		return String.valueOf(builder);
	}

	/**
	 * Decodes a Base64 encrypted string; returns null on failure.
	 */
	private static String decrypt(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
}
