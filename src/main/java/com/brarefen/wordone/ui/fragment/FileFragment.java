/*
 * A fragment that lists the signed-in user's documents of type "w", newest first, and shows a
 * placeholder image and text when the list is empty. Creating or opening a document first asks for
 * storage permission and needs a stored user; otherwise LoginActivity opens. Editor results with
 * code 0 lead to updateModelInfo, which fetches the file record from wpsNetService, writes it to
 * the local DAO on an io thread and replaces its row in fileList. Any other code clears the stored
 * user. The row menu shares or deletes the file held in selectFileModel, and a delete removes the
 * file on the server, then in the database, then in the list.
 */
package com.brarefen.wordone.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.hainan.ydbg.R;
import com.brarefen.basecore.BaseCoreManager;
import com.brarefen.basecore.ReportPage;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbLogUtil;
import com.brarefen.common.utils.VtbShareUtils;
import com.brarefen.common.utils.XXPermissionManager;
import com.brarefen.wordone.databinding.FragmentFileBinding;
import com.brarefen.wordone.ui.adapter.FileItemAdapter;
import com.brarefen.wordone.util.FileManager;
import com.brarefen.wordone.util.VTBStringUtils;
import com.lorvadex.module_user.activity.login.LoginActivity;
import com.lorvadex.module_user.entity.UserInfoEntity;
import com.lorvadex.module_user.utils.UserInfoUtils;
import com.fendanex.network.api.client.WpsDaoRegistry;
import com.fendanex.network.api.WpsNetService;
import com.fendanex.network.dao.WpsFileModelDatabase;
import com.fendanex.network.dao.WpsFileModelDao;
import com.fendanex.network.data.entity.ResultBase;
import com.fendanex.network.data.entity.WpsFileModel;
import com.fendanex.network.download.DownloadCallback;
import com.fendanex.network.download.FileDownloader;
import com.fendanex.network.ui.EditActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements IWpsFileView so the presenter created in initView can push the document list through
 * showWpsFileInfo and close the loading dialog through hideLoading.
 */
public class FileFragment extends BaseFragment<FragmentFileBinding,IWpsFilePresenter>
                    implements IWpsFileView{
    private String TAG = FileFragment.class.getSimpleName();
    private ImageView ig_add;
    private RecyclerView rv_context;
    private ImageView placeholderImageView;
    private TextView tv_placeholder;
    private FileItemAdapter fileAdapter;
    /**
     * The list handed to the adapter. showWpsFileInfo, updateWpsFile and deAdd each change it and
     * then call setData, which re-sorts it in place.
     */
    private List<WpsFileModel> fileList;//本地已经创建的文件
    private WpsNetService wpsNetService;
    private WpsFileModelDao wpsFileModelDao;


    /**
     * Stays -1 until a row is touched; both row callbacks overwrite it with the adapter position.
     */
    private int selectPosition = -1;

    /**
     * Only the more button sets this, so the share and delete menu actions work on the last row
     * whose menu was opened, and both do nothing while it is null.
     */
    private WpsFileModel selectFileModel;

    private FrameLayout container;


    /**
     * Handles the same result format as launcher, for results that arrive with the create or edit
     * request codes instead of through the launcher.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG,"onActivityResult");
        if (requestCode == EditActivity.WPS_FILE_CREATE_REQUEST ||
                requestCode == EditActivity.EDIT_WPS_FILE_TYPE_REQUEST) { //创建文件后的回掉
            if (resultCode == Activity.RESULT_OK) {
                // A missing "code" extra falls back to -1, which counts as failure and clears the
                // stored user, so the next create or open goes to LoginActivity.
                if (data.getIntExtra("code",-1) == 0){
                    WpsFileModel wpsFileModel = (WpsFileModel) data.getSerializableExtra("wpsFileModel");
                    if (wpsFileModel != null) {
                        updateModelInfo(wpsFileModel);
                    }
                } else {
                    UserInfoUtils.getInstance().setUserInfoEntity(null);
                }
            }
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_file;
    }

    /**
     * 显示wps文件列表中的文字文档
     * @param fileList
     */
    @Override
    public void showWpsFileInfo(List<WpsFileModel> fileList){

        // Clearing first means a repeated presenter call replaces the list instead of appending to
        // it; a null or empty input leaves it empty, and setData then shows the placeholder.
        this.fileList.clear();

        if (fileList != null && fileList.size() > 0){
            for (int i = 0 ;i < fileList.size() ; i++){
                WpsFileModel wpsFileModel = fileList.get(i);
                // Only entries of type "w" are kept; calling equals on the literal also tolerates
                // a null file type.
                if ("w".equals(wpsFileModel.getFileType())){
                    this.fileList.add(wpsFileModel);
                }
            }
        }
        setData(this.fileList);
    }

    /**
     * Removing by id before adding keeps one row per file. For example, with ids [5, 3] an update
     * for id 3 gives [5] and then [5, 3'], and setData re-sorts the list, so where the row was
     * appended does not matter. A new id is simply added.
     */
    public void updateWpsFile(WpsFileModel wpsFileModel){
        if (wpsFileModel != null){
            fileList.removeIf(model -> model.getFileId() == wpsFileModel.getFileId()); // an edited file replaces its row
            fileList.add(wpsFileModel);
            setData(fileList);
        }

    }

    /**
     * Sorts the given list in place, so passing fileList reorders the field itself, and then
     * updates the adapter and the placeholder visibility together.
     */
    private void setData(List<WpsFileModel> models) {
        Collections.sort(models, new Comparator<WpsFileModel>() {
            @Override
            public int compare(WpsFileModel lhs, WpsFileModel rhs) {
                // Swapping the arguments gives descending order: createTime 200 sorts before 100,
                // so the newest file comes first. Long.compare avoids the overflow that
                // subtracting the two values could cause.
                return Long.compare(rhs.getCreateTime(), lhs.getCreateTime());
            }

        });

        fileAdapter.setData(models);
        if (models != null && models.size()>0){
            placeholderImageView.setVisibility(View.GONE);
            tv_placeholder.setVisibility(View.GONE);
        } else {
            placeholderImageView.setVisibility(View.VISIBLE);
            tv_placeholder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void initView() {
        // fileList, the presenter and fileAdapter must all exist before presenter.onViewCreated
        // runs, because showWpsFileInfo, the presenter's way into this view, uses both the list
        // and the adapter.
        fileList = new ArrayList<>();
        createPresenter(new WpsFilePresenter(this,mContext));
        //获取wps网络服务
        wpsNetService = WpsDaoRegistry.getInstance().getWpsNetService();
        // The DAO is only used from io-thread chains in updateFileToDB and deleteFileFromDB.
        wpsFileModelDao = WpsFileModelDatabase.getInstance(mContext).wpsFileModelDao();

        ig_add = binding.igAdd;

        ig_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新增文件的点击事件在bindEvent中设置
            }
        });
        rv_context = binding.rvContext;

        placeholderImageView = binding.igPlaceholder;
        tv_placeholder = binding.tvPlaceholder;

        fileAdapter = new FileItemAdapter(getActivity(), new FileItemAdapter.ItemActionListener() {
            @Override
            public void onItemClick(int position, WpsFileModel wpsFileModel) {
                Log.i(TAG,"onSelect position：" + position);
                selectPosition = position;

                editRemoteFile(wpsFileModel);
            }

            /**
             * 文档条目更多功能
             * @param position
             */
            @Override
            public void onMoreClick(int position, WpsFileModel wpsFileModel, View view) {
                selectPosition = position;
                selectFileModel = wpsFileModel;
                showPopupMenu(view);
            }
        });
        rv_context = binding.rvContext;
        rv_context.setAdapter(fileAdapter);
        // A grid with a span count of 1 lays the rows out as a single column.
        rv_context.setLayoutManager(new GridLayoutManager(getActivity(),1));
        rv_context.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {

            }
        });
        // Runs after the adapter and placeholder views are bound, so any list the presenter
        // delivers here can be shown at once.
        presenter.onViewCreated(this,getArguments());
        container = binding.container;
        BaseCoreManager.getInstance().showBanner(getActivity(),container);
    }

    /**
     * 显示更多布局界面，用于是否分享和删除
     */
    private void showPopupMenu(View view){
        // Builds a new popup anchored to the row's more button each time it is called.
        PopupMenu popupMenu = new PopupMenu(getActivity(),view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.wps_file_more,
                popupMenu.getMenu());

        popupMenu.show();

        // The listener can be set after show() because item clicks only arrive later. Returning
        // true marks every item, including unknown ones, as handled.
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_shared_qq:
                        sharedFileToOtherApp();
                        break;
                    case R.id.menu_delete_excel_file:
                        if (selectFileModel != null) {
                            deleteFile(selectFileModel);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * 点击新增文件
     */
    private void start(String fileType) {
        // If permission is denied nothing happens. If it is granted, FileManager paths are set up,
        // and then either the editor is launched with the current user's token and id or
        // LoginActivity is opened.
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true,
                "","当前功能需要使用存储权限,点击确定获取",
                true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isSuccess) {
                        if (isSuccess){
                            FileManager.getInstance(mContext).initWpsInfo(mContext);
                            //创建新文件
                            UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
                            if (userInfoEntity != null) {
                                createFile(userInfoEntity.getToken(), userInfoEntity.getUserInfo().getId(), fileType);
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void bindEvent() {
        // The add button always starts a new document of type "w".
        binding.igAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start("w");
            }
        });
    }

    private void createFile(String wpsToken, int userId, String fileType) {

        // The token and user id are stored in the shared WpsDaoRegistry before the editor is
        // launched, so the registry holds the current user's credentials when the editor opens.
        WpsDaoRegistry.getInstance().setToken(wpsToken);
        WpsDaoRegistry.getInstance().setUserId(String.valueOf(userId));
        createWpsFile(fileType);
    }

    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the fragment is created. Results are handled the same way as in onActivityResult: code 0
     * with a model refreshes that file, and any other code clears the stored user.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        if (result.getData() != null) {
                            int code = result.getData().getIntExtra("code",-1);
                            if (code == 0) {
                                WpsFileModel wpsFileModel = (WpsFileModel) result.getData().getSerializableExtra("wpsFileModel");
                                if (wpsFileModel != null) {
                                    updateModelInfo(wpsFileModel);
                                }
                            } else {
                                UserInfoUtils.getInstance().setUserInfoEntity(null);
                            }
                        }
                    }
                }
            });

    private void createWpsFile(String fileType) {
        Intent intent = new Intent(mContext, EditActivity.class);
        intent.putExtra("fileType",fileType);
        // The create request code doubles as the "mode" extra that tells EditActivity to create a
        // new file.
        intent.putExtra("mode", EditActivity.WPS_FILE_CREATE_REQUEST);
        launcher.launch(intent);
    }

    public void updateFileInfo(WpsFileModel wpsFileModel){
        // Adds straight to the adapter without touching fileList or sorting, unlike the other list
        // updates.
        fileAdapter.addData(wpsFileModel);
    }

    /**
     * 资源数据缓存到本地数据库
     * @param wpsFileModel
     */
    private void updateFileToDB(WpsFileModel wpsFileModel){
        // Observable.just(1) only carries the insert onto an io thread; the emitted value is
        // ignored, and a failure is shown as a toast on the main thread.
        Observable.just(1).doOnNext(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                wpsFileModelDao.insert(wpsFileModel);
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
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void editRemoteFile(WpsFileModel wpsFileModel){
        // Without a stored user this goes straight to LoginActivity. With one, it asks for
        // permission, refreshes the registry's credentials, and opens the editor with the file id
        // as a string only after checkLoginThen reports a login.
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (userInfoEntity != null) {
            XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true,
                    "","当前功能需要使用存储权限,点击确定获取",
                    true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean isSuccess) {
                            if (isSuccess){
                                FileManager.getInstance(mContext).initWpsInfo(mContext);
                                WpsDaoRegistry.getInstance().setToken(userInfoEntity.getToken());
                                WpsDaoRegistry.getInstance().setUserId(String.valueOf(userInfoEntity.getUserInfo().getId()));
                                BaseCoreManager.getInstance().checkLoginThen(getActivity(), new BaseCoreManager.LoginCallback() {
                                    @Override
                                    public void onLoggedIn() {
                                        EditActivity.editRemoteFile(getActivity(), String.valueOf(wpsFileModel.getFileId()),wpsFileModel.getFileType());
                                    }
                                });

                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            } else {
            startActivity(new Intent(getContext(), LoginActivity.class));
            }

    }

    /**
     * 删除远程文件
     * @param file
     */
    void deleteFile(final WpsFileModel file) {

        // With no stored user the delete is dropped silently, with no dialog or toast.
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (userInfoEntity == null) return;

        wpsNetService.delete(userInfoEntity.getToken(), String.valueOf(file.getFileId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBase<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The dialog opens on subscribe and is closed in both onNext and onError,
                        // so it is dismissed however the request ends.
                        showLoadingDialog();
                    }

                    @Override
                    public void onNext(@NonNull ResultBase<Object> resultBase) {
                        hideLoadingDialog();
                        VtbLogUtil.e("----------------------",new Gson().toJson(resultBase));
                        // Only status 10000 goes on to remove the file locally; any other status
                        // shows the server's message, and the row stays.
                        if(resultBase.getStatus() == 10000) {
                            deleteFileFromDB(file);
                            ToastUtils.showShort("文件删除成功");
                        } else {
                            ToastUtils.showShort(resultBase.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        hideLoadingDialog();
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 从本地数据库中删除指定模型wps文件
     * @param wpsFileModel
     */
    private void deleteFileFromDB(WpsFileModel wpsFileModel){
        // The list is updated in onNext, on the main thread, only after the DAO delete has run on
        // the io thread; if the delete throws, onNext is not reached, and the row stays with no
        // message.
        Observable.just(1).doOnNext(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        wpsFileModelDao.delete(wpsFileModel);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull Integer integer) {
                        deleteFileFromDBSuccess(wpsFileModel);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void deleteFileFromDBSuccess(WpsFileModel wpsFileModel){
        deAdd(wpsFileModel,false);
    }

    /**
     * 更新wps文档列表数据显示
     * @param wpsFileModel
     */
    public void updateModelInfo(WpsFileModel wpsFileModel){
        // Only the id of the given model is used; the full record is fetched again from the
        // server, and nothing happens without a stored user.
        UserInfoEntity userInfoEntity = UserInfoUtils.getInstance().getUserInfoEntity();
        if (userInfoEntity == null) return;

        //获取文档信息
        wpsNetService.getWpsFile(userInfoEntity.getToken(), String.valueOf(wpsFileModel.getFileId()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResultBase<WpsFileModel>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ResultBase<WpsFileModel> resultBase) {
                        if(resultBase.getStatus() == 10000) {
                            WpsFileModel wpsFileModel = resultBase.getData();
                            // The type is worked out from the download URL, so the stored record
                            // and the list row carry a type; updateWpsFile adds the row whatever
                            // that type is.
                            String fileType = VTBStringUtils.getModelType(wpsFileModel.getDownloadUrl());
                            wpsFileModel.setFileType(fileType);

                            // The database write runs in the background and is not waited for; the
                            // list is updated straight away.
                            updateFileToDB(wpsFileModel);
                            updateWpsFile(wpsFileModel);
                        } else {
                            ToastUtils.showShort(resultBase.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * List.remove relies on WpsFileModel.equals; with the default identity equality only the very
     * object held in fileList is removed, and nothing changes if it is absent.
     */
    private void deAdd(WpsFileModel wpsFileModel , boolean isAdd){
        if (isAdd){
            fileList.add(wpsFileModel);
        } else {
            fileList.remove(wpsFileModel);
        }

        setData(fileList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a page view on every resume, including returning from the editor.
        BaseCoreManager.getInstance().reportPageView(getActivity(), ReportPage.FILE);
    }

    public void shareFileToOtherApp(String saveFilePath){

        // Shares the file at this path through the given FileProvider authority.
        VtbShareUtils.shareFile(mContext,"com.hainan.ydbg.fileProvider", saveFilePath);
    }

    private void shareFileToOtherAPP(WpsFileModel wpsFileModel){

        // A stored local copy is shared directly if it still exists on disk; an empty path or a
        // missing file falls back to downloading first.
        if (!StringUtils.isEmpty(wpsFileModel.getLocal_file_path())) {
            File file = new File(wpsFileModel.getLocal_file_path());
            if(file.exists()) {
                shareFileToOtherApp(wpsFileModel.getLocal_file_path());
            } else {
                downloadFileToShare(wpsFileModel);
            }
        } else {
            downloadFileToShare(wpsFileModel);
        }
    }

    /**
     * 将下载的wps文件分享给其他app使用
     */
    private void downloadFileToShare(WpsFileModel wpsFileModel){
        // The save path is the download directory plus the file name, and the type letter picks
        // the extension passed to getModeEndsWith: "s" maps to excel, "p" to ppt, and "w" or any
        // other value to word.
        FileManager.getInstance(mContext).initWpsInfo(mContext);

        String saveFilePath = FileManager.getInstance(mContext).getWps_down_load_path() + wpsFileModel.getName();//下载的用于分享的文件路径

        showLoadingDialog();

        String real_file_path = null;
        if("w".equals(wpsFileModel.getFileType())) {
            real_file_path = VTBStringUtils.getModeEndsWith(WpsFileModel.WpsFileType.word.name(), saveFilePath);
        } else if("s".equals(wpsFileModel.getFileType())) {
            real_file_path = VTBStringUtils.getModeEndsWith(WpsFileModel.WpsFileType.excel.name(), saveFilePath);
        } else if("p".equals(wpsFileModel.getFileType())) {
            real_file_path = VTBStringUtils.getModeEndsWith(WpsFileModel.WpsFileType.ppt.name(), saveFilePath);
        } else {
            real_file_path = VTBStringUtils.getModeEndsWith(WpsFileModel.WpsFileType.word.name(), saveFilePath);
        }

        VtbLogUtil.e("----------------",real_file_path + "========" + wpsFileModel.getDownloadUrl());
        FileDownloader.getInstance().download(real_file_path, wpsFileModel.getDownloadUrl(), new DownloadCallback() {
            @Override
            public void onSuccess(String path) {
                // The download callbacks post to the UI thread before they close the dialog or
                // start the share. The path shared is the one the downloader reports.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        shareFileToOtherApp(path);
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingDialog();
                        ToastUtils.showShort("加载文件失败");
                    }
                });
            }
        });
    }

    public void sharedFileToOtherApp(){
        // Entry point for the menu's share item; it does nothing until a row's more button has set
        // selectFileModel.
        if (selectFileModel != null){
            shareFileToOtherAPP(selectFileModel);
        }
    }


}
