/*
 * Presenter contract started by handing over the WPS file view and its arguments bundle.
 */
package com.brarefen.wordone.ui.fragment;

import android.os.Bundle;

import com.brarefen.common.base.BasePresenter;

public interface IWpsFilePresenter extends BasePresenter {

    void onViewCreated(IWpsFileView wpsFileView, Bundle bundle);

}
