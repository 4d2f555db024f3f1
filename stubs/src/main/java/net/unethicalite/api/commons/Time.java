// Stand-in for the host client: formats a duration as hours:minutes:seconds.
package net.unethicalite.api.commons;

import java.time.Duration;

public final class Time {
  private Time() {
  }

  public static String format(Duration duration) {
    long s = duration.getSeconds();
    return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
  }
}
