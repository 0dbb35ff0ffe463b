/*
 * View contract for receiving the list of tutorial video entries to display.
 */
package com.brarefen.wordone.ui.fragment;

import com.brarefen.common.base.BaseView;
import com.brarefen.wordone.model.entity.JiaoChengModel;

import java.util.List;

public interface TutorialView extends BaseView {

    void showJiaoChengVideo(List<JiaoChengModel> list);
}
