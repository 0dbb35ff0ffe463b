/*
 * The view calls a presenter makes to show and hide loading.
 */
package com.brarefen.common.base;

public interface BaseView {

    void showLoadingDialog();

    void hideLoading();
}
