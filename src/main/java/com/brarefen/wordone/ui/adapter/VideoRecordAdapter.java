/*
 * Lists watched-video records in hot-cell rows and adds an edit mode in which a checkbox on each
 * row marks it for deletion. Marks are kept as positions in deleteModels, not as models, and
 * getDeleteVideoModels maps those positions back to entries of listModels. setEditStatus,
 * setSelectAll, setData and updateData each change the mode or the contents and then refresh all
 * rows, so onBindViewHolder redraws checkbox state and visibility from deleteModels and
 * editStatus. Taps on a row body go to a RecordItemListener.
 */
package com.brarefen.wordone.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hainan.ydbg.R;
import com.brarefen.wordone.model.entity.VideoModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VideoRecordAdapter extends RecyclerView.Adapter {
    private static String TAG = "VideoRecordAdapter";
    private Context context;
    private List<VideoModel> listModels = new ArrayList<>();
    /**
     * True while checkboxes are shown and checkbox changes are recorded.
     */
    private boolean editStatus = false;
    /**
     * Toggle state for setSelectAll; flipped on each call and set back to false by setData and
     * updateData.
     */
    private boolean isSelectAll = false;
    /**
     * Positions of marked rows in listModels; as a set, it holds each position at most once.
     */
    private Set<Integer> deleteModels = new HashSet<>();
    private RecordItemListener listener;


    public VideoRecordAdapter(Context context, RecordItemListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Collects the marked models in the set's iteration order, which a HashSet does not tie to
     * position order; positions outside the current list are skipped.
     */
    public List<VideoModel> getDeleteVideoModels() {
        List<VideoModel> resList = new ArrayList<>();
        for (int index : deleteModels) {
            if (index >= 0 && index < listModels.size()) {
                resList.add(listModels.get(index));
            }
        }
        return resList;
    }

    @Override
    public int getItemCount() {
        if (listModels == null) {
            return 0;
        }
        return listModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        VideoModel model = listModels.get(position);
        // The old listener is removed before setChecked, so restoring the saved state on a
        // recycled holder does not flip membership in deleteModels.
        viewHolder.igSelect.setOnCheckedChangeListener(null);
        // The checked state comes from deleteModels rather than from the view, because holders are
        // reused for other positions.
        viewHolder.igSelect.setChecked(deleteModels.contains(position));
        viewHolder.file_name.setText(model.title);
        Log.d(TAG, "onBindViewHolder position：" + position + " title:" + model.title);
        viewHolder.file_duration.setText("时长：" + model.duration);
        // The watched count is shown between a fixed prefix and a fixed suffix.
        viewHolder.learn_more.setText("已有" + model.watched + "人观看");
        Glide.with(context).load(model.image).placeholder(R.mipmap.aa_tu_4)
                .error(R.mipmap.aa_tu_4).into(viewHolder.file_image);
        viewHolder.layout_hot.setTag(position);
        viewHolder.layout_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.cell_layout_hot:
                        Object tag = v.getTag();
                        if (tag instanceof Integer) {
                            int index = (int) tag;
                            listener.onItemClick(index, listModels.get(index));
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // The tag tells the checkbox listener which position this reused box now stands for.
        viewHolder.igSelect.setTag(position);
        viewHolder.igSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Object tag = buttonView.getTag();
                if (tag instanceof Integer) {
                    int index = (int) tag;
                    // Only track selection while in edit mode; each change toggles membership
                    if (editStatus) {
                        // Each change flips membership instead of following isChecked: checking
                        // position 3 adds it, and unchecking removes it again.
                        if (deleteModels.contains(index)) {
                            deleteModels.remove(index);
                        } else {
                            deleteModels.add(index);
                        }
                    }
                }
            }
        });
        // Checkboxes appear only in edit mode; GONE also removes them from the row's layout.
        if (editStatus) {
            viewHolder.igSelect.setVisibility(View.VISIBLE);
        } else {
            viewHolder.igSelect.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_hot, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView file_image;
        TextView file_name;
        TextView file_duration;
        TextView learn_more;
        CheckBox igSelect;
        ConstraintLayout layout_hot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            file_image = itemView.findViewById(R.id.ig_file_image);
            file_name = itemView.findViewById(R.id.tv_file_name);
            file_duration = itemView.findViewById(R.id.tv_video_duration);
            learn_more = itemView.findViewById(R.id.tv_learn_more);
            igSelect = itemView.findViewById(R.id.ig_select);
            layout_hot = itemView.findViewById(R.id.cell_layout_hot);
        }
    }

    /**
     * Replaces the records, turns off edit mode and select-all, and refreshes every row.
     */
    public void setData(List<VideoModel> list) {
        listModels.clear();
        listModels.addAll(list);
        isSelectAll = false;
        editStatus = false;
        notifyDataSetChanged();
    }

    /**
     * Entering or leaving edit mode drops every mark, so each edit session starts with none.
     */
    public void setEditStatus(boolean status) {
        this.editStatus = status;
        deleteModels.clear();
        notifyDataSetChanged();
    }

    /**
     * Flips select-all; when it turns on, it marks positions 0 to size minus one, so three records
     * give {0, 1, 2}; when it turns off, no marks remain.
     */
    public void setSelectAll() {
        isSelectAll = !isSelectAll;
        deleteModels.clear();
        if (isSelectAll) {
            int index = 0;
            for (VideoModel model : listModels) {
                deleteModels.add(index);
                index++;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Removes each given model from listModels by equality, skipping any that are absent, then
     * turns off edit mode and select-all and refreshes.
     */
    public void updateData(List<VideoModel> list) {
        isSelectAll = false;
        editStatus = false;
        Log.i(TAG, " updateData 0 size:" + listModels.size());
        for (VideoModel model : list) {
            if (listModels.contains(model)) {
                listModels.remove(model);
            }
        }
        Log.i(TAG, " updateData size:" + listModels.size());
        notifyDataSetChanged();
    }

    public interface RecordItemListener {
        void onItemClick(int position, VideoModel model);
    }


}
