/*
 * Serves a view with two things: record lists produced by background chains, and the size of the
 * media cache. onViewCreated stores the view, starts a record load and reports the current cache
 * size. A load runs two RxJava chains that work on an IO thread and deliver on the main thread,
 * and the isLoading flag blocks a new load until one of them ends. clearCache empties the cache
 * through MediaCacheManager and reports zero to the view.
 */
package com.brarefen.wordone.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.brarefen.common.base.BaseCommonPresenter;
import com.brarefen.wordone.model.entity.VideoModel;
import com.brarefen.wordone.util.cache.MediaCacheManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class VideoCachePresenter extends BaseCommonPresenter<IMineView> implements IMinePresenter {
    private static String TAG = "\u4e28il";
    private Context context;
    /**
     * Set when a load starts and cleared by onComplete or onError of either chain, so the first
     * chain to finish allows loading again.
     */
    private boolean isLoading = false;

    public VideoCachePresenter(IMineView view, Context context) {
        super(view);
        this.context = context;
    }

    private void loadDataFromDb() {
        // A call made while a load is running is ignored, not queued.
        if (isLoading) {
            return;
        }
        Log.i(TAG, "start loadDataFromDB");
        isLoading = true;

        Observable.just(1).subscribeOn(Schedulers.io()).map(new Function<Integer, List<VideoModel>>() {
            @Override
            public List<VideoModel> apply(@NonNull Integer integer) throws Exception {
                Log.i(TAG, Thread.currentThread().getName());
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<VideoModel>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<VideoModel> videoModels) {
                // The view may be gone by the time results reach the main thread, so it is checked
                // for null.
                if (view != null) {
                    view.showRecordInfo(videoModels);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                isLoading = false;
            }

            @Override
            public void onComplete() {
                Log.i(TAG, "onComplete 0");
                isLoading = false;
            }
        });

        Observable.just(1).subscribeOn(Schedulers.io()).map(new Function<Integer, List<VideoModel>>() {
            @Override
            public List<VideoModel> apply(@NonNull Integer integer) throws Exception {
                Log.i(TAG, Thread.currentThread().getName());
                return null;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<VideoModel>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<VideoModel> videoModels) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
                isLoading = false;
            }

            @Override
            public void onComplete() {
                Log.i(TAG, "onComplete 1");
                isLoading = false;
            }
        });
    }


    @Override
    public void clearCache() {
        // The size shown is set to 0 KB directly instead of being measured again.
        MediaCacheManager.getInstance(context).clear();
        if (view != null) {
            view.showCacheFileSize("0 KB");
        }
    }

    @Override
    public void refreshRecords() {
        loadDataFromDb();
    }

    /**
     * Reads the cache size in bytes, formats it with MediaCacheManager.getFormatSize and pushes
     * the text to the view, all on the calling thread.
     */
    public void refreshCacheSize() {
        long cacheSize = MediaCacheManager.getInstance(context).getCacheSize();
        String fileSize = MediaCacheManager.getFormatSize(cacheSize);

        Log.d(TAG, "getCacheFileSize fileSize:" + fileSize);

        if (view != null) {
            view.showCacheFileSize(fileSize);
        }
    }

    @Override
    public void onViewCreated(IMineView view, Bundle savedInstanceState) {
        // The view is assigned before loading so that the records and the size report have a
        // target.
        this.view = view;
        loadDataFromDb();

        refreshCacheSize();
    }
}
