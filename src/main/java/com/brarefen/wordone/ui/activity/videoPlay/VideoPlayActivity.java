/*
 * Plays one video of a series. The series id and start index arrive as intent extras, and the list
 * is fetched from SystemConfig.videoBaseUrl plus the id and parsed from JSON. The episode list
 * lets the user switch videos, and each played video is stamped with its series id and index and
 * added to the watch record. loadVideos is also used by other screens, and whoever calls it must
 * dispose the Disposable it returns.
 */
package com.brarefen.wordone.ui.activity.videoPlay;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.brarefen.common.api.ApiWrapper;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.wordone.model.entity.VideoModel;
import com.brarefen.wordone.ui.activity.record.VideoRecordActivity;
import com.brarefen.wordone.ui.adapter.XuanjiAdapter;
import com.brarefen.wordone.util.SystemConfig;
import com.hainan.ydbg.R;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 视频播放：取回系列(pid)的视频，播放第 position 集，选集列表点选切换；播放过的视频记入观看记录
 */
public class VideoPlayActivity extends AppCompatActivity {
    private VideoView videoView;
    private TextView title;
    private Disposable videos;

    /**
     * 取回一个系列的视频；失败时提示原因并给出空列表
     */
    public static Disposable loadVideos(String pid, Consumer<List<VideoModel>> show) {
        // pid is appended directly to the base URL, with no separator added.
        return new ApiWrapper().commonRequest_get_string(SystemConfig.videoBaseUrl + pid)
                .map(body -> GsonUtils.<List<VideoModel>>fromJson(body, GsonUtils.getListType(VideoModel.class)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(show, e -> {
                    ToastUtils.showShort(e.getMessage());
                    show.accept(new ArrayList<>());
                });
    }

    /**
     * 打开系列 pid，从第 position 集播放
     */
    public static void start(Context context, String pid, int position) {
        // Extras "pid" and "position" are what onCreate reads back.
        context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("pid", pid).putExtra("position", position));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        videoView = findViewById(R.id.video_view);
        title = findViewById(R.id.tv_title);
        RecyclerView recyclerView = findViewById(R.id.rv_xuanji);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tapping an episode plays it under its own list index.
        XuanjiAdapter adapter = new XuanjiAdapter(this, (position, model) -> play(model, position));
        recyclerView.setAdapter(adapter);
        // Defaults to 0 when the extra is absent.
        int position = getIntent().getIntExtra("position", 0);
        this.videos = loadVideos(getIntent().getStringExtra("pid"), videos -> {
            adapter.setData(videos, position);
            // A start position past the end of the list, or any position when a failed load gave
            // an empty list, plays nothing.
            if (position < videos.size()) {
                play(videos.get(position), position);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videos.dispose();
    }

    /**
     * Sets the title and starts playback, then writes pid and position into the list's own model
     * object before recording it. The adapter's item therefore carries these values too.
     */
    private void play(VideoModel model, int position) {
        title.setText(model.title);
        videoView.setVideoURI(Uri.parse(model.url));
        videoView.start();
        model.pid = getIntent().getStringExtra("pid");
        model.position = position;
        VideoRecordActivity.addRecord(model);
    }
}
