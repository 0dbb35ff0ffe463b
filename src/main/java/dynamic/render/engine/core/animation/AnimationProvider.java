/*
 * Holds a name fixed at construction; createContext in this class returns null for any Context.
 */
package dynamic.render.engine.core.animation;

import android.content.Context;

import dynamic.render.engine.core.component.AnimationContext;

public class AnimationProvider {
  private String name;

  public AnimationProvider(String name) {
    this.name = name;
  }
  public String getName(){
    return name;
  }
  public AnimationContext createContext(Context context){
    return null;
  }
}
