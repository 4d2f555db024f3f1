// Stand-in for the host client: calls the @Subscribe methods of registered objects by event type, highest priority first.
package net.runelite.client.eventbus;

import gg.normetro.client.util.Log;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventBus {
  private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

  public void register(Object subscriber) {
    List<Method> methods = new ArrayList<>();
    // Only public methods count here; RuneLite also finds non-public ones.
    for (Method method : subscriber.getClass().getMethods()) {
      if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
        methods.add(method);
      }
    }
    subscribers.put(subscriber, methods);
  }

  public void unregister(Object subscriber) {
    subscribers.remove(subscriber);
  }

  public void post(Object event) {
    List<Map.Entry<Object, Method>> calls = new ArrayList<>();
    subscribers.forEach((subscriber, methods) -> methods.stream()
        .filter(m -> m.getParameterTypes()[0].isInstance(event))
        .forEach(m -> calls.add(Map.entry(subscriber, m))));
    calls.sort(Comparator.comparingDouble(c -> -c.getValue().getAnnotation(Subscribe.class).priority()));
    for (Map.Entry<Object, Method> call : calls) {
      try {
        call.getValue().invoke(call.getKey(), event);
      } catch (InvocationTargetException e) {
        Log.error(call.getValue().getName() + " failed: " + e.getCause());
      } catch (IllegalAccessException e) {
        Log.error(call.getValue().getName() + " failed: " + e);
      }
    }
  }
}
