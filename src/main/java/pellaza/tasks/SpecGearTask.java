package pellaza.tasks;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.game.Combat;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling Spec and Gear",
          priority = 100000)
public class SpecGearTask extends PellazaTask
{
    private static String[] strings;
    private static int[] ints;

    static {
        initInts();
        initStrings();
    }

    private static void initStrings() {
        strings = new String[ints[5]];
        strings[ints[0]] = decryptAes("", "");
        strings[ints[3]] = decryptDes("",
                "");
    }

    private static String decryptAes(String encrypted,
                                     String key) {
        try {
            final SecretKeySpec aesKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[5], aesKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) { ex.printStackTrace(); }
        return null;
    }

    private static String decryptDes(String encrypted,
                                     String key) {
        try {
            final SecretKeySpec desKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[5], desKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception ex) { ex.printStackTrace(); }
        return null;
    }

    private static void initInts() {
        ints = new int[7];
        ints[0] = (0x9F ^ 0xA1 ^ (0x6E ^ 0x59))
                & ("   ".length() ^ (0xDE >>> 3 ^ 0x7A >>> 4) ^ -" ".length());
        ints[1] = 40;
        ints[2] = 906;
        ints[3] = " ".length();
        ints[4] = 10;
        ints[5] = "  ".length();
        ints[6] = 8;
    }

    @Inject
    protected SpecGearTask(
            SquirePellaza plugin,
            SquirePellazaConfig config,
            AttackPredictor predictor,
            AttackDelayTracker tracker,
            Client client
    )
    {
        super(plugin, config, predictor, tracker, client);
    }

    @Override
    public boolean doAction() {
        final String specGearName = config.specGear().getSelected();
        if (!isNotNull(specGearName) || specGearName.equals(strings[ints[0]])) {
            return ints[0] != 0;
        }

        if (!isAtLeast(CombatOptions.getSpecialAttackEnergy(), getSpecCost())
                || !isAtMost(predictor.getVarbit(), config.specHp())
                || isLessThan(predictor.getVarbit(), ints[1])) {
            swapBankLoadout();
            return ints[0] != 0;
        }

        // The selected weapon must be listed in the special attack enum
        final EnumComposition specActivatedWeapons = Static.getClient().getEnum(ints[2]);
        final int specWeaponId = getGearSetup().get(EquipmentInventorySlot.WEAPON);
        boolean specActivated = Arrays.stream(specActivatedWeapons.getKeys()).anyMatch(weaponId -> isEqual(weaponId, specWeaponId) ? ints[3] != 0 : ints[0] != 0);
        if (!specActivated) {
            Log.warn(strings[ints[3]]);
            return ints[0] != 0;
        }

        if (!getGearSetup().isEquipped()) {
            getGearSetup().swap();
        }

        if (CombatOptions.isSpecialAttackActivated()) {
            return ints[0] != 0;
        }

        Combat.toggleSpec();
        return ints[3] != 0;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private void swapBankLoadout()
    {
        final BankLoadout bankLoadout = this.config.bankLoadout().selected(
                BankLoadout.class);
        final EquipmentSetup equipmentSetup = bankLoadout.getEquipmentSetup();
        if (!equipmentSetup.isEquipped())
        {
            equipmentSetup.swap();
        }
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private int getSpecCost() {
        final int weaponId = getGearSetup().get(EquipmentInventorySlot.WEAPON);
        final EnumComposition specActivatedWeapons = Static.getClient().getEnum(ints[2]);
        // The enum stores the cost scaled by ten
        return specActivatedWeapons.getIntValue(weaponId) / ints[4];
    }

    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private EquipmentSetup getGearSetup() {
        return this.config.specGear().selected(EquipmentSetup.class);
    }
}
