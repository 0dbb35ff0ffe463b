/*
 * Declares the typed binding for the fragment_file layout. It holds a FrameLayout container, an
 * add image, a placeholder image and text, a RecyclerView and a second text view. Every static
 * bind and inflate overload ends in the data binding library's bind or inflateInternal with
 * R.layout.fragment_file. Each one fills in DataBindingUtil's default component where none is
 * given and casts the result.
 */
package com.brarefen.wordone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hainan.ydbg.R;

public abstract class FragmentFileBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView igAdd;

  @NonNull
  public final ImageView igPlaceholder;

  @NonNull
  public final RecyclerView rvContext;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvPlaceholder;

  /**
   * The fields are final and set once here; the concrete subclass supplies the views and its local
   * field count.
   */
  protected FragmentFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView igAdd, ImageView igPlaceholder, RecyclerView rvContext,
      TextView tv1, TextView tvPlaceholder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.igAdd = igAdd;
    this.igPlaceholder = igPlaceholder;
    this.rvContext = rvContext;
    this.tv1 = tv1;
    this.tvPlaceholder = tvPlaceholder;
  }

  public static FragmentFileBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_file view; the library picks the concrete binding from
    // the layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFileBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFileBinding)bind(component, view, R.layout.fragment_file);
  }

  @Deprecated
  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentFileBinding)inflateInternal(inflater, R.layout.fragment_file, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentFileBinding)inflateInternal(inflater, R.layout.fragment_file, null, false, component);
  }
}
