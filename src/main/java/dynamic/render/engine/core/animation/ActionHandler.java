/*
 * Single-method callback that is handed an AnimationContext to act on.
 */
package dynamic.render.engine.core.animation;

import dynamic.render.engine.core.component.AnimationContext;

public interface ActionHandler {
  public void handle(AnimationContext animContext);

}
