/*
 * Turns running on when it is off and run energy has reached a threshold, and does nothing while
 * run is already on; run() returns true only on a call that toggles.
 */
package pellaza.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.pellaza.SquirePellaza;
import gg.normetro.pellaza.SquirePellazaConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(
    name = "Toggling run",
    priority = Integer.MAX_VALUE
)
public class RunToggleTask extends Task {
  private static int[] constants;
  private final SquirePellaza plugin;
  private final SquirePellazaConfig config;

  static {
    initConstants();
  }

  @Inject
  RunToggleTask(SquirePellaza plugin, SquirePellazaConfig config) {
    this.plugin = plugin;
    this.config = config;
  }

  public boolean run() {
    if (Movement.isRunEnabled()) {
      // constants[0] works out to 0 (8 & ~8), so this gives false, and energy is never checked
      // while run is on.
      return constants[0] != 0;
    } else if (isLessThan(Movement.getRunEnergy(), constants[1])) {
      return constants[0] != 0;
    } else {
      Movement.toggleRun();
      return constants[2] != 0;
    }
  }

  private static boolean isLessThan(int a, int b) {
    return a < b;
  }

  private static void initConstants() {
    constants = new int[3];
    constants[0] = (0x4a ^ 0x42) & ~(0xad ^ 0xa5);
    constants[1] = 0x5c ^ 0x56;
    constants[2] = 1;
  }
}
