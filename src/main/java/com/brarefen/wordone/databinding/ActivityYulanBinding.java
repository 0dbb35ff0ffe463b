/*
 * Abstract binding for a layout with an included toolbar binding and a content frame; the subclass
 * resolves both views and passes them in, and this constructor only stores them.
 */
package com.brarefen.wordone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.brarefen.common.databinding.ViewToolbarBinding;

public abstract class ActivityYulanBinding extends ViewDataBinding {
  @NonNull
  public final ViewToolbarBinding include;

  @NonNull
  public final FrameLayout layoutContent;

  protected ActivityYulanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewToolbarBinding include, FrameLayout layoutContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    this.layoutContent = layoutContent;
  }
}
