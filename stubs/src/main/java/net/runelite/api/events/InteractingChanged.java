// Stand-in for the host client: an actor turned to interact with another.
package net.runelite.api.events;

import net.runelite.api.Actor;

public class InteractingChanged {
  private final Actor source;
  private final Actor target;

  public InteractingChanged(Actor source, Actor target) {
    this.source = source;
    this.target = target;
  }

  public Actor getSource() {
    return source;
  }

  public Actor getTarget() {
    return target;
  }
}
