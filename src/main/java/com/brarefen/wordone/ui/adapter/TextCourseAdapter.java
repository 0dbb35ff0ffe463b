/*
 * Shows CourseModel entries in the same cell layout and view ids as the home list. The course
 * title is fixed at two lines, tv_title gets a fixed label, and the course image loads through
 * Glide. Taps on a cell are reported to a CourseItemCallback with the position and model captured
 * at bind time. setData replaces the adapter's own list and refreshes all rows.
 */
package com.brarefen.wordone.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hainan.ydbg.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.brarefen.wordone.model.entity.CourseModel;

import java.util.ArrayList;
import java.util.List;

public class TextCourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private String TAG = TextCourseAdapter.class.getSimpleName();
    private Context context;
    private CourseItemCallback callback;
    private List<CourseModel> showBeans = new ArrayList<>();

    public TextCourseAdapter(Context context, CourseItemCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return showBeans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        final CourseModel showBean = showBeans.get(position);
        viewHolder.tv_name.setText(showBean.title);
        // Gives the title view a height of exactly two lines whatever the title's length; this is
        // set on each bind because holders are reused.
        viewHolder.tv_name.setLines(2);
        Log.d(TAG, "onBindViewHolder name:" + showBean.title);
        // tv_title always gets the same fixed label rather than a model field.
        viewHolder.tv_title.setText("图文教程");
        // The model's image is used as the source, the placeholder and the error image alike.
        Glide.with(context).load(showBean.image).placeholder(showBean.image)
                .error(showBean.image).into(viewHolder.im_bg);
        viewHolder.layout_cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position and model from this row's last bind.
                callback.onItemClick(position, showBean);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_home_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the entries with the given list and rebinds every row; a null list throws at
     * addAll.
     */
    public void setData(List<CourseModel> list) {
        showBeans.clear();
        showBeans.addAll(list);
        notifyDataSetChanged();
    }

    public interface CourseItemCallback {
        void onItemClick(int position, CourseModel model);
    }

    /**
     * Holds the views of one cell_home_view row, found once when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name;
        private RoundedImageView im_bg;
        private TextView tv_title;
        private ConstraintLayout layout_cell;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_name = view.findViewById(R.id.tv_name);
            tv_title = view.findViewById(R.id.tv_title);
            im_bg = view.findViewById(R.id.iv_image);
            layout_cell = view.findViewById(R.id.layout_cell);
        }
    }
}
