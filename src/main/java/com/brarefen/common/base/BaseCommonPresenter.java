/*
 * Base presenter holding its view, a request wrapper and a Gson instance. newMyConsumer subscribes
 * to a request on the io scheduler and delivers the outcome to the callback on the main thread,
 * hiding the view's loading state first on both success and error.
 */
package com.brarefen.common.base;

import com.brarefen.common.api.ApiWrapper;
import com.brarefen.common.api.SimpleMyCallBack;
import com.brarefen.common.entitys.APIException;
import com.google.gson.Gson;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class BaseCommonPresenter<V extends BaseView> {
    protected V view;
    protected ApiWrapper mApiWrapper = new ApiWrapper();
    protected Gson mGson = new Gson();

    public BaseCommonPresenter(V view) {
        this.view = view;
    }

    /**
     * 在io线程请求，在主线程回调，结束时关闭加载框
     */
    protected void newMyConsumer(Observable<?> observable, SimpleMyCallBack callBack) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    view.hideLoading();
                    callBack.onNext(o);
                }, e -> {
                    view.hideLoading();
                    // Errors that are not already APIException, such as IO failures, are wrapped
                    // with their message, so onError always receives an APIException.
                    callBack.onError(e instanceof APIException ? (APIException) e : new APIException(e.getMessage()));
                });
    }
}
