/*
 * Shows a message with a cancel and a confirm button, using the dialog style passed to the base
 * Dialog. The constructor only stores the message, and the texts are put into the views when
 * onCreate inflates the layout. Either button dismisses the dialog first and then calls onCancel
 * or onYes on the listener, if one has been set.
 */
package com.brarefen.wordone.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hainan.ydbg.R;

public class CommonTipsDialog extends Dialog {

    private TextView contentView;
    private TextView cancelView;
    private TextView confirmView;

    /**
     * Optional and set through setListener; while it is null the buttons only dismiss the dialog.
     */
    private TipsClickListener listener;
    private String message = "";
    private String cancelText = "取消";
    private String confirmText = "确定";
    private boolean enabled = true;

    public CommonTipsDialog(@NonNull Context context, String message) {
        super(context, R.style.StyleBaseDialog);
        this.message = message;
    }

    /**
     * Runs from onCreate after setContentView, because findViewById finds these views only once
     * the layout is inflated.
     */
    private void initViews() {
        contentView = findViewById(R.id.tvContent);
        cancelView = findViewById(R.id.tvCancel);
        confirmView = findViewById(R.id.tvConfirm);
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);
        contentView.setText(message);

        cancelView.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);
    }

    public void setListener(TipsClickListener listener) {
        this.listener = listener;
    }

    /**
     * One handler serves both buttons and picks the action by the clicked view's id; any other id
     * does nothing.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tvCancel) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            } else if (id == R.id.tvConfirm) {
                dismiss();
                if (listener != null) {
                    listener.onYes();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tips_layout);
        initViews();

    }

    public interface TipsClickListener {
        void onYes();
        void onCancel();
    }
}
