/*
 * View callbacks a mine-screen presenter uses to display the cache size text and recorded video
 * entries.
 */
package com.brarefen.wordone.ui.fragment;

import com.brarefen.common.base.BaseView;
import com.brarefen.wordone.model.entity.VideoModel;

import java.util.List;

public interface IMineView extends BaseView {

    void showCacheFileSize(String cacheSize);

    void showRecordInfo(List<VideoModel> videoModels);
}
