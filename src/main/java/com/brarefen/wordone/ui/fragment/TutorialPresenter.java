/*
 * Supplies a fixed list of three tutorial video entries, each with an id, a title and an image
 * resource. The list is delivered once onViewCreated has stored the view.
 */
package com.brarefen.wordone.ui.fragment;

import android.os.Bundle;

import com.hainan.ydbg.R;
import com.brarefen.common.base.BaseCommonPresenter;
import com.brarefen.wordone.model.entity.JiaoChengModel;

import java.util.ArrayList;
import java.util.List;

public class TutorialPresenter extends BaseCommonPresenter<TutorialView> implements ITemplateMenuPresenter {
    private String TAG = TutorialPresenter.class.getSimpleName();

    /**
     * Kept apart from the base view; loadTutorials pushes the list only when this field is set.
     */
    private TutorialView tutorialView;

    public TutorialPresenter(TutorialView view) {
        super(view);
    }

    private void loadTutorials() {
        List<JiaoChengModel> list = new ArrayList<>();
        list.add(new JiaoChengModel("iqy_a_19rrgjdlb5", "新手自学", R.mipmap.aa_tu_4));
        list.add(new JiaoChengModel("iqy_a_19rrgjbbrp", "文字基本格式", R.mipmap.aa_tu_5));
        list.add(new JiaoChengModel("iqy_playlist487183702", "Word小白系列课程", R.mipmap.aa_tu_6));
        if (tutorialView != null) {
            tutorialView.showJiaoChengVideo(list);
        }
    }

    @Override
    public void onViewCreated(TutorialView view, Bundle savedInstanceState) {
        // The view is stored before loading so that loadTutorials has a target.
        this.tutorialView = view;
        loadTutorials();
    }
}
