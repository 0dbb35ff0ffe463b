/*
 * Wraps an inflated head view whose root is a ConstraintLayout, holding direct references to
 * eighteen child views found by id. Callers either inflate the layout through one of the inflate
 * overloads, both of which end in bind, or pass an already inflated view to bind. bind looks up
 * each child in a fixed order and builds the binding only when every lookup succeeds. The first
 * absent id stops the search and is reported by name in a NullPointerException, so the layout and
 * these fields must stay in step.
 */
package com.brarefen.wordone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hainan.ydbg.R;

public final class HomeHeadViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind fills it by casting the view it was
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container5;

  /**
   * bind requires every image and text view here; none of them are optional.
   */
  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ConstraintLayout kechengBibei;

  @NonNull
  public final ConstraintLayout kechengGongnue;

  @NonNull
  public final ConstraintLayout kechengJiaocheng;

  @NonNull
  public final ConstraintLayout kechengJichu;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ConstraintLayout moreJingxuan;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * Only bind calls this, after every view has been found, so no field is ever null.
   */
  private HomeHeadViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container5,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull ImageView imageView14, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull ConstraintLayout kechengBibei,
      @NonNull ConstraintLayout kechengGongnue, @NonNull ConstraintLayout kechengJiaocheng,
      @NonNull ConstraintLayout kechengJichu, @NonNull LinearLayout linearLayout,
      @NonNull ConstraintLayout moreJingxuan, @NonNull TextView textView,
      @NonNull TextView textView12, @NonNull TextView textView14, @NonNull TextView textView5,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.container5 = container5;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.kechengBibei = kechengBibei;
    this.kechengGongnue = kechengGongnue;
    this.kechengJiaocheng = kechengJiaocheng;
    this.kechengJichu = kechengJichu;
    this.linearLayout = linearLayout;
    this.moreJingxuan = moreJingxuan;
    this.textView = textView;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.textView5 = textView5;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, so callers add this to a parent or set it as content.
    return rootView;
  }

  @NonNull
  public static HomeHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout params are generated for it; attaching is left to
    // the next step, so bind always sees the inflated root rather than parent.
    View root = inflater.inflate(R.layout.home_head_view, parent, false);
    if (attachToParent) {
      // Attaches after inflation, keeping the params that were created from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeadViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // Each step first stores the id it is about to look up, so a break carries that id out; later
    // lookups are skipped once one fails.
    missingId: {
      // findViewById also matches rootView itself, and a view of the wrong class would throw
      // ClassCastException on assignment rather than be reported as missing.
      id = R.id.container5;
      FrameLayout container5 = rootView.findViewById(R.id.container5);
      if (container5 == null) {
        break missingId;
      }

      id = R.id.imageView12;
      ImageView imageView12 = rootView.findViewById(R.id.imageView12);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = rootView.findViewById(R.id.imageView13);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView imageView14 = rootView.findViewById(R.id.imageView14);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(R.id.imageView4);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = rootView.findViewById(R.id.imageView5);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.kecheng_bibei;
      ConstraintLayout kechengBibei = rootView.findViewById(R.id.kecheng_bibei);
      if (kechengBibei == null) {
        break missingId;
      }

      id = R.id.kecheng_gongnue;
      ConstraintLayout kechengGongnue = rootView.findViewById(R.id.kecheng_gongnue);
      if (kechengGongnue == null) {
        break missingId;
      }

      id = R.id.kecheng_jiaocheng;
      ConstraintLayout kechengJiaocheng = rootView.findViewById(R.id.kecheng_jiaocheng);
      if (kechengJiaocheng == null) {
        break missingId;
      }

      id = R.id.kecheng_jichu;
      ConstraintLayout kechengJichu = rootView.findViewById(R.id.kecheng_jichu);
      if (kechengJichu == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.more_jingxuan;
      ConstraintLayout moreJingxuan = rootView.findViewById(R.id.more_jingxuan);
      if (moreJingxuan == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = rootView.findViewById(R.id.textView12);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = rootView.findViewById(R.id.textView14);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(R.id.textView5);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(R.id.textView6);
      if (textView6 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new HomeHeadViewBinding((ConstraintLayout) rootView, container5, imageView12,
          imageView13, imageView14, imageView3, imageView4, imageView5, kechengBibei, kechengGongnue,
          kechengJiaocheng, kechengJichu, linearLayout, moreJingxuan, textView, textView12, textView14,
          textView5, textView6);
    }
    // For example, if imageView13 is absent, the block exits after its check with id equal to
    // R.id.imageView13, so the message names that entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
