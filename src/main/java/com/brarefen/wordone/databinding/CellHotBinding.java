/*
 * Inflates or wraps the cell_hot layout and gives typed access to its file image, select CheckBox
 * and three text views. The root ConstraintLayout is also held as cellLayoutHot. The inflate
 * overloads end in bind, which looks up the five children in order and builds the holder only if
 * none is missing; otherwise it throws with the first missing id.
 */
package com.brarefen.wordone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hainan.ydbg.R;

@SuppressWarnings("unchecked")
public final class CellHotBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cellLayoutHot;

  @NonNull
  public final ImageView igFileImage;

  @NonNull
  public final CheckBox igSelect;

  @NonNull
  public final TextView tvFileName;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvVideoDuration;

  private CellHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cellLayoutHot, @NonNull ImageView igFileImage,
      @NonNull CheckBox igSelect, @NonNull TextView tvFileName, @NonNull TextView tvLearnMore,
      @NonNull TextView tvVideoDuration) {
    this.rootView = rootView;
    this.cellLayoutHot = cellLayoutHot;
    this.igFileImage = igFileImage;
    this.igSelect = igSelect;
    this.tvFileName = tvFileName;
    this.tvLearnMore = tvLearnMore;
    this.tvVideoDuration = tvVideoDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellHotBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the row is inflated detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent without attaching lets the parent generate layout params. When
    // attachToParent is true the view is then added here, so a null parent throws.
    View root = inflater.inflate(R.layout.cell_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellHotBinding bind(@NonNull View rootView) {
    // Breaks out to report the first missing view.
    int id;
    missingId: {
      // The root is cast first, so a root of any other type fails with ClassCastException rather
      // than the missing-view message.
      ConstraintLayout cellLayoutHot = (ConstraintLayout) rootView;

      id = R.id.ig_file_image;
      ImageView igFileImage = rootView.findViewById(id);
      if (igFileImage == null) {
        break missingId;
      }

      id = R.id.ig_select;
      // The assignment casts whatever view has the ig_select id to CheckBox, so a different widget
      // with that id throws ClassCastException instead of breaking out.
      CheckBox igSelect = rootView.findViewById(id);
      if (igSelect == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView tvFileName = rootView.findViewById(id);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_learn_more;
      TextView tvLearnMore = rootView.findViewById(id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_video_duration;
      TextView tvVideoDuration = rootView.findViewById(id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      return new CellHotBinding((ConstraintLayout) rootView, cellLayoutHot, igFileImage, igSelect,
          tvFileName, tvLearnMore, tvVideoDuration);
    }
    // Reached only through a break, with id set to the failed lookup. For example, it is
    // R.id.tv_learn_more if that view is absent while the earlier three exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
