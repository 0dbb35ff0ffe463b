/*
 * A title bar view that inflates its layout into itself and, on construction, sets the title,
 * right text menu, right icon and back icon from XML attributes. All constructors lead to the
 * three-argument one, which reads the attributes before initViews, because initViews depends on
 * them. Clicks go to optional ClickCallback listeners that receive an id. The back icon finishes
 * the hosting Activity when no listener is set. Public setters change text, icons and listeners
 * later.
 */
package com.lorvadex.module_user.weight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brarefen.modulenet.listener.ClickCallback;
import com.hainan.ydbg.R;

@SuppressLint("AppCompatCustomView")
public class MyActionBar extends RelativeLayout {
    private String title = "";//标题
    private String rightMenuName = "";//右上角menu title
    /**
     * Resource ids use 0 for "not set", matching the default passed to getResourceId, so each use
     * checks for both null and 0.
     */
    private Integer rightIconRes = null;//右上角icon
    private Integer leftIconRes = null;//左上角icon
    private Integer defaultBackIconRes = R.mipmap.base_user_fanhui;
    private Integer iconColor = null;
    private Integer backgroundColor = Color.parseColor("#141416");
    /**
     * Holds a color resource id, not a color value; it is resolved with getResources().getColor
     * when applied.
     */
    private Integer titleColor = null;
    private Integer defaultTitleColor = R.color.tabTitleColor;
    private Integer rightMenuColorRes = null;
    private Integer defaultMenuColor = R.color.menuColor;
    private boolean showLeftIcon = true;

    public TextView titleView;
    public RelativeLayout actionBarContainer;
    public TextView rightMenuView;
    public ImageView backIconView;
    public ImageView rightIconView;

    protected Context context;
    protected View rootView;
    /**
     * Set only through the setters and null until then; each click handler checks its listener for
     * null before calling it.
     */
    ClickCallback<Integer> leftIconClickListener;
    ClickCallback<Integer> rightIconClickListener;
    ClickCallback<Integer> rightTextClickListener;

    public MyActionBar(Context context) {
        this(context, null);
    }

    public MyActionBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = getContext();
        //加载自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyActionBar);
        title = typedArray.getString(R.styleable.MyActionBar_batTitle);
        rightMenuName = typedArray.getString(R.styleable.MyActionBar_rightmenuname);
        rightIconRes = typedArray.getResourceId(R.styleable.MyActionBar_righticon, 0);
        leftIconRes = typedArray.getResourceId(R.styleable.MyActionBar_barlefticon, 0);
        titleColor = typedArray.getResourceId(R.styleable.MyActionBar_title_color, 0);
        rightMenuColorRes = typedArray.getResourceId(R.styleable.MyActionBar_rightmenuname_color, 0);
        showLeftIcon = typedArray.getBoolean(R.styleable.MyActionBar_show_left_icon, true);
        typedArray.recycle();
        //加载View
        initViews();
    }

    /**
     * Passing this as the inflate root attaches the layout as children of the bar, so findViewById
     * on rootView finds the views inside it.
     */
    private void initViews() {
        //1.加载布局
        rootView = RelativeLayout.inflate(context, R.layout.base_action_bar_layout, this);
        //2.findViewById
        titleView = rootView.findViewById(R.id.tv_action_title);
        actionBarContainer = rootView.findViewById(R.id.action_bar_container);
        rightMenuView = rootView.findViewById(R.id.right_text_btn);
        backIconView = rootView.findViewById(R.id.back_close);
        rightIconView = rootView.findViewById(R.id.right_img_btn);

        //3.配置View的属性
        titleView.setText(title);
        // The default back icon is set first and is replaced further down only when a left icon
        // attribute was given.
        backIconView.setImageResource(defaultBackIconRes);
        if (showLeftIcon) {
            backIconView.setVisibility(View.VISIBLE);
        } else {
            backIconView.setVisibility(View.GONE);
        }

        if (titleColor != null && titleColor != 0) {
            titleView.setTextColor(getResources().getColor(titleColor));
        }
        // With no menu name the text view is hidden and gets no click listener; setRightMenuColor
        // can still show and wire it later.
        if (rightMenuName == null || rightMenuName.equals("")) {
            rightMenuView.setVisibility(View.GONE);
        } else {
            rightMenuView.setVisibility(View.VISIBLE);
            rightMenuView.setText(rightMenuName);
            if (rightMenuColorRes != null && rightMenuColorRes != 0) {
                rightMenuView.setTextColor(getResources().getColor(rightMenuColorRes));
            }
            /**
             * 设置Click事件
             */
            rightMenuView.setOnClickListener((v -> {
                onRightMenuClick(v);
            }));
        }
        /**
         * 左上角btn click
         */
        backIconView.setOnClickListener((v -> {
            onLeftIconClick(v);
        }));
        if (leftIconRes != null && leftIconRes != 0) {
            backIconView.setImageResource(leftIconRes);

        }
        // The right icon is made visible and clickable only when a resource was supplied;
        // otherwise it keeps the layout's own visibility.
        if (rightIconRes != null && rightIconRes != 0) {
            rightIconView.setImageResource(rightIconRes);
            rightIconView.setVisibility(View.VISIBLE);

            rightIconView.setOnClickListener((v -> {
                onRightImageClick(v);
            }));
        }

    }


    private void onRightMenuClick(View v) {
        if (rightTextClickListener != null) rightTextClickListener.onClick(v.getId());
    }

    private void onLeftIconClick(View v) {
        // Without a listener the back icon finishes the screen, which requires the view's context
        // to be an Activity; otherwise the cast throws ClassCastException.
        if (leftIconClickListener != null) {
            leftIconClickListener.onClick(v.getId());
        } else {
            ((Activity) context).finish();
        }

    }

    private void onRightIconClick(View v) {
        if (rightIconClickListener != null) rightIconClickListener.onClick(v.getId());
    }

    /**
     * Handles the right icon when it was set from XML; setRightIcon wires onRightIconClick
     * instead, with the same effect.
     */
    private void onRightImageClick(View v) {
        if (rightIconClickListener != null) rightIconClickListener.onClick(v.getId());
    }

    /**
     * Passes 0 rather than the view id, so after setRightMenuColor the text-click callback always
     * receives 0.
     */
    private void onRightMenuTapped(View v) {
        if (rightTextClickListener != null) rightTextClickListener.onClick(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }




    /***********************event click listener*******************************************/

    public void setLeftIconClick(ClickCallback<Integer> clickListener) {
        this.leftIconClickListener = clickListener;
    }

    /**
     * Puts the drawable to the right of the menu text; any failure while loading it is swallowed
     * and leaves the menu unchanged.
     */
    public void setRightDrawble(int drawbleRes) {
        try {
            Drawable drawble = getResources().getDrawable(drawbleRes);
            rightMenuView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawble, null);
        } catch (Exception e) {
        }

    }

    /**
     * Also makes the icon visible and replaces its click handler, so it works even when no right
     * icon attribute was set.
     */
    public void setRightIcon(int res) {
        if (rightIconView != null) {
            rightIconView.setVisibility(View.VISIBLE);
            rightIconView.setImageResource(res);
            rightIconView.setOnClickListener(((v) -> {
                onRightIconClick(v);
            }));
        }
    }

    public void setRightIconClick(ClickCallback<Integer> clickListener) {
        this.rightIconClickListener = clickListener;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
     * "#12"; the call also shows the menu and replaces its click handler.
     */
    public void setRightMenuColor(String hexColor) {
        rightMenuView.setTextColor(Color.parseColor(hexColor));
        rightMenuView.setVisibility(VISIBLE);
        rightMenuView.setOnClickListener((view) -> {
            onRightMenuTapped(view);
        });
    }

    /**
     * Changes only the text, so a menu hidden at construction stays hidden until
     * setRightMenuNameIsShow or setRightMenuColor shows it.
     */
    public void setRightMenuName(String title) {
        rightMenuView.setText(title);
    }

    /**
     * 显示与隐藏右边菜单名称
     * @param visibility
     */
    public void setRightMenuNameIsShow(int visibility){
        rightMenuView.setVisibility(visibility);
    }

    public void setRightTextClick(ClickCallback<Integer> callback) {
        this.rightTextClickListener = callback;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
