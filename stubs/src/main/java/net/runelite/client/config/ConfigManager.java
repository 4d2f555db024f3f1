// Stand-in for the host client: keeps set values by group and key; a settings proxy answers them, else each item's default.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
  private final Map<String, Object> values = new HashMap<>();

  public void setConfiguration(String group, String key, Object value) {
    values.put(group + "." + key, value);
  }

  public <T extends Config> T getConfig(Class<T> type) {
    String group = type.getAnnotation(ConfigGroup.class).value();
    InvocationHandler handler = (proxy, method, args) -> {
      ConfigItem item = method.getAnnotation(ConfigItem.class);
      String key = group + "." + (item == null ? method.getName() : item.keyName());
      if (values.containsKey(key)) {
        // Returns the object as set, unconverted; RuneLite stores strings and parses them to the
        // return type.
        return values.get(key);
      }
      return InvocationHandler.invokeDefault(proxy, method, args);
    };
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
  }
}
