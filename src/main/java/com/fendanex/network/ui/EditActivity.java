/*
 * Opens a document in the WPS service's web editor inside a WebView with JavaScript enabled. It
 * first asks the service to create, upload or look up the file, as chosen by the "mode" extra. On
 * status 10000 it loads the editor page for the returned file id with the shared token. A network
 * error, or a back press before the file opens, finishes without setting a result, so the caller
 * sees RESULT_CANCELED.
 */
package com.fendanex.network.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.brarefen.common.utils.ToastUtils;
import com.fendanex.network.api.WpsNetService;
import com.fendanex.network.api.client.WpsDaoRegistry;
import com.fendanex.network.data.entity.ResultBase;
import com.fendanex.network.data.entity.WpsFileModel;

import java.io.File;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 在WPS文档服务的编辑页中编辑文件。mode 35 新建文件(fileType)，mode 36 上传本地文件(filePath、fileName)，
 * 否则编辑服务上已有的文件(fileId)。返回 RESULT_OK，code 0 与 wpsFileModel；服务拒绝会话时 code 为其状态码。
 */
public class EditActivity extends AppCompatActivity {
    public static final int WPS_FILE_CREATE_REQUEST = 35;
    /**
     * editRemoteFile sets no "mode" extra, so mode is 0 and onCreate looks up the file by fileId;
     * fileType is read only in create mode.
     */
    public static final int EDIT_WPS_FILE_TYPE_REQUEST = 37;
    private WebView webView;
    /**
     * Null until the service accepts the file; onBackPressed treats null as "not opened yet".
     */
    private WpsFileModel wpsFileModel;
    private Disposable request;

    public static void editRemoteFile(Activity activity, String fileId, String fileType) {
        Intent intent = new Intent(activity, EditActivity.class);
        intent.putExtra("fileId", fileId);
        intent.putExtra("fileType", fileType);
        activity.startActivityForResult(intent, EDIT_WPS_FILE_TYPE_REQUEST);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps page navigations inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        Intent intent = getIntent();
        // Token and service come from the WpsDaoRegistry singleton, which has to be set up before
        // this activity starts.
        String token = WpsDaoRegistry.getInstance().getToken();
        WpsNetService service = WpsDaoRegistry.getInstance().getWpsNetService();
        Observable<ResultBase<WpsFileModel>> open;
        int mode = intent.getIntExtra("mode", 0);
        if (mode == WPS_FILE_CREATE_REQUEST) {
            open = service.create(token, intent.getStringExtra("fileType"));
        } else if (mode == 36) {
            // The file is read when the request body is written, which happens on the io scheduler
            // because of subscribeOn.
            RequestBody file = RequestBody.create(MediaType.parse("application/octet-stream"), new File(intent.getStringExtra("filePath")));
            open = service.upload(token, intent.getStringExtra("fileName"), file);
        } else {
            open = service.getWpsFile(token, intent.getStringExtra("fileId"));
        }
        request = open.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // 10000 is the status treated as success. Any other status is toasted and
                    // returned as the result code, with wpsFileModel still null in the result.
                    if (result.getStatus() == 10000) {
                        wpsFileModel = result.getData();
                        // "file/edit" is appended directly to the base, so a base ending in "/"
                        // gives ".../file/edit?token=...&fileId=...".
                        webView.loadUrl(WpsDaoRegistry.getInstance().getDelegate().getWpsBaseUrl()
                                + "file/edit?token=" + token + "&fileId=" + wpsFileModel.getFileId());
                    } else {
                        ToastUtils.showShort(result.getMsg());
                        finishWithCode(result.getStatus());
                    }
                }, e -> {
                    ToastUtils.showShort(e.getMessage());
                    finish();
                });
    }

    /** 离开编辑页即完成编辑；文件还未打开时离开则不返回结果 */
    @Override
    public void onBackPressed() {
        if (wpsFileModel == null) {
            finish();
            return;
        }
        // Code 0 tells the caller the user left an opened file, and the result carries the file
        // model.
        finishWithCode(0);
    }

    /**
     * The result is always RESULT_OK; the "code" extra is what tells success from a refused
     * session.
     */
    private void finishWithCode(int code) {
        Intent data = new Intent();
        data.putExtra("code", code);
        data.putExtra("wpsFileModel", wpsFileModel);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing first means a late response cannot call loadUrl on the WebView after it is
        // destroyed; both run on the main thread.
        request.dispose();
        webView.destroy();
        super.onDestroy();
    }
}
