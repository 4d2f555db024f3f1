// Stand-in for the host client: hands out the one stand-in Client, and finds what stands nearest the local player.
package net.unethicalite.client;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Client;
import net.runelite.api.Locatable;
import net.runelite.api.Player;

public final class Static {
  private static Client client;

  private Static() {
  }

  public static Client getClient() {
    return client;
  }

  public static void setClient(Client client) {
    Static.client = client;
  }

  public static <T extends Locatable> T nearest(List<T> candidates, Predicate<? super T> filter) {
    Player local = client.getLocalPlayer();
    return candidates.stream().filter(filter)
        .min(Comparator.comparingInt(c -> local == null ? 0 : c.getWorldLocation().distanceTo(local.getWorldLocation())))
        .orElse(null);
  }
}
