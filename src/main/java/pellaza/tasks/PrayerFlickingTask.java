package pellaza.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.client.Static;

@TaskDesc(name = "Prayer Flicking",
          priority = Integer.MAX_VALUE - 1)
public class PrayerFlickingTask extends Task
{
    private static int[] ints;
    private static String[] strings;

    static {
        initInts();
        initStrings();
    }

    private static String decryptBase64Xor(String s, String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = s2.toCharArray();
        int n = ints[1];
        final char[] charArray2 = s.toCharArray();
        int length;
        int i = ints[1];
        while (isLessThan(i, length = charArray2.length)) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            n += " ".length();
            ++i;
        }
        return String.valueOf(sb);
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static void initInts() {
        ints = new int[7];
        ints[0] = "  ".length();
        ints[1] = 0;
        ints[2] = " ".length();
        ints[3] = 3909;
        ints[4] = 0xCA ^ 0xC2;
        ints[5] = "   ".length();
        ints[6] = 60;
    }

    private static void initStrings() {
        strings = new String[ints[2]];
        strings[ints[1]] = decryptBase64Xor("", "");
    }

    private List<Prayer> getPrayersToFlick() {
        final ArrayList<Prayer> prayers = new ArrayList<Prayer>();
        if (isNotEqual(Static.getClient().getVarbitValue(ints[3]), ints[4])) {
            prayers.addAll(Arrays.asList(Prayer.INCREDIBLE_REFLEXES, Prayer.ULTIMATE_STRENGTH, Prayer.STEEL_SKIN));
        }
        else {
            prayers.add(Prayer.PIETY);
        }
        // Pray ranged only while the projectile is close to landing
        final Projectile projectile = Projectiles.getNearest(StringTable.projectileId);
        if (isNotNull(projectile) && isLessThan(projectile.getRemainingCycles(), ints[6]) && isPositive(projectile.getRemainingCycles())) {
            prayers.add(Prayer.PROTECT_FROM_MISSILES);
        }
        else {
            prayers.add(Prayer.PROTECT_FROM_MELEE);
        }
        return prayers;
    }

    private static boolean isNotPositive(int n) {
        return n <= 0;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    @Override
    public boolean run() {
        final TileObject tileObject = TileObjects.getNearest(StringTable.firstFightObjectId, StringTable.secondFightObjectId);
        final NPC npc = NPCs.getNearest(strings[ints[1]]);
        if (isNotNull(npc) && isNotNull(npc.getInteracting()) && !isNull(tileObject)) {
            if (isNotPositive(Prayers.getPoints())) {
                return ints[1] != 0;
            }
            Prayers.flick(this.getPrayersToFlick());
        }
        else {
            Prayers.disableAll();
        }
        return ints[1] != 0;
    }
}
