/*
 * View callback that displays a list of WPS file models; WpsFilePresenter passes an empty list
 * when no user is stored.
 */
package com.brarefen.wordone.ui.fragment;

import com.brarefen.common.base.BaseView;
import com.fendanex.network.data.entity.WpsFileModel;

import java.util.List;

public interface IWpsFileView extends BaseView{

    void showWpsFileInfo(List<WpsFileModel> wpsFileModels);
}
