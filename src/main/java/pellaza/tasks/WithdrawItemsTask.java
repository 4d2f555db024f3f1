package pellaza.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

/**
 * The priority sits just under Integer.MAX_VALUE, and blocking is set, unlike the non-blocking
 * boost task.
 */
@TaskDesc(name = "Withdrawing items", priority = Integer.MAX_VALUE - 1000, blocking = true)
public class WithdrawItemsTask extends BankAwareTask {
	private static String[] messages;

	static {
		initMessages();
	}

	@Override
	public boolean execute() {
		if(isInBank()) {
			if(getBankLoadout() == null) {
				// messages entries come from decrypt, so either one is null if decryption failed.
				Log.error(messages[0]);
				return false;
			}

			// With nothing left to bank, this clears the bank-on-start flag and closes the bank,
			// so later runs skip this branch.
			if(!getBankLoadout().needsToBank()) {
				pellaza.setBankOnStart(false);
				Bank.close();
				sleep(3);
				return false;
			}

			// Up to 5 withdraw attempts. Only a successful withdraw waits 2 and returns true.
			if(!BankLoadouts.withdrawWithRetries(getBankLoadout(), 5)) {
				Log.info(messages[1]);
				return false;
			} else {
				sleep(2);
				return true;
			}
		}
		// Outside the bank nothing happens and the task reports false.
		return false;
	}

	private static void initMessages() {
		messages = new String[2];
		messages[0] = decrypt("ZaT7udQIgmZsYeFXDlpVzNBeq9Si6uWWxZvLn+hPPmA=", "sxkYT");
		messages[1] = decrypt("h869MrzLiXEOEcnZaVSsfW6qy+I3LI5+h2mYbHBPsKOUzs72Yfdtk4YnyppkIlzD", "SLiml");
	}

	// Decodes a Base64 DES-encrypted string, keyed by the first 8 bytes of the password's MD5.
	private static String decrypt(String encoded, String password) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					Arrays.copyOf(
							MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8)),
							8
					),
					"DES"
			);
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a bad key or bad padding, yields null instead of throwing.
			return null;
		}
	}
}
