/*
 * Forecasts attacks from NPC spawns, and resets or advances the squire from chat messages. Each
 * spawn of one NPC id is turned into a slot number from its offset to an anchor object and queued.
 * At the end of each game tick onGameTick turns the queued slots into ScheduledAttack entries one
 * or six ticks ahead, then empties the queue. Matching game or spam messages clear all tracked
 * state through reset. The static int and string tables are built once at class load and are read
 * by almost every method.
 */
package pellaza.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.pellaza.SquirePellaza;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.client.Static;

/**
 * Guice binds one shared instance, so every subscriber and caller sees the same queues.
 */
@Singleton
public class AttackPredictor {

    private static String[] strings;
    /**
     * Slots from classifyOffset gathered since the last tick; emptied at the end of each
     * onGameTick.
     */
    List<Integer> queuedAttacks;
    final Client client;
    int lastVarbit;
    int phase;
    /**
     * Cleared in reset; nothing shown adds to it.
     */
    Set<Integer> triggeredIds = new HashSet<>();
    final SquirePellaza squire;
    /**
     * Grows on each tick whose queue holds slot 2 or 6 and is emptied only by reset.
     */
    List<ScheduledAttack> scheduledAttacks = new ArrayList<>();
    /**
     * Constants read by index: 0→2, 1→1, 2→3, 3→0, 4→6, 5→5, 6→7, 7→-4, 8→4, 9→8, 10→-1.
     */
    private static int[] ints;

    static {
        // Ints must be filled first, because initStringTable and the decoders index into them.
        AttackPredictor.initIntTable();
        AttackPredictor.initStringTable();
    }

    /**
     * Clears the lists in place, so references already handed out by the getters see them empty
     * too.
     */
    public void reset() {
        squire.clearPoints();
        triggeredIds.clear();
        queuedAttacks.clear();
        scheduledAttacks.clear();
    }

    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    // Base64-decodes the input, then XORs it with the repeating key
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // Both indices start at 0, so character i is XORed with keyChars[i % key length].
        int keyIndex = ints[3];
        char[] cs = encoded.toCharArray();
        int n = cs.length;
        int n2 = ints[3];
        while (AttackPredictor.intLessThan(n2, n)) {
            char c = cs[n2];
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++n2;
        }
        return String.valueOf(result);
    }

    public List<Integer> getQueuedAttacks() {
        return this.queuedAttacks;
    }

    public int getVarbit() {
        // Reads the varbit on every call, with the id from table entry 11; nothing is cached.
        return Vars.getBit(ints[11]);
    }

    public List<ScheduledAttack> getScheduledAttacks() {
        return this.scheduledAttacks;
    }

    public int getPhase() {
        return this.phase;
    }

    private static boolean intLessThan(int a, int b) {
        return a < b;
    }

    @Subscribe(priority=Integer.MAX_VALUE)
    public void onChatMessage(ChatMessage message) {
        String text = message.getMessage();
        // Only GAMEMESSAGE and SPAM pass; comparing enum constants by reference is exact.
        if (AttackPredictor.objectNotEquals(message.getType(), ChatMessageType.GAMEMESSAGE) && AttackPredictor.objectNotEquals(message.getType(), ChatMessageType.SPAM)) {
            return;
        }
        // The two checks are independent, so one message can match both and run reset twice.
        if (text.contains(strings[ints[3]])) {
            this.reset();
            System.out.println(strings[ints[1]]);
            this.squire.incrementStage();
        }
        if (text.contains(strings[ints[0]])) {
            // ints[1] is 1, so this always passes true.
            this.squire.setRunning(ints[1] != 0);
            this.reset();
        }
    }

    private static boolean objectNotEquals(Object a, Object b) {
        return a != b;
    }

    public Set<Integer> getTriggeredIds() {
        return this.triggeredIds;
    }

    // Turns the offsets queued during the last tick into scheduled attacks
    @Subscribe(priority=Integer.MIN_VALUE)
    public void onGameTick(GameTick tick) {
        // Logs only when something was queued.
        if (AttackPredictor.isPositive(this.queuedAttacks.size())) {
            System.out.println("" + this.queuedAttacks);
        }
        int tickCount = this.client.getTickCount();
        // Slot 2 schedules for the next tick. With slots 1 and 3 also queued it becomes (tick+1,
        // 0, true); with only slot 1 it becomes (tick+1, 1, false); otherwise (tick+1, 0, false).
        if (this.queuedAttacks.contains(ints[0])) {
            if (this.queuedAttacks.contains(ints[1]) && this.queuedAttacks.contains(ints[2])) {
                this.scheduledAttacks.add(new ScheduledAttack(tickCount + ints[1], ints[3], ints[1] != 0));
            } else if (this.queuedAttacks.contains(ints[1])) {
                this.scheduledAttacks.add(new ScheduledAttack(tickCount + ints[1], ints[1], ints[3] != 0));
            } else {
                this.scheduledAttacks.add(new ScheduledAttack(tickCount + ints[1], ints[3], ints[3] != 0));
            }
        }
        // The same choice for slot 6, with slots 5 and 7 as partners and a delay of six ticks.
        if (this.queuedAttacks.contains(ints[4])) {
            if (this.queuedAttacks.contains(ints[5]) && this.queuedAttacks.contains(ints[6])) {
                this.scheduledAttacks.add(new ScheduledAttack(tickCount + ints[4], ints[3], ints[1] != 0));
            } else if (this.queuedAttacks.contains(ints[5])) {
                this.scheduledAttacks.add(new ScheduledAttack(tickCount + ints[4], ints[1], ints[3] != 0));
            } else {
                this.scheduledAttacks.add(new ScheduledAttack(tickCount + ints[4], ints[3], ints[3] != 0));
            }
        }
        // Running last among GameTick subscribers lets subscribers of higher priority still read
        // getQueuedAttacks before this clear.
        this.queuedAttacks.clear();
    }

    // Decrypts a Base64 DES payload with a key derived from the digest of keySource
    private static String decodeDes(String encrypted, String keySource) {
        try {
            // Keeps the first ints[9] = 8 digest bytes as the DES key, which is the size DES
            // requires.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keySource.getBytes(StandardCharsets.UTF_8)), ints[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // ints[0] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(ints[0], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Any failure is printed, and null is returned instead of being thrown.
            e.printStackTrace();
            return null;
        }
    }

    @Inject
    public AttackPredictor(SquirePellaza squire, Client client) {
        this.queuedAttacks = new ArrayList<Integer>();
        this.squire = squire;
        this.client = client;
    }

    // Maps a spawn offset from the origin tile to an attack slot, or -1 if unknown
    private int classifyOffset(int dx, int dy) {
        // Example: dx 6, dy 1 gives slot 2, and dx -4, dy 6 gives slot 5. Offsets outside these
        // eight cells give -1.
        if (AttackPredictor.intEquals(dx, ints[4])) {
            if (AttackPredictor.intEquals(dy, ints[4])) {
                return ints[2];
            }
            if (AttackPredictor.intEquals(dy, ints[1])) {
                return ints[0];
            }
            if (AttackPredictor.intEquals(dy, ints[7])) {
                return ints[1];
            }
        }
        if (AttackPredictor.intEquals(dx, ints[7])) {
            if (AttackPredictor.intEquals(dy, ints[4])) {
                return ints[5];
            }
            if (AttackPredictor.intEquals(dy, ints[1])) {
                return ints[4];
            }
            if (AttackPredictor.intEquals(dy, ints[7])) {
                return ints[6];
            }
        }
        if (AttackPredictor.intEquals(dx, ints[1])) {
            if (AttackPredictor.intEquals(dy, ints[4])) {
                return ints[8];
            }
            if (AttackPredictor.intEquals(dy, ints[7])) {
                return ints[9];
            }
        }
        return ints[10];
    }

    private WorldPoint findNearestOrigin() {
        // A one-element id array, so getNearest looks up only the anchor object.
        int[] ids = new int[ints[1]];
        ids[ints[3]] = StringTable.anchorObjectId;
        TileObject nearest = TileObjects.getNearest(ids);
        if (AttackPredictor.isNull(nearest)) {
            // With no anchor nearby, offsets are measured from (0, 0, 0).
            return new WorldPoint(ints[3], ints[3], ints[3]);
        }
        // The origin is 2 tiles east and 5 tiles north of the anchor object.
        return nearest.getWorldLocation().dx(ints[0]).dy(ints[5]);
    }

    @Subscribe(priority=Integer.MAX_VALUE)
    public void onNpcSpawned(NpcSpawned spawned) {
        NPC npc = spawned.getNpc();
        if (AttackPredictor.intEquals(npc.getId(), StringTable.axeNpcId)) {
            Static.getClient().getTickCount();
            WorldPoint point = this.findNearestOrigin();
            int originX = point.getWorldX();
            int originY = point.getWorldY();
            int npcX = npc.getWorldX();
            int npcY = npc.getWorldY();
            // The offset is origin minus NPC. Example: origin (3200, 3200) and NPC (3194, 3199)
            // give dx 6, dy 1, so slot 2 is queued.
            this.queuedAttacks.add(this.classifyOffset(originX - npcX, originY - npcY));
        }
    }

    private static void initIntTable() {
        ints = new int[12];
        AttackPredictor.ints[0] = "  ".length();
        AttackPredictor.ints[1] = " ".length();
        AttackPredictor.ints[2] = "   ".length();
        AttackPredictor.ints[3] = (3 + 32 - -74 + 34 ^ 26 + 30 - -84 + 8) & (7 ^ 0x36 ^ (1 ^ 0x2B) ^ -" ".length());
        AttackPredictor.ints[4] = 0x7C ^ 0x7A;
        AttackPredictor.ints[5] = 62 + 118 - 7 + 2 ^ 168 + 55 - 169 + 116;
        AttackPredictor.ints[6] = 100 + 68 - 56 + 58 ^ 34 + 118 - -3 + 18;
        AttackPredictor.ints[7] = -(0xBE ^ 0xBA);
        AttackPredictor.ints[8] = 0xD ^ 9;
        AttackPredictor.ints[9] = 61 + 141 - 182 + 185 ^ 3 + 17 - -57 + 120;
        AttackPredictor.ints[10] = -" ".length();
        AttackPredictor.ints[11] = -(~0x1FF2 & 0x3FF7) & (~0x4800 & 0x7FD7);
    }

    public int getLastVarbit() {
        return this.lastVarbit;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static void initStringTable() {
        // Three entries, indexed 0, 1 and 2 through ints[3], ints[1] and ints[0].
        strings = new String[ints[2]];
        AttackPredictor.strings[ints[3]] = AttackPredictor.decodeXor("", "");
        AttackPredictor.strings[ints[1]] = AttackPredictor.decodeXor("", "");
        AttackPredictor.strings[ints[0]] = AttackPredictor.decodeDes("", "");
    }
}
