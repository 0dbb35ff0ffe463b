/*
 * Presenter contract for the mine screen: clear cache, refresh records, and take the view plus
 * arguments once created.
 */
package com.brarefen.wordone.ui.fragment;

import android.os.Bundle;

import com.brarefen.common.base.BasePresenter;

public interface IMinePresenter extends BasePresenter {

    void clearCache();

    void refreshRecords();

    void onViewCreated(IMineView mineView, Bundle bundle);

}
