package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Grabbing fairy ring item [DEATH]", priority = Integer.MAX_VALUE, blocking = true)
public class FairyRingItemTask extends DeathTaskBase {
	private BankLocation bankLocation;

	@Override
	public boolean doAction() {
		if (hasFairyRingItem()) {
			return lookupInts[0] != 0;
		}

		// Look up the nearest bank once and keep using it
		if (isNull(bankLocation)) {
			bankLocation = BankLocation.getNearest();
		}

		if (bankLocation.getArea().contains(Players.getLocal())) {
			if (isNonZero(Bank.isOpen() ? 1 : 0)) {
				Bank.withdraw(lookupInts[1], lookupInts[2], Bank.WithdrawMode.DEFAULT);
				return lookupInts[2] != 0;
			} else {
				if (isNonZero(Bank.open() ? 1 : 0)) {
					return lookupInts[2] != 0;
				}
			}
		}

		Movement.walkTo(bankLocation.getArea());
		return lookupInts[2] != 0;
	}

	private static int[] lookupInts;

	static {
		initInts();
	}

	private static void initInts() {
		lookupInts = new int[3];
		lookupInts[0] = 'A' ^ 'A';
		lookupInts[1] = '\u0003' << 8 | '\u0004';
		lookupInts[2] = " ".length();
	}

	private static boolean isNull(Object it) {
		return it == null;
	}

	private static boolean isNonZero(int it) {
		return it != lookupInts[0];
	}
}
