/*
 * Builds a new plugin, its host and the local player before each test, so no plugin or client
 * state carries over. Log.lines is static and not reset here, so the tests read only its last
 * line. The helpers write config, fetch injected instances, add items and move the player.
 */
package pellaza.tasks;

import gg.normetro.pellaza.SquirePellaza;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ExampleHost;

import org.junit.jupiter.api.BeforeEach;

/**
 * The plug-in in the stand-in host, with the local player standing away from every bank and the boss.
 */
public abstract class Scenario {
    /**
     * This point is inside pellazaArea, the boss area the death tasks check, so moving here counts
     * as reaching the boss.
     */
    protected static final WorldPoint BOSS_POINT = new WorldPoint(1117, 3428, 0);

    protected SquirePellaza plugin;
    protected ExampleHost host;
    protected Client client;

    @BeforeEach
    void setUpWorld() {
        plugin = new SquirePellaza();
        host = new ExampleHost(plugin);
        client = host.client;
        client.localPlayer = new Player("Squire", new WorldPoint(2900, 3300, 0));
    }

    /**
     * Stores the value under the group squirepellaza that SquirePellazaConfig declares, so the key
     * must be one of its keyNames.
     */
    protected void set(String key, Object value) {
        host.configManager.setConfiguration("squirepellaza", key, value);
    }

    /**
     * The instance is built by the host's injector, the same way start makes the plugin's tasks.
     */
    protected <T> T task(Class<T> type) {
        return host.injector.getInstance(type);
    }

    /**
     * Appends to the container's slots list directly, after any items already there.
     */
    protected void give(InventoryID container, Item... items) {
        client.getItemContainer(container).slots.addAll(List.of(items));
    }

    /**
     * Sets the location field directly, an instant move with no walking.
     */
    protected void moveTo(WorldPoint point) {
        client.localPlayer.location = point;
    }
}
