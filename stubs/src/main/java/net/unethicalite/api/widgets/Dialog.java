// Stand-in for the host client: the open dialog's options; choosing one is recorded and closes it.
package net.unethicalite.api.widgets;

import java.util.Arrays;
import net.unethicalite.client.Static;

public final class Dialog {
  private Dialog() {
  }

  public static boolean isOpen() {
    return !Static.getClient().dialogOptions.isEmpty();
  }

  public static boolean isViewingOptions() {
    return isOpen();
  }

  public static void chooseOption(String... options) {
    Static.getClient().act("choose " + Arrays.toString(options));
    Static.getClient().dialogOptions.clear();
  }

  public static void chooseOption(int index) {
    Static.getClient().act("choose option " + index);
    Static.getClient().dialogOptions.clear();
  }
}
