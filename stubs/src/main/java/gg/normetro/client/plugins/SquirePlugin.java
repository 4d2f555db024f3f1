// Stand-in for the host client: a plug-in with a task loop. start() makes its tasks through the injector; the
// plug-in is also a module, so its @Provides methods serve the injector.
package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public abstract class SquirePlugin implements Module {
  private final TaskManager manager = new TaskManager();
  private Instant started;
  private boolean paintDisabled;

  @Inject
  private Injector injector;

  @Override
  public void configure(Binder binder) {
  }

  protected abstract void onStart();

  protected abstract void onStop();

  protected abstract Class<?>[] tasks();

  public void start() {
    List<Task> list = new ArrayList<>();
    for (Class<?> type : tasks()) {
      list.add((Task) injector.getInstance(type));
    }
    manager.setTasks(list);
    started = Instant.now();
    onStart();
  }

  public void stop() {
    onStop();
  }

  public TaskManager getManager() {
    return manager;
  }

  public Instant getStarted() {
    return started;
  }

  public boolean isPaintDisabled() {
    return paintDisabled;
  }
}
