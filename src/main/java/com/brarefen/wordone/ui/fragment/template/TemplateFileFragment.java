/*
 * Shows a two-column grid of downloadable document templates and handles the preview, edit and
 * share actions from each card. Each action first asks for storage permission and sets up the
 * document SDKs. The template is then downloaded into the download folder if the local copy is
 * missing. After that, the file opens in a reader screen, in a file-name dialog that leads to the
 * editor, or in the system share sheet. The eventType field carries the chosen action from the
 * click handler to the asynchronous download callback. The editor's result is passed back to the
 * parent TemplateFragment through the activity-result launcher.
 */
package com.brarefen.wordone.ui.fragment.template;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hainan.ydbg.R;
import com.tencent.smtt.sdk.TbsReaderView;
import com.brarefen.basecore.ActionGate;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.brarefen.common.utils.ToastUtils;
import com.brarefen.common.utils.VtbLogUtil;
import com.brarefen.common.utils.VtbShareUtils;
import com.brarefen.common.utils.XXPermissionManager;
import com.brarefen.common.widget.view.ItemDecorationPading;
import com.brarefen.wordone.App;
import com.brarefen.wordone.databinding.FraTemplateBinding;
import com.brarefen.wordone.model.entity.TemplateFileModel;
import com.brarefen.wordone.ui.activity.yulan.YulanActivity;
import com.brarefen.wordone.ui.adapter.Template.TemplateAdapter;
import com.brarefen.wordone.ui.dialog.FileNameInputDialog;
import com.brarefen.wordone.ui.fragment.TemplateFragment;
import com.brarefen.wordone.util.FileManager;
import com.brarefen.wordone.util.HttpRequestBase;
import com.brarefen.wordone.util.VTBStringUtils;
import com.lorvadex.module_user.activity.login.LoginActivity;
import com.lorvadex.module_user.entity.UserInfoEntity;
import com.lorvadex.module_user.utils.UserInfoUtils;
import com.fendanex.network.api.client.WpsDaoRegistry;
import com.fendanex.network.data.entity.WpsFileModel;
import com.fendanex.network.ui.EditActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateFileFragment extends BaseFragment<FraTemplateBinding, BasePresenter> implements BaseAdapterOnClick {
    private List<TemplateFileModel> listAda;
    private TemplateAdapter adapter;
    private String type;
    /**
     * Records which action started the latest download: 0 means edit, 1 means preview.
     * downloadFile reads it only when the download finishes, so a later tap that changes it before
     * then decides what happens to the earlier file.
     */
    int eventType = 0;
    /**
     * Registered while the field is initialised because the AndroidX result API must be registered
     * before the fragment is started. Result code 0 with a WpsFileModel is sent to the parent
     * TemplateFragment. Any other code clears the stored user entity. A cancelled result or one
     * without data is ignored.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                if (result.getData() == null) {
                    return;
                }
                int code = result.getData().getIntExtra("code", -1);
                if (code == 0) {
                    WpsFileModel wpsFileModel = (WpsFileModel) result.getData().getSerializableExtra("wpsFileModel");
                    if (wpsFileModel != null) {
                        // The cast assumes this fragment is always hosted inside a
                        // TemplateFragment; any other parent throws ClassCastException.
                        TemplateFragment fragment = (TemplateFragment) TemplateFileFragment.this.getParentFragment();
                        fragment.updateModelInfo(wpsFileModel);
                    }
                }else{
                    UserInfoUtils.getInstance().setUserInfoEntity(null);
                }
            }
        }
    });

    public TemplateFileFragment() {
    }

    /**
     * Sets the fields directly, but initView reads them again from the arguments, so the Bundle
     * built by newInstance is what counts.
     */
    public TemplateFileFragment(String type, List<TemplateFileModel> listAda) {
        this.type = type;
        this.listAda = listAda;
    }

    /**
     * Returns the text after the last dot. For example, "a/b.docx" gives "docx", while "readme"
     * and an empty name give "". A trailing dot, as in "b.", also gives "".
     */
    private String getFileType(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        } else {
            int lastIndexOf = fileName.lastIndexOf('.');
            return lastIndexOf > -1 ? fileName.substring(lastIndexOf + 1) : "";
        }
    }

    public static TemplateFileFragment newInstance(String type, List<TemplateFileModel> list) {
        TemplateFileFragment fragment = new TemplateFileFragment(type, list);
        Bundle arguments = new Bundle(); // 系统重建本页时由此取回类型与列表
        arguments.putString("type", type);
        // Copied into an ArrayList so the Bundle holds a Serializable list whatever List type the
        // caller passed.
        arguments.putSerializable("list", new ArrayList<>(list));
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_template;
    }

    @Override
    public void onClickCallback(View v) {

    }

    /**
     * Preview entry point, reached only after the action gate passes. If the file is missing it
     * starts a download, and the finished download returns to previewExcelTemplateAfterDownload
     * because eventType was set to 1 beforehand.
     */
    final void previewExcelTemplate(TemplateFileModel fileModel) {
        String path = FileManager.getInstance(getContext()).getWps_down_load_path() + fileModel.getName();
        // The local path is passed through VTBStringUtils.getModeEndsWith with the fragment's
        // type. downloadFile passes it through the same helper again.
        path = VTBStringUtils.getModeEndsWith(type, path);
        File file = new File(path);
        if (!file.exists()) {
            String downloadurl = fileModel.getUrl();
            downloadFile(path, downloadurl);
        } else {
            previewExcelTemplateAfterDownload(path);
        }
    }

    final void previewExcelTemplateAfterDownload(String filePathWriter) {
        Bundle sdCardTempBundle = new Bundle();
        sdCardTempBundle.putString("filePath", filePathWriter);
        sdCardTempBundle.putString("tempPath", getActivity().getExternalCacheDir().getPath());

        TbsReaderView tbsReaderView = new TbsReaderView(getActivity(), new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer action, Object args, Object result) {
            }
        });
        // preOpen reports whether the TBS reader supports this file extension. If it does, the
        // file opens in YulanActivity for reading. If not, the flow falls through to login and the
        // editor.
        boolean result = tbsReaderView.preOpen(getFileType(filePathWriter), false);
        if (result) {
            Intent intent = new Intent(getActivity(), YulanActivity.class);
            intent.putExtra("localPath", filePathWriter);
            intent.putExtra("type", type);
            startActivity(intent);
        } else {
            final UserInfoEntity user = UserInfoUtils.getInstance().getUserInfoEntity();
            // With no stored user, the login screen opens and the action stops. The user has to
            // tap again after logging in.
            if (UserInfoUtils.getInstance().getUserInfoEntity() == null) {
                //去登录
                Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
                startActivity(loginIntent);
                return;
            }
            // The WPS client needs the user's token and user id set before the editor is launched.
            WpsDaoRegistry.getInstance().setToken(user.getToken());
            WpsDaoRegistry.getInstance().setUserId(String.valueOf(user.getUserInfo().getId()));
            ActionGate.getInstance().check(getActivity(), new ActionGate.OnPassListener() {
                @Override
                public void onPass() {
                    editLocalTemplateFile(filePathWriter);
                }
            });
        }
    }

    private void shareFileWithAd(TemplateFileModel model) {
        shareTemplateFileToOtherApp(model);
    }

    /**
     * The view argument is not used. Sharing goes through shareFileWithAd and
     * shareTemplateFileToOtherApp and ends in shareFileToOtherAPP.
     */
    private void shareTemplateFile(View view, TemplateFileModel model) {
        shareFileWithAd(model);
    }

    private void shareTemplateFileToOtherApp(TemplateFileModel model) {
        shareFileToOtherAPP(model);
    }

    private void shareToOtherApp(String filePathWriter) {
        // The authority string must match the FileProvider authority declared for the app, or the
        // share URI cannot be built.
        VtbShareUtils.shareFile(mContext, "com.hainan.ydbg.fileProvider", filePathWriter);
    }


    /**
     * No dialog is shown here. It checks for login, hands the user's credentials to
     * WpsDaoRegistry, and then moves on to download or edit. The file-name dialog only appears
     * later, in editLocalTemplateFile.
     */
    private void showDialogForEdit(final TemplateFileModel fileModel) {
        final UserInfoEntity user = UserInfoUtils.getInstance().getUserInfoEntity();
        if (UserInfoUtils.getInstance().getUserInfoEntity() == null) {
            //去登录
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            startActivity(loginIntent);
            return;
        }
        WpsDaoRegistry.getInstance().setToken(user.getToken());
        WpsDaoRegistry.getInstance().setUserId(String.valueOf(user.getUserInfo().getId()));
        startEditTemplateFile(fileModel);
    }

    /**
     * Builds the same local path as previewExcelTemplate. A missing file is downloaded, and
     * because eventType is 0 the download callback then opens the name dialog.
     */
    private void startEditTemplateFile(TemplateFileModel fileModel) {
        String path = FileManager.getInstance(getContext()).getWps_down_load_path() + fileModel.getName();
        path = VTBStringUtils.getModeEndsWith(type, path);
        File file = new File(path);
        if (!file.exists()) {
            String downloadurl = fileModel.getUrl();
            downloadFile(path, downloadurl);
        } else {
            editLocalTemplateFile(path);
        }
    }

    @Override
    public void baseOnClick(View v, int position, Object item) {
        // All three actions first request read and write storage permission behind a confirmation
        // prompt. If permission is denied, nothing happens. Taps on other view ids are ignored.
        int id = v.getId();
        if (id == R.id.iv_image) {
            TemplateFileModel fileModel = (TemplateFileModel) item;
            XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(TemplateFileFragment.this, true,
                    true,
                    "",
                    "当前功能需要使用存储权限,点击确定获取",
                    true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean allGranted) {
                            if (allGranted) {
                                // The WPS file info and the TBS core are initialised on every
                                // granted tap, before any path is built from the download folder.
                                FileManager.getInstance(mContext).initWpsInfo(mContext);
                                App.current().initTbsCore();
                                // Must be set before the gate runs, because a download started by
                                // previewExcelTemplate reads it when it completes.
                                eventType = 1;
                                ActionGate.getInstance().check(getActivity(), new ActionGate.OnPassListener() {
                                    @Override
                                    public void onPass() {
                                        previewExcelTemplate(fileModel);
                                    }
                                });
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (id == R.id.layout_edit) {
            TemplateFileModel fileModel = (TemplateFileModel) item;
            XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(TemplateFileFragment.this, true,
                    true,
                    "",
                    "当前功能需要使用存储权限,点击确定获取",
                    true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean allGranted) {
                            if (allGranted) {
                                FileManager.getInstance(mContext).initWpsInfo(mContext);
                                App.current().initTbsCore();
                                eventType = 0;
                                showDialogForEdit(fileModel);
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (id == R.id.layout_share) {
            XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(TemplateFileFragment.this, true,
                    true,
                    "",
                    "当前功能需要使用存储权限,点击确定获取",
                    true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean allGranted) {
                            if (allGranted) {
                                FileManager.getInstance(mContext).initWpsInfo(mContext);
                                App.current().initTbsCore();
                                shareTemplateFile(v, (TemplateFileModel) item);
                            }
                        }
                    }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Downloads to the adjusted path and shows a loading dialog until one of the callbacks hides
     * it. Both callbacks switch to the UI thread. They do nothing when mContext is null, which
     * also leaves the loading dialog up.
     */
    void downloadFile(String path, String downloadurl) {
        final String modeEndsWith = VTBStringUtils.getModeEndsWith(type, path);
        VtbLogUtil.e(TemplateFileFragment.class.getSimpleName(), modeEndsWith);
        showLoadingDialog();
        HttpRequestBase.download(downloadurl, modeEndsWith, new HttpRequestBase.DownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                if (mContext != null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // eventType 0 = edit, 1 = preview
                            if (eventType == 0) {
                                // Uses the locally computed path rather than the path passed back
                                // by the callback.
                                editLocalTemplateFile(modeEndsWith);
                            } else if (eventType == 1) {
                                previewExcelTemplateAfterDownload(modeEndsWith);
                            }
                            hideLoadingDialog();
                        }
                    });
                }
            }

            @Override
            public void onDownloading(int progress) {

            }

            @Override
            public void onDownloadFailed() {
                if (mContext != null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showLong("下载模板失败！");
                            hideLoadingDialog();
                        }
                    });
                }

            }
        });
    }

    /**
     * Asks for a file name first. Confirming launches EditActivity through the launcher with the
     * source path, mode 36, the entered name with the type applied, and a file type derived from
     * the path. Cancelling does nothing.
     */
    void editLocalTemplateFile(String path) {
        FileNameInputDialog fileNameInputDialog = new FileNameInputDialog(mContext, new FileNameInputDialog.FileNameInputCallback() {
            @Override
            public void onConfirm(String fileName) {
                Intent intent = new Intent(mContext, EditActivity.class);
                intent.putExtra("filePath", path);
                intent.putExtra("mode", 36);
                intent.putExtra("fileName", VTBStringUtils.getModeEndsWith(type, fileName));
                intent.putExtra("fileType", VTBStringUtils.getModelType(path));
                launcher.launch(intent);
            }

            @Override
            public void onNo() {

            }
        });
        fileNameInputDialog.show();
    }

    @Override
    public void initView() {
        // Arguments take precedence over constructor values, so the type and list survive when the
        // system recreates the fragment.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            listAda = (List<TemplateFileModel>) getArguments().getSerializable("list");
        }
        // Falls back to an empty list so the adapter and setData never work on null.
        if (listAda == null) {
            listAda = new ArrayList<>();
        }
        GridLayoutManager manager = new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
        binding.recycler.setLayoutManager(manager);
        ItemDecorationPading decoration = new ItemDecorationPading(10);
        binding.recycler.addItemDecoration(decoration);
        // The adapter receives the same listAda instance that setData later clears and refills.
        adapter = new TemplateAdapter(mContext, listAda, R.layout.item_template, this);
        binding.recycler.setAdapter(adapter);

    }

    @Override
    public void bindEvent() {

    }

    /**
     * Must run after initView, since adapter is null before then. The list is replaced in place,
     * and the adapter is then given listAda.
     */
    public void setData(List<TemplateFileModel> list) {
        listAda.clear();
        listAda.addAll(list);
        adapter.addAllAndClear(listAda);
    }

    /**
     * Unlike the preview and edit paths, this checks the path before getModeEndsWith is applied.
     * The type-adjusted path is computed only when a download is needed, and the share then uses
     * the path returned by the download callback.
     */
    void shareFileToOtherAPP(TemplateFileModel fileModel) {
        String path = FileManager.getInstance(mContext).getWps_down_load_path() + fileModel.getName();
        File file = new File(path);
        if (!file.exists()) {
            String downloadurl = fileModel.getUrl();
            path = VTBStringUtils.getModeEndsWith(type, path);
            showLoadingDialog();
            HttpRequestBase.download(downloadurl, path, new HttpRequestBase.DownloadListener() {
                @Override
                public void onDownloadSuccess(String path) {
                    if (mContext != null) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Hides the loading dialog before the share sheet opens so the
                                // dialog does not stay behind it.
                                hideLoadingDialog();
                                shareToOtherApp(path);
                            }
                        });
                    }
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed() {
                    if (mContext != null) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingDialog();
                                ToastUtils.showLong("下载模板失败！");
                            }
                        });
                    }

                }
            });
        } else {
            // An existing file is shared at once with no loading dialog.
            shareToOtherApp(path);
        }
    }

}
