/*
 * Keeps a watch history as one JSON array in SharedPreferences under a single key, newest first.
 * The static methods read, prepend and rewrite that whole array, so a play can be recorded while
 * this screen is not open. The activity reloads the list on each resume and has an edit mode in
 * which the adapter marks items for select-all and delete.
 */
package com.brarefen.wordone.ui.activity.record;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.brarefen.wordone.model.entity.VideoModel;
import com.brarefen.wordone.ui.activity.videoPlay.VideoPlayActivity;
import com.brarefen.wordone.ui.adapter.VideoRecordAdapter;
import com.hainan.ydbg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 观看记录：保存在设备上的已观看视频，可编辑、全选与删除
 */
public class VideoRecordActivity extends AppCompatActivity {
    private static final String RECORDS_KEY = "video_records";
    /**
     * In-memory copy of the stored list; it is what the adapter shows and what delete writes back.
     */
    private final List<VideoModel> records = new ArrayList<>();
    private VideoRecordAdapter adapter;
    private boolean editing = false;

    public static List<VideoModel> loadRecords() {
        // A missing key falls back to an empty JSON array, so a first run yields an empty list.
        return GsonUtils.fromJson(SPUtils.getInstance().getString(RECORDS_KEY, "[]"), GsonUtils.getListType(VideoModel.class));
    }

    private static void saveRecords(List<VideoModel> list) {
        SPUtils.getInstance().put(RECORDS_KEY, GsonUtils.toJson(list));
    }

    /**
     * 播放过的视频放到记录最前面
     */
    public static void addRecord(VideoModel model) {
        List<VideoModel> list = loadRecords();
        // Walks backwards so removing index i does not shift entries still to be checked; a stored
        // record whose url is null never matches. Example: stored [A, B, C] and B played again
        // gives [A, C], then [B, A, C].
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).url != null && list.get(i).url.equals(model.url)) {
                list.remove(i);
            }
        }
        list.add(0, model);
        saveRecords(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        TextView edit = findViewById(R.id.tv_edit);
        View tools = findViewById(R.id.layout_edit_tools);
        RecyclerView recyclerView = findViewById(R.id.rv_records);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VideoRecordAdapter(this, (position, model) -> VideoPlayActivity.start(this, model.pid, model.position));
        recyclerView.setAdapter(adapter);

        edit.setOnClickListener(v -> {
            editing = !editing;
            edit.setText(editing ? "完成" : "编辑");
            tools.setVisibility(editing ? View.VISIBLE : View.GONE);
            adapter.setEditStatus(editing);
        });
        findViewById(R.id.tv_select_all).setOnClickListener(v -> adapter.setSelectAll());
        findViewById(R.id.tv_delete).setOnClickListener(v -> {
            List<VideoModel> selected = adapter.getDeleteVideoModels();
            // VideoModel keeps Object.equals, so removeAll drops only the very objects the adapter
            // returned, not other entries that share their url.
            records.removeAll(selected);
            saveRecords(records);
            adapter.updateData(selected);
            editing = false;
            edit.setText("编辑");
            tools.setVisibility(View.GONE);
        });
    }

    /**
     * 回到记录时重新读取：刚播放的视频排在最前
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate, so the adapter already exists; clearing first keeps the list from
        // doubling on each return.
        records.clear();
        records.addAll(loadRecords());
        adapter.setData(records);
    }
}
