/*
 * Lists VideoModel entries in hot-cell rows showing a cover image, a title, a watched-count line
 * and a duration line, and forwards row taps to a VideoItemCallback. All rows share a single click
 * listener: each bind stores the row's position as a tag on the row layout, and the listener reads
 * that tag back to look up the model in the adapter's list. setData replaces the list contents and
 * refreshes every row.
 */
package com.brarefen.wordone.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hainan.ydbg.R;
import com.brarefen.wordone.model.entity.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<VideoModel> list = new ArrayList<>();
    private VideoAdapter.VideoItemCallback callback;

    public VideoAdapter(@NonNull Context context, @NonNull VideoItemCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        VideoModel model = list.get(position);
        // The cover loads from the model's image, and a bundled mipmap is shown while it loads and
        // when loading fails.
        Glide.with(context).load(model.image).placeholder(R.mipmap.aa_tu_4)
                .error(R.mipmap.aa_tu_4).into(viewHolder.ivImage);
        viewHolder.tvTitle.setText(model.title);
        // The watched count is joined to a fixed suffix, and the duration below follows a fixed
        // prefix; a watched value of 120 shows as 120 followed by the suffix.
        viewHolder.tvWatched.setText(model.watched + "人观看");
        viewHolder.videoDuration.setText("时长：" + model.duration);
        // The tag carries the position to the shared listener, which keeps no per-row state of its
        // own.
        viewHolder.layoutItem.setTag(position);
        viewHolder.layoutItem.setOnClickListener(onClickListener);
    }

    /**
     * A single listener serves every row and finds the row only through the tag; a view without an
     * Integer tag, or with a different id, is ignored.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int position = (int) tag;
                switch (v.getId()) {
                    // cell_layout_hot is the id layoutItem was found by, so taps on any bound row
                    // take this branch.
                    case R.id.cell_layout_hot:
                        callback.onItemClick(position, list.get(position));
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_hot, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the list contents with the given videos and refreshes all rows.
     */
    public void setData(@NonNull List<VideoModel> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public interface VideoItemCallback {
        void onItemClick(int position, VideoModel model);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvTitle;
        TextView tvWatched;
        ConstraintLayout layoutItem;
        TextView videoDuration;

        /**
         * Maps the hot-cell layout ids to fields; the watched count goes into tv_learn_more.
         */
        ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.ig_file_image);
            tvTitle = view.findViewById(R.id.tv_file_name);
            tvWatched = view.findViewById(R.id.tv_learn_more);
            videoDuration = view.findViewById(R.id.tv_video_duration);
            layoutItem = view.findViewById(R.id.cell_layout_hot);
        }
    }
}
