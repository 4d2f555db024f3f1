package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.IntStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.client.Static;

@TaskDesc(name = "Walking to pellaza [DEATH]", priority = Integer.MAX_VALUE, blocking = true)
public class WalkToPellazaTask extends DeathTaskBase {

	private final int baseIndex = lookupInts[0];

	/**
	 * Checks that none of the loaded map regions is the target region, the varbit equals 1
	 * and the item is in the inventory.
	 */
	private boolean shouldGrabItem() {
		Client client = Static.getClient();

		return isNonZero(IntStream.of(client.getMapRegions())
				.noneMatch(it -> isEqual(it, lookupInts[0])) ? 1 : 0)
				&& isEqual(client.getVarbitValue(lookupInts[4]), lookupInts[3])
				&& isNonZero(Inventory.contains(new String[]{lookupStrings[lookupInts[5]]}) ? 1 : 0);
	}

	@Override
	public boolean doAction() {
		if (isZero(hasFairyRingItem() ? 1 : 0)) {
			return lookupInts[1] != 0;
		}

		Player local = Players.getLocal();
		if (isNonZero((pellazaArea.contains(local) ? 1 : 0))) {
			return lookupInts[1] != 0;
		} else if (isNonZero(shouldGrabItem() ? 1 : 0)) {
			// Answer an open option dialog, then use the inventory item
			if (isNonZero(Dialog.isOpen() ? 1 : 0) && isNonZero(Dialog.isViewingOptions() ? 1 : 0)) {
				Dialog.chooseOption(lookupInts[2]);
			}
			Inventory.getFirst(new String[]{lookupStrings[lookupInts[1]]})
					.interact(lookupStrings[lookupInts[3]]);
			return lookupInts[3] != 0;
		}

		Movement.walkTo(pellazaTile);
		return lookupInts[3] != 0;
	}

	private static int[] lookupInts;
	private static String[] lookupStrings;

	static {
		initInts();
		initStrings();
		varbitId = lookupInts[4];
	}

	private static void initInts() {
		lookupInts = new int[10];
		lookupInts[0] = '\u0012' << 8 | '5';
		lookupInts[1] = '*' & ~'*';
		lookupInts[2] = "     ".length();
		lookupInts[3] = " ".length();
		lookupInts[4] = ';' << 8 | '$';
		lookupInts[5] = "  ".length();
		lookupInts[6] = '\u0004' << 8 | ']';
		lookupInts[7] = '\r' << 8 | 'd';
		lookupInts[8] = "   ".length();
		lookupInts[9] = '\b';
	}


	private static final int varbitId;

	private static void initStrings() {
		lookupStrings = new String[lookupInts[8]];
		lookupStrings[lookupInts[1]] = xorDecode("", "");
		lookupStrings[lookupInts[3]] = desDecrypt("", "");
		lookupStrings[lookupInts[5]] = xorDecode("", "");
	}

	private static WorldPoint pellazaTile = new WorldPoint(lookupInts[6], lookupInts[7], lookupInts[1]);

	private static String desDecrypt(String encrypted, String keyText) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(
					Arrays.copyOf(
							MessageDigest.getInstance("").digest(
									keyText.getBytes(
											StandardCharsets.UTF_8
									)
							), lookupInts[9]
					), "DES"
			);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(lookupInts[5], secretKey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted
					.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	private static String xorDecode(String encoded, String key) {
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)),
				StandardCharsets.UTF_8);
		StringBuilder decoded = new StringBuilder();
		char[] decodeChars = key.toCharArray();
		int decodeKeyIndex = lookupInts[1];
		for (char c : encoded.toCharArray()) {
			decoded.append((char) (c ^ decodeChars[decodeKeyIndex % decodeChars.length]));
			decodeKeyIndex++;
		}
		return String.valueOf(decoded);
	}

	private static boolean isLess(int input, int other) {
		return input < other;
	}
	private static boolean isNonZero(int it) {
		return it != lookupInts[1];
	}
	private static boolean isZero(int it) {
		return it == lookupInts[1];
	}
	private static boolean isEqual(int input, int other) {
		return input == other;
	}
}
