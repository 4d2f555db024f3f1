// Stand-in for the host client: the one stand-in world. A scenario sets its fields; what the plug-in does is logged in actions.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.account.AccountType;

public class Client {
  public int tickCount;
  public Player localPlayer;
  public boolean instanced;
  public int[] mapRegions = {};
  public final List<NPC> npcs = new ArrayList<>();
  public final List<TileObject> tileObjects = new ArrayList<>();
  public final List<TileItem> tileItems = new ArrayList<>();
  public final List<Projectile> projectiles = new ArrayList<>();
  public final Map<Integer, Widget> widgets = new HashMap<>();
  public final Map<Integer, Integer> varbits = new HashMap<>();
  public final Map<Integer, Integer> varps = new HashMap<>();
  public final Map<Integer, EnumComposition> enums = new HashMap<>();
  public final Map<InventoryID, ItemContainer> containers = new EnumMap<>(InventoryID.class);
  public int runEnergy = 100;
  public boolean runEnabled;
  public boolean staminaBoosted;
  public int hitpoints = 99;
  public int prayerPoints = 99;
  public final Set<Prayer> activePrayers = new HashSet<>();
  public int specialAttackEnergy = 100;
  public boolean specialAttackActivated;
  public final List<String> dialogOptions = new ArrayList<>();
  public boolean thrallAvailable;
  public AccountType accountType = AccountType.NORMAL;
  public boolean bankOpen;
  public WorldPoint destination;
  public final List<String> actions = new ArrayList<>();

  public Client() {
    // Every container exists and starts empty, so getItemContainer never gives null here, unlike
    // RuneLite, which gives null for a container not yet loaded.
    for (InventoryID id : InventoryID.values()) {
      containers.put(id, new ItemContainer());
    }
  }

  public void act(String line) {
    actions.add(line);
  }

  public Player getLocalPlayer() {
    return localPlayer;
  }

  public boolean isInInstancedRegion() {
    return instanced;
  }

  public int getTickCount() {
    return tickCount;
  }

  public int[] getMapRegions() {
    return mapRegions;
  }

  public int getVarbitValue(int varbit) {
    return varbits.getOrDefault(varbit, 0);
  }

  public int getVarpValue(int varp) {
    return varps.getOrDefault(varp, 0);
  }

  public ItemContainer getItemContainer(InventoryID id) {
    return containers.get(id);
  }

  public Widget getWidget(int id) {
    return widgets.get(id);
  }

  public EnumComposition getEnum(int id) {
    return enums.get(id);
  }
}
