/*
 * Inflates the home list header and routes each tapped entry to a HeadItemListener. The course
 * JSON is read once, in the constructor. Each of the three course entries passes its series id
 * from that JSON to onCourseClick, while the other two entries call their own listener methods.
 */
package com.brarefen.wordone.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brarefen.wordone.databinding.HomeHeadViewBinding;
import com.brarefen.wordone.model.entity.CourseModel;
import com.google.gson.JsonObject;

/**
 * 首页列表的头部：三个课程入口(系列编号见 assets/courses.json)、图文教程与更多精选
 */
public class HomeHeadView extends FrameLayout {
    private HeadItemListener listener;

    public HomeHeadView(Context context) {
        super(context);
        HomeHeadViewBinding binding = HomeHeadViewBinding.inflate(LayoutInflater.from(context), this, true);
        JsonObject courses = CourseModel.fixedContent().getAsJsonObject("courses");
        // These handlers use listener at tap time, so setOnItemListener must run before the header
        // can be tapped; the series id is also read from the JSON at tap time.
        binding.kechengBibei.setOnClickListener(v -> listener.onCourseClick(courses.get("bibei").getAsString()));
        binding.kechengJichu.setOnClickListener(v -> listener.onCourseClick(courses.get("jichu").getAsString()));
        binding.kechengGongnue.setOnClickListener(v -> listener.onCourseClick(courses.get("gongnue").getAsString()));
        binding.kechengJiaocheng.setOnClickListener(v -> listener.onTextCourseClick());
        binding.moreJingxuan.setOnClickListener(v -> listener.onMoreCourseClick());
    }

    public void setOnItemListener(HeadItemListener listener) {
        this.listener = listener;
    }

    public interface HeadItemListener {
        void onTextCourseClick();

        void onMoreCourseClick();

        void onCourseClick(String pid);
    }
}
