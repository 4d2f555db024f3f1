package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.magic.Thralls;

@TaskDesc(name = "Using thrall", priority = 4999)
public class UseThrallTask extends PellazaTask {
	@Inject
	protected UseThrallTask(SquirePellaza pellaza, SquirePellazaConfig config, AttackPredictor predictor,
							   AttackDelayTracker tracker, Client client) {
		super(pellaza, config, predictor, tracker, client);
	}
	@Override
	public boolean doAction() {
		if (isZero(Thralls.canUse() ? 1 : 0)) {
			return lookupInts[0] != 0;
		}
		NPC boss = NPCs.getNearest(npc -> isNonZero((npc.getName().equalsIgnoreCase(lookupStrings[lookupInts[0]]) ? 1 : 0)) && isNonZero((npc.hasAction(new String[]{lookupStrings[lookupInts[1]]})) ? 1 : 0));

		if (isNull(boss)) {
			return lookupInts[0] != 0;
		}

		if (isNull(Players.getLocal())){
			return lookupInts[0] != 0;
		}

		return Thralls.useBestThrall();
	}

	private static int[] lookupInts;
	private static String[] lookupStrings;

	static {
		initInts();
		initStrings();
	}

	private static boolean isZero(int it) {
		return it == lookupInts[0];
	}

	private static void initInts() {
		lookupInts = new int[4];
		lookupInts[0] = "   ".length() ^ '1' ^ '2';
		lookupInts[1] = " ".length();
		lookupInts[2] = "  ".length();
		lookupInts[3] = '\b';
	}

	private static boolean isNonZero(int it) {
		return it != lookupInts[0];
	}

	private static void initStrings() {
		lookupStrings = new String[lookupInts[2]];
		lookupStrings[lookupInts[0]] = desDecrypt("", "");
		lookupStrings[lookupInts[1]] = xorDecode("", "");
	}
	private static boolean isNull(Object it) {
		return it == null;
	}
	private static String desDecrypt(String encrypted, String keyText) {
		try {
			SecretKeySpec secretKey = new SecretKeySpec(
					Arrays.copyOf(
							MessageDigest.getInstance("").digest(
									keyText.getBytes(
											StandardCharsets.UTF_8
									)
							), lookupInts[3]
					), "DES"
			);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(lookupInts[2], secretKey);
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
		int decodeKeyIndex = lookupInts[0];
		for (char c : encoded.toCharArray()) {
			decoded.append((char) (c ^ decodeChars[decodeKeyIndex % decodeChars.length]));
			decodeKeyIndex++;
		}
		return String.valueOf(decoded);
	}
	private static boolean isLess(int input, int other) {
		return input < other;
	}
}
