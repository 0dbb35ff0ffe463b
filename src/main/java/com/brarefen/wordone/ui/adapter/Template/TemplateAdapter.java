/*
 * Binds each template item to a list row: the name, view count and share count go in as text, and
 * the image loads through Glide with rounded corners. The image, the edit area and the share area
 * each get a click listener. All three pass the clicked view, the row position and the item at
 * that position to the one callback given to the constructor. The caller tells the three actions
 * apart by the clicked view's id.
 */
package com.brarefen.wordone.ui.adapter.Template;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.hainan.ydbg.R;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.MyRecylerViewHolder;
import com.brarefen.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.brarefen.wordone.model.entity.TemplateFileModel;

import java.util.List;

public class TemplateAdapter extends BaseRecylerAdapter<TemplateFileModel> {
    private Context context;
    /**
     * May be null; every click handler checks it first, so a null callback makes the three clicks
     * do nothing.
     */
    private BaseAdapterOnClick onClick;

    public TemplateAdapter(Context context, List<TemplateFileModel> datas,
                      int layoutId, BaseAdapterOnClick onClick) {
        super(context, datas, layoutId);
        this.context = context;
        this.onClick = onClick;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, final int position) {
        holder.setText(R.id.tv_name,mDatas.get(position).getName());
        // Concatenating with an empty string turns the numeric count into text before it is set on
        // the view.
        holder.setText(R.id.tv_see_num,"" + mDatas.get(position).getSee_num());
        holder.setText(R.id.tv_share_num,"" + mDatas.get(position).getShare_num());
        //圆角显示
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
        Glide.with(context)
                .load(mDatas.get(position).getImg())
                .apply(options)
                .into(holder.getImageView(R.id.iv_image));
        // The handler uses the position captured when this row was bound and reads mDatas at that
        // index only when the click happens.
        holder.getImageView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.baseOnClick(v, position, mDatas.get(position));
                }
            }
        });

        holder.getView(R.id.layout_edit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.baseOnClick(v, position, mDatas.get(position));
                }
            }
        });
        holder.getView(R.id.layout_share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.baseOnClick(v, position, mDatas.get(position));
                }
            }
        });
    }
}
