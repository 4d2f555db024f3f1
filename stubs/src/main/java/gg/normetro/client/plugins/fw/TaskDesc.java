// Stand-in for the host client: a task's name, priority (higher runs first) and whether acting ends the pass.
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc {
  String name();

  int priority() default 0;

  boolean blocking() default false;
}
