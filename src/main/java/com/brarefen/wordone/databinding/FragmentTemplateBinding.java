/*
 * Holds direct references to four views of one layout (a frame container, a tab strip, a toolbar
 * and a ViewPager2), so code can reach them without looking them up by id. Subclasses pass the
 * views in through the protected constructor, which hands the binding component, root and local
 * field count on to ViewDataBinding.
 */
package com.brarefen.wordone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentTemplateBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final ViewPager2 viewpager;

  protected FragmentTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TabLayout tabLayout, Toolbar toolbar2, ViewPager2 viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tabLayout = tabLayout;
    this.toolbar2 = toolbar2;
    this.viewpager = viewpager;
  }
}
