/*
 * Abstract binding for a layout holding one XRecyclerView; the subclass resolves that view and
 * this constructor only stores it in a public field.
 */
package com.brarefen.wordone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final XRecyclerView recyclerview;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XRecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
  }
}
