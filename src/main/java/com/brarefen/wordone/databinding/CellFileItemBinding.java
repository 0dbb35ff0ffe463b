/*
 * Inflates or wraps the cell_file_item layout and resolves its six child views once, so callers
 * use fields instead of repeated findViewById lookups. Both inflate overloads end in bind, which
 * checks each required view in turn and builds the holder only when every one is present. The root
 * ConstraintLayout doubles as cellHomeItem.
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

@SuppressWarnings("unchecked")
public final class CellFileItemBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cellHomeItem;

  @NonNull
  public final TextView idCreateTime;

  @NonNull
  public final TextView idFileName;

  @NonNull
  public final TextView idFileSize;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final View vItemBtn;

  private CellFileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cellHomeItem, @NonNull TextView idCreateTime,
      @NonNull TextView idFileName, @NonNull TextView idFileSize, @NonNull ImageView imageView,
      @NonNull ImageView imgMore, @NonNull View vItemBtn) {
    this.rootView = rootView;
    this.cellHomeItem = cellHomeItem;
    this.idCreateTime = idCreateTime;
    this.idFileName = idFileName;
    this.idFileSize = idFileSize;
    this.imageView = imageView;
    this.imgMore = imgMore;
    this.vItemBtn = vItemBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when the caller asks to attach, so the parent can still
    // supply layout params, and the view is added explicitly below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.cell_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellFileItemBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    // Each lookup stores its id before searching, so when a view is null the break leaves id
    // naming the first missing view. Later views are not searched.
    missingId: {
      // The root must itself be a ConstraintLayout; otherwise this cast throws ClassCastException
      // before any id is checked.
      ConstraintLayout cellHomeItem = (ConstraintLayout) rootView;

      id = R.id.id_create_time;
      TextView idCreateTime = rootView.findViewById(id);
      if (idCreateTime == null) {
        break missingId;
      }

      id = R.id.id_file_name;
      TextView idFileName = rootView.findViewById(id);
      if (idFileName == null) {
        break missingId;
      }

      id = R.id.id_file_size;
      TextView idFileSize = rootView.findViewById(id);
      if (idFileSize == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.v_item_btn;
      View vItemBtn = rootView.findViewById(id);
      if (vItemBtn == null) {
        break missingId;
      }

      return new CellFileItemBinding((ConstraintLayout) rootView, cellHomeItem, idCreateTime,
          idFileName, idFileSize, imageView, imgMore, vItemBtn);
    }
    // For example, a missing v_item_btn leaves id as R.id.v_item_btn, and the message ends with
    // its package:id/v_item_btn resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
