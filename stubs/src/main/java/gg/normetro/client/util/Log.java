// Stand-in for the host client: prints one line a call and keeps it.
package gg.normetro.client.util;

import java.util.ArrayList;
import java.util.List;

public final class Log {
  public static final List<String> lines = new ArrayList<>();

  private Log() {
  }

  private static void log(String level, String message) {
    String line = level + " " + message;
    lines.add(line);
    System.out.println(line);
  }

  public static void info(String message) {
    log("INFO", message);
  }

  public static void warn(String message) {
    log("WARN", message);
  }

  public static void error(String message) {
    log("ERROR", message);
  }
}
