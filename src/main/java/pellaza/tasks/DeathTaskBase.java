package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.pellaza.SquirePellaza;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.items.Inventory;

/**
 * Base of the death-run tasks: they act only while the plugin's running flag marks a death run.
 */
public abstract class DeathTaskBase extends Task {
	@Inject
	protected SquirePellaza pellaza;

	protected final WorldArea pellazaArea = new WorldArea(new WorldPoint(baseInts[0], baseInts[1], baseInts[2]),
			new WorldPoint(baseInts[3], baseInts[4], baseInts[2]));

	@Override
	public boolean run() {
		if (!pellaza.isRunning()) {
			return baseInts[2] != 0;
		}
		return doAction();
	}

	public abstract boolean doAction();

	// The fairy ring item is the one FairyRingItemTask withdraws
	protected boolean hasFairyRingItem() {
		return Inventory.contains(baseInts[5]);
	}

	private static int[] baseInts;

	static {
		initInts();
	}

	private static void initInts() {
		baseInts = new int[6];
		baseInts[0] = -(~0x504 & 0x75a7) & (~0x900 & 0x7dfb);
		baseInts[1] = -(~0x2920 & 0x7bbd) & (~0 & 0x5fff);
		baseInts[2] = (0x18 ^ 3 ^ (0x70 ^ 0x58)) & (0x2a ^ 0x21 ^ (0xa6 ^ 0x9e) ^ -" ".length());
		baseInts[3] = ~0x7216 & 0x7676;
		baseInts[4] = -(~0x3050 & 0x72d1) & (~0x1014 & 0x5fff);
		baseInts[5] = '\u0003' << 8 | '\u0004';
	}
}
