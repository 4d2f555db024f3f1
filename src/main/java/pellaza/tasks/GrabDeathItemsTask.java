package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Gear;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Grabbing death items [DEATH]", priority = Integer.MAX_VALUE, blocking = true)
public class GrabDeathItemsTask extends DeathTaskBase {
	@Inject
	private SquirePellazaConfig pellazaConfig;
	private static final int npcId;



	@Override
	public boolean doAction() {
		Player local = Players.getLocal();
		if (!pellazaArea.contains(local)) {
			return lookupInts[0] != 0;
		}

		NPC npc = NPCs.getNearest(new int[]{lookupInts[2]});
		if (isNull(npc)) {
			pellaza.setRunning(lookupInts[0] != 0);
			pellaza.setWiped(lookupInts[0] != 0);
			return lookupInts[0] != 0;
		}

		if (isNonZero(Inventory.isFull() ? 1 : 0)) {
			Gear.swapTo(pellazaConfig.bankLoadout().selected(BankLoadout.class).getEquipmentSetup());
			return lookupInts[1] != 0;
		}
		npc.interact(lookupStrings[lookupInts[0]]);
		return lookupInts[1] != 0;
	}

	private static int[] lookupInts;
	private static String[] lookupStrings;

	static {
		initInts();
		initStrings();
		npcId = lookupInts[2];
	}

	private static boolean isNonZero(int it) {
		return it != lookupInts[0];
	}

	private static void initInts() {
		lookupInts = new int[3];
		lookupInts[0] = (('J' ^ "7".length()) & ~('n' ^ '*') & (1 ^ 36)) & ((116 ^ 64) &
				~(19 ^ 43) & ("d".length() ^ 20) & ((4 ^ 77) &
				~(31 ^ 85) ^ -" ".length()));
		lookupInts[1] = " ".length();
		lookupInts[2] = '&' << 8 | 0x80;
	}

	private static void initStrings() {
		lookupStrings = new String[lookupInts[1]];
		lookupStrings[lookupInts[0]] = xorDecode("", "");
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

	private static boolean isZero(int it) {
		return it == lookupInts[0];
	}

	private static boolean isNull(Object it) {
		return it == null;
	}

	private static boolean isLess(int input, int other) {
		return input < other;
	}
}
