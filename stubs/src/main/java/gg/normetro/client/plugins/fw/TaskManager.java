// Stand-in for the host client: runs a plug-in's tasks by priority, one pass a tick.
package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TaskManager {
  private final List<Task> tasks = new ArrayList<>();
  private String currentTask;
  private int skip;

  public void setTasks(List<Task> list) {
    tasks.clear();
    tasks.addAll(list);
    tasks.sort(Comparator.comparingInt(t -> -t.getClass().getAnnotation(TaskDesc.class).priority()));
    currentTask = null;
    skip = 0;
  }

  public String getCurrentTask() {
    return currentTask;
  }

  public void runPass() {
    if (skip > 0) {
      skip--;
      return;
    }
    for (Task task : tasks) {
      TaskDesc desc = task.getClass().getAnnotation(TaskDesc.class);
      boolean acted;
      try {
        acted = task.run();
      } catch (Throwable e) {
        Log.error(desc.name() + " failed: " + e);
        continue;
      } finally {
        skip += task.sleepPasses;
        task.sleepPasses = 0;
      }
      if (acted) {
        currentTask = desc.name();
        if (desc.blocking()) {
          return;
        }
      }
    }
  }
}
