/*
 * Shows a local file in a TbsReaderView that fills the content area, with the file's name as the
 * title. onCreate reads the path from the intent, builds the reader, and opens the file only when
 * preOpen accepts its extension. onDestroy stops the reader.
 */
package com.brarefen.wordone.ui.activity.yulan;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.FileUtils;
import com.brarefen.wordone.databinding.ActivityYulanBinding;
import com.hainan.ydbg.R;
import com.tencent.smtt.sdk.TbsReaderView;

/**
 * 模板预览：用腾讯TBS的 TbsReaderView 打开本地文件(extra localPath)
 */
public class YulanActivity extends AppCompatActivity {
    private TbsReaderView readerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityYulanBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_yulan);
        String localPath = getIntent().getStringExtra("localPath");
        binding.include.tvTitle.setText(FileUtils.getFileName(localPath));
        binding.include.ivBack.setOnClickListener(v -> finish());
        readerView = new TbsReaderView(this, (action, args, result) -> {
        });
        binding.layoutContent.addView(readerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Bundle bundle = new Bundle();
        bundle.putString(TbsReaderView.KEY_FILE_PATH, localPath);
        // The reader gets the external cache directory as its scratch folder, alongside the file
        // path.
        bundle.putString(TbsReaderView.KEY_TEMP_PATH, getExternalCacheDir().getPath());
        // If preOpen returns false for this extension, openFile is skipped and the content area
        // stays empty.
        if (readerView.preOpen(FileUtils.getFileExtension(localPath), false)) {
            readerView.openFile(bundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        readerView.onStop();
    }
}
