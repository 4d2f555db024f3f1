// Stand-in for the host client: builds the injector, registers and starts a plug-in as the client would, and steps
// the stand-in world a tick at a time. main() is the example: a short bank trip of the Squire Pellaza plug-in.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.util.Log;
import gg.normetro.pellaza.SquirePellaza;
import java.util.List;
import java.util.Map;
import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.game.ItemManager;
import net.runelite.client.plugins.squire.SetupSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class ExampleHost {
  public final Client client = new Client();
  public final ItemManager itemManager = new ItemManager();
  public final ConfigManager configManager = new ConfigManager();
  public final OverlayManager overlayManager = new OverlayManager();
  public final EventBus eventBus = new EventBus();
  public final SquirePlugin plugin;
  public final Injector injector;

  @SuppressWarnings({"unchecked", "rawtypes"})
  public ExampleHost(SquirePlugin plugin) {
    Static.setClient(client);
    Log.lines.clear();
    this.plugin = plugin;
    injector = Guice.createInjector(plugin, binder -> {
      binder.bind(Client.class).toInstance(client);
      binder.bind(ItemManager.class).toInstance(itemManager);
      binder.bind(ConfigManager.class).toInstance(configManager);
      binder.bind(OverlayManager.class).toInstance(overlayManager);
      binder.bind(EventBus.class).toInstance(eventBus);
      binder.bind((Class) plugin.getClass()).toInstance(plugin);
    });
  }

  public void start() {
    eventBus.register(plugin);
    plugin.start();
  }

  public void stop() {
    plugin.stop();
    eventBus.unregister(plugin);
  }

  public void tick() {
    client.tickCount++;
    eventBus.post(new GameTick());
    plugin.getManager().runPass();
  }

  public static void main(String[] args) {
    ExampleHost host = new ExampleHost(new SquirePellaza());
    Client client = host.client;
    client.localPlayer = new Player("Squire", new WorldPoint(3210, 3420, 0));
    client.runEnabled = true;
    List<Integer> loadout = List.of(385, 385, 385, 2434);
    client.getItemContainer(InventoryID.BANK).slots.addAll(List.of(new Item(385, "Shark", "Eat"),
        new Item(385, "Shark", "Eat"), new Item(385, "Shark", "Eat"), new Item(2434, "Prayer potion(4)", "Drink")));
    host.configManager.setConfiguration("squirepellaza", "bankOnStart", true);
    host.configManager.setConfiguration("squirepellaza", "bank", BankLocation.GRAND_EXCHANGE_BANK);
    host.configManager.setConfiguration("squirepellaza", "bankLoadout", new SetupSelection("Pellaza",
        Map.of("Pellaza", new BankLoadout(loadout, new EquipmentSetup("Pellaza gear", Map.of())))));

    host.start();
    for (int tick = 1; tick <= 15; tick++) {
      int seen = client.actions.size();
      host.tick();
      System.out.println("tick " + tick + " | " + host.plugin.getManager().getCurrentTask() + " | "
          + client.actions.subList(seen, client.actions.size()));
      if (client.destination != null) {
        // The player gets where it was sent by the next tick.
        client.localPlayer.location = client.destination;
      }
    }
    host.stop();
  }
}
