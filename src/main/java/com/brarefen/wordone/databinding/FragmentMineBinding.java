/*
 * Abstract binding that exposes thirteen views of one layout as public final fields: a frame, an
 * image view, eight ConstraintLayout rows, a switch and two text views. The concrete subclass
 * finds every view and passes them to the constructor, which stores each one unchanged.
 */
package com.brarefen.wordone.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final ConstraintLayout layoutAbout;

  @NonNull
  public final ConstraintLayout layoutHuancun;

  @NonNull
  public final ConstraintLayout layoutRecord;

  @NonNull
  public final ConstraintLayout layoutShoucang;

  @NonNull
  public final ConstraintLayout layoutTiaokuan;

  @NonNull
  public final ConstraintLayout layoutYijian;

  @NonNull
  public final ConstraintLayout layoutYinsi;

  @NonNull
  public final Switch stGxh;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final ConstraintLayout userLogin;

  @NonNull
  public final TextView userNiceName;

  /**
   * The subclass passes views by position, and eight parameters share the type ConstraintLayout,
   * so swapping two of them still compiles but binds the wrong rows; the parameter order and the
   * subclass's argument order must match.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView headImage, ConstraintLayout layoutAbout,
      ConstraintLayout layoutHuancun, ConstraintLayout layoutRecord, ConstraintLayout layoutShoucang,
      ConstraintLayout layoutTiaokuan, ConstraintLayout layoutYijian, ConstraintLayout layoutYinsi,
      Switch stGxh, TextView tvCacheSize, ConstraintLayout userLogin, TextView userNiceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.headImage = headImage;
    this.layoutAbout = layoutAbout;
    this.layoutHuancun = layoutHuancun;
    this.layoutRecord = layoutRecord;
    this.layoutShoucang = layoutShoucang;
    this.layoutTiaokuan = layoutTiaokuan;
    this.layoutYijian = layoutYijian;
    this.layoutYinsi = layoutYinsi;
    this.stGxh = stGxh;
    this.tvCacheSize = tvCacheSize;
    this.userLogin = userLogin;
    this.userNiceName = userNiceName;
  }
}
