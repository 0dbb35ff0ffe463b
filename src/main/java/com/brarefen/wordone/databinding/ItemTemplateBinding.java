/*
 * Gives typed access to the views of a template list item: four images, four inner
 * ConstraintLayouts, four text views, a plain View, and the root ConstraintLayout, held privately
 * as rootView and exposed publicly as layoutItem. Both inflate overloads create the item layout
 * and pass its root to bind, which resolves the children by id in a fixed order. The binding
 * exists only when every child resolves; otherwise bind throws a NullPointerException naming the
 * first id that could not be found.
 */
package com.brarefen.wordone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hainan.ydbg.R;

public final class ItemTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ConstraintLayout layoutBottomTools;

  @NonNull
  public final ConstraintLayout layoutEdit;

  /**
   * Points at the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final ConstraintLayout layoutSee;

  @NonNull
  public final ConstraintLayout layoutShare;

  @NonNull
  public final TextView tvEditMore;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSeeNum;

  @NonNull
  public final TextView tvShareNum;

  /**
   * Typed only as View, so bind accepts any widget carrying this id.
   */
  @NonNull
  public final View view;

  /**
   * Called only from bind, after all thirteen lookups have returned views.
   */
  private ItemTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView10,
      @NonNull ImageView imageView11, @NonNull ImageView imageView6, @NonNull ImageView ivImage,
      @NonNull ConstraintLayout layoutBottomTools, @NonNull ConstraintLayout layoutEdit,
      @NonNull ConstraintLayout layoutItem, @NonNull ConstraintLayout layoutSee,
      @NonNull ConstraintLayout layoutShare, @NonNull TextView tvEditMore, @NonNull TextView tvName,
      @NonNull TextView tvSeeNum, @NonNull TextView tvShareNum, @NonNull View view) {
    this.rootView = rootView;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView6 = imageView6;
    this.ivImage = ivImage;
    this.layoutBottomTools = layoutBottomTools;
    this.layoutEdit = layoutEdit;
    this.layoutItem = layoutItem;
    this.layoutSee = layoutSee;
    this.layoutShare = layoutShare;
    this.tvEditMore = tvEditMore;
    this.tvName = tvName;
    this.tvSeeNum = tvSeeNum;
    this.tvShareNum = tvShareNum;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the inflated root instead of parent; parent, when given,
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.item_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    // id is updated before every lookup so that, on a break, it still names the view just searched
    // for.
    missingId: {
      // findViewById checks rootView and then its descendants; the cast to ImageView happens on
      // assignment and throws ClassCastException for a view of another class.
      id = R.id.imageView10;
      ImageView imageView10 = rootView.findViewById(R.id.imageView10);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = rootView.findViewById(R.id.imageView11);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = rootView.findViewById(R.id.imageView6);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(R.id.iv_image);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_bottom_tools;
      ConstraintLayout layoutBottomTools = rootView.findViewById(R.id.layout_bottom_tools);
      if (layoutBottomTools == null) {
        break missingId;
      }

      id = R.id.layout_edit;
      ConstraintLayout layoutEdit = rootView.findViewById(R.id.layout_edit);
      if (layoutEdit == null) {
        break missingId;
      }

      // Taken directly from the root, so it needs no id and cannot fail; id keeps layout_edit
      // until layout_see replaces it.
      ConstraintLayout layoutItem = (ConstraintLayout) rootView;

      id = R.id.layout_see;
      ConstraintLayout layoutSee = rootView.findViewById(R.id.layout_see);
      if (layoutSee == null) {
        break missingId;
      }

      id = R.id.layout_share;
      ConstraintLayout layoutShare = rootView.findViewById(R.id.layout_share);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.tv_edit_more;
      TextView tvEditMore = rootView.findViewById(R.id.tv_edit_more);
      if (tvEditMore == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_see_num;
      TextView tvSeeNum = rootView.findViewById(R.id.tv_see_num);
      if (tvSeeNum == null) {
        break missingId;
      }

      id = R.id.tv_share_num;
      TextView tvShareNum = rootView.findViewById(R.id.tv_share_num);
      if (tvShareNum == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(R.id.view);
      if (view == null) {
        break missingId;
      }

      // Only reachable when every lookup above succeeded; a root that is not a ConstraintLayout
      // would fail this cast.
      return new ItemTemplateBinding((ConstraintLayout) rootView, imageView10, imageView11,
          imageView6, ivImage, layoutBottomTools, layoutEdit, layoutItem, layoutSee, layoutShare,
          tvEditMore, tvName, tvSeeNum, tvShareNum, view);
    }
    // Example: when tv_see_num is absent, the block exits right after its check with id equal to
    // R.id.tv_see_num, and this lookup turns it into that resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
