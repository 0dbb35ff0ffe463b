/*
 * A two-button tip dialog whose message is fixed at construction. Views are looked up in onCreate
 * after setContentView, so initViews cannot run earlier. Both buttons share one click listener
 * that dismisses the dialog and then notifies the optional DialogClickListener.
 */
package com.lorvadex.module_user.weight.dialog;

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
    private String content="";
    private String cancelText="取消";
    private String confirmText="确定";
    private DialogClickListener callback;
    private boolean cancelable=true;

    public CommonTipsDialog(@NonNull Context context,String content) {
        super(context, R.style.StyleBaseDialog);
        this.content=content;
    }

    private void initViews() {
        contentView=findViewById(R.id.tvContent);
        cancelView=findViewById(R.id.tvCancel);
        confirmView=findViewById(R.id.tvConfirm);

        cancelView.setText(cancelText);
        confirmView.setText(confirmText);
        contentView.setText(content);

        cancelView.setOnClickListener(clickListener);
        confirmView.setOnClickListener(clickListener);
    }

    /**
     * Dismissing before the callback means the handler runs after this dialog is gone; clicks from
     * any other view are ignored.
     */
    View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id=v.getId();
            if(id==R.id.tvCancel){
                CommonTipsDialog.this.dismiss();
                if(callback!=null) callback.onCancel();
            }else if(id==R.id.tvConfirm){
                CommonTipsDialog.this.dismiss();
                if(callback!=null) callback.onYes();
            }
        }
    };

    /**
     * Can be set before or after the dialog is shown, since the listener reads it only at click
     * time.
     */
    public void setCallback(DialogClickListener callback){
        this.callback=callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, or its findViewById calls would return null.
        setContentView(R.layout.dialog_common_tips_layout);
        initViews();
    }

    public interface DialogClickListener{
        void onCancel();
        void onYes();
    }
}
