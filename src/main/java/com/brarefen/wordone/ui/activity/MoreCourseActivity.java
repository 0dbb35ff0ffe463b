/*
 * Lists the videos of the series whose id is the "more" entry of CourseModel.fixedContent and
 * opens the player at the tapped item. Loading goes through VideoPlayActivity.loadVideos, and the
 * returned subscription is disposed in onDestroy.
 */
package com.brarefen.wordone.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarefen.wordone.model.entity.CourseModel;
import com.brarefen.wordone.ui.activity.videoPlay.VideoPlayActivity;
import com.brarefen.wordone.ui.adapter.VideoAdapter;
import com.hainan.ydbg.R;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 更多精选：列出精选系列的视频，点选后播放
 */
public class MoreCourseActivity extends AppCompatActivity {
    private Disposable videos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        ((TextView) findViewById(R.id.tv_title)).setText("更多精选");
        String pid = CourseModel.fixedContent().get("more").getAsString();
        RecyclerView recyclerView = findViewById(R.id.rv_courses);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The tapped position is an index into the loaded list. The player reloads the same series
        // with this pid and uses the same index, so both lists have to come back in the same
        // order.
        VideoAdapter adapter = new VideoAdapter(this, (position, model) -> VideoPlayActivity.start(this, pid, position));
        recyclerView.setAdapter(adapter);
        // On failure loadVideos shows a toast and passes an empty list, so the adapter is always
        // given data.
        videos = VideoPlayActivity.loadVideos(pid, adapter::setData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videos.dispose();
    }
}
