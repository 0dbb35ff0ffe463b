/*
 * Asks the user for a file name in a dialog that back presses and outside taps cannot close. Both
 * buttons route to onViewClicked. The no button dismisses the dialog and calls onNo, while the yes
 * button passes the typed text to onConfirm. An empty entry keeps the dialog open.
 */
package com.brarefen.wordone.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.hainan.ydbg.R;

public class FileNameInputDialog extends AppCompatDialog {

    /**
     * Assigned in onCreate, so it is null until the dialog has been created.
     */
    EditText tvEdit;
    private FileNameInputCallback callback;

    public FileNameInputDialog(@NonNull Context context,@NonNull FileNameInputCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_filename_input);
        tvEdit = findViewById(R.id.et_filename);
        TextView tvNo = findViewById(R.id.tv_no);
        TextView tvYes = findViewById(R.id.tv_yes);

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        });

        // With both turned off, the user can leave only through the two buttons, and each of them
        // calls the callback.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Expects one of the two button views; any other id falls through the switch and nothing
     * happens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_no:
                dismiss();
                callback.onNo();
                break;
            case R.id.tv_yes:
                String fileName = tvEdit.getText().toString();
                // TextUtils.isEmpty is true only for null or zero-length text, so a name made of
                // spaces passes; on empty text a long toast shows and the method returns before
                // dismiss, leaving the dialog open for another try.
                if (TextUtils.isEmpty(fileName)) {
                    Toast.makeText(getContext(), "请输入手机号", Toast.LENGTH_LONG).show();
                    return;
                }
                // The dialog is dismissed before onConfirm runs, and the text is passed exactly as
                // typed, without trimming.
                dismiss();
                callback.onConfirm(fileName);
                break;
        }
    }

    public interface FileNameInputCallback {
        void onConfirm(String fileName);

        void onNo();
    }
}
