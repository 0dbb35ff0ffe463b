/*
 * Presenter contract with one operation that loads a menu for a template string.
 */
package com.brarefen.wordone.ui.fragment;

import com.brarefen.common.base.BasePresenter;

public interface IRenamePresenter extends BasePresenter {

    void loadMenu(String template);
}
