// Stand-in for the host client: one step of a plug-in's loop; run() returns whether it acted.
package gg.normetro.client.plugins.fw;

public abstract class Task {
  int sleepPasses;

  public abstract boolean run();

  protected void sleep(int passes) {
    sleepPasses = passes;
  }
}
