/*
 * Loads the signed-in user's WPS file list, database first. The constructor obtains the WpsApi and
 * the file DAO; onViewCreated stores the view and starts loadWpsFiles, which reads every stored
 * row on an IO thread and, back on the main thread, either shows them or, when the table is empty,
 * requests the list from the network with the user's token. A successful response has each file's
 * type derived from its download URL, is shown, then written to the DAO in the background.
 */
package com.brarefen.wordone.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.brarefen.common.base.BaseCommonPresenter;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.wordone.util.VTBStringUtils;
import com.lorvadex.module_user.entity.UserInfoEntity;
import com.lorvadex.module_user.utils.UserInfoUtils;
import com.fendanex.network.api.client.WpsDaoRegistry;
import com.fendanex.network.api.WpsApi;
import com.fendanex.network.dao.WpsFileModelDao;
import com.fendanex.network.dao.WpsFileModelDatabase;
import com.fendanex.network.data.entity.ResultBase;
import com.fendanex.network.data.entity.WpsFileModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class WpsFilePresenter extends BaseCommonPresenter<IWpsFileView> implements IWpsFilePresenter {

    private String tag = WpsFilePresenter.class.getSimpleName();

    /**
     * Written by the DAO read on the IO thread and read in the main-thread onNext of the same
     * emission, which observeOn delivers only after the read finishes.
     */
    private List<WpsFileModel> wpsFileList;

    private IWpsFileView wpsFileView;

    private boolean loaded = false;

    private WpsApi wpsApi;

    private WpsFileModelDao wpsFileDao;


    /**
     * The DAO comes from the database instance for this context; the API comes from the shared
     * registry.
     */
    public WpsFilePresenter(IWpsFileView fileView, Context context) {
        super(fileView);
        this.wpsApi = WpsDaoRegistry.getInstance().getWpsApi();
        WpsFileModelDatabase wpsFileModelDatabase = WpsFileModelDatabase.getInstance(context);
        this.wpsFileDao = wpsFileModelDatabase.wpsFileModelDao();
    }

    @Override
    public void onViewCreated(IWpsFileView wpsFileView, Bundle bundle) {
        this.wpsFileView = wpsFileView;
        loadWpsFiles();
    }

    /**
     * 加载文件列表
     */
    public void loadWpsFiles() {
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        // With no stored user the view gets an empty list right away, and neither the database nor
        // the network is touched.
        if(userInfoEntity == null){
            view.showWpsFileInfo(new ArrayList<>());
            return;
        }
        // just(1) only carries a value through the chain so the DAO read runs on the IO scheduler;
        // the integer itself is ignored.
        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                wpsFileList = wpsFileDao.getAll();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        // A null or empty table falls through to the network; once rows are
                        // stored, this path shows them without contacting the server.
                        if (wpsFileList == null || wpsFileList.size() <= 0) {
                            fetchWpsFilesFromNetwork();
                        } else {
                            view.showWpsFileInfo(wpsFileList);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void fetchWpsFilesFromNetwork() {
        // 填充数据
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        Observable<ResultBase<List<WpsFileModel>>> resultBaseObservable =
                wpsApi.getWpsFiles(userInfoEntity.getToken());
        resultBaseObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBase<List<WpsFileModel>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // The loading dialog opens on subscription and is closed first in both
                        // onNext and onError, so either outcome dismisses it.
                        view.showLoadingDialog();
                    }

                    @Override
                    public void onNext(@NonNull ResultBase<List<WpsFileModel>> listResultBase) {
                        view.hideLoading();
                        // Only a status of exactly 10000 is handled as success; any other status
                        // shows the server message as a toast, and nothing is displayed or saved.
                        if (listResultBase.getStatus() == 10000) {
                            List<WpsFileModel> wpsFileModels = listResultBase.getData();
                            // Types are set before showing and saving, so the view and the
                            // database receive the same tagged models.
                            List<WpsFileModel> targetFileList = assignFileTypes(wpsFileModels);
                            view.showWpsFileInfo(targetFileList);
                            // Saving runs after the list is shown, so the screen does not wait for
                            // the database write.
                            saveWpsFiles(targetFileList);
                        } else {
                            ToastUtils.showShort(listResultBase.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        view.hideLoading();
                        ToastUtils.showShort(throwable.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sets fileType on each model in place from VTBStringUtils.getModelType of its download URL
     * and copies the same objects, in order, into a new list; for example two models in give a
     * list of those two models, each now typed. An empty input gives an empty list.
     */
    private List<WpsFileModel> assignFileTypes(List<WpsFileModel> wpsFileModels){
        List<WpsFileModel> targetFileList = new ArrayList<>();
        for (WpsFileModel model : wpsFileModels) {
            String downloadUrl = model.getDownloadUrl();
            String modelType = VTBStringUtils.getModelType(downloadUrl);
            model.setFileType(modelType);
            targetFileList.add(model);
        }
        return targetFileList;
    }

    /**
     * Inserts the list on the IO scheduler; the subscriber callbacks are empty, so the outcome of
     * the insert is not reported to the view.
     */
    private void saveWpsFiles(List<WpsFileModel> files){
        Observable.just(1)
                .doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        wpsFileDao.insert(files);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
