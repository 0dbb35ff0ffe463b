/*
 * View callback receiving the loaded list of template file models when a menu request succeeds.
 */
package com.brarefen.wordone.ui.fragment;

import com.brarefen.common.base.BaseView;
import com.brarefen.wordone.model.entity.TemplateFileModel;

import java.util.List;

public interface ITemplateMenuView extends BaseView {

    void getMenuSuccess(List<TemplateFileModel> menuList);
}
