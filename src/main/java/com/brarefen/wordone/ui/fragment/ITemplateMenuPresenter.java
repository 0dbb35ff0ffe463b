/*
 * Presenter contract that receives a TutorialView and its arguments bundle once the view exists.
 */
package com.brarefen.wordone.ui.fragment;

import android.os.Bundle;

import com.brarefen.common.base.BasePresenter;

public interface ITemplateMenuPresenter extends BasePresenter {

    void onViewCreated(TutorialView tutorialView, Bundle bundle);
}
