/*
 * Shows VideoModel titles as tappable text items and highlights one selected position. The index
 * field holds that position: setData sets it along with the list, and a tap reports the item to
 * the XuanjiItemCallback, then moves index to the tapped position and refreshes so the highlight
 * follows. Bound views carry their position as a tag, which a single shared click listener reads
 * back.
 */
package com.brarefen.wordone.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hainan.ydbg.R;
import com.brarefen.wordone.model.entity.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class XuanjiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Position of the highlighted item; its default of 0 highlights the first row until setData or
     * a tap sets it.
     */
    private int index;
    private List<VideoModel> list = new ArrayList<>();
    private XuanjiItemCallback callback;

    public XuanjiAdapter(@NonNull Context context, @NonNull XuanjiItemCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        VideoModel showBean = list.get(position);
        viewHolder.tv.setText(showBean.title);
        // The selected row gets white text and every other row black; both branches set a colour
        // because views are reused.
        if (position == index) {
            viewHolder.tv.setTextColor(context.getResources().getColor(com.kwad.sdk.R.color.white));
        } else {
            viewHolder.tv.setTextColor(context.getResources().getColor(com.kwad.sdk.R.color.black));
        }
        // The position tag lets the shared listener find this row's model.
        viewHolder.tv.setTag(position);
        viewHolder.tv.setOnClickListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                int position = (int) tag;
                switch (v.getId()) {
                    case R.id.tv:
                        // The callback runs before index changes, so the previous position is
                        // still the highlighted one while it runs.
                        callback.onItemClick(position, list.get(position));
                        index = position;
                        // A full refresh redraws both the old and the new highlighted rows.
                        notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_xuanji, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        ViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv);
        }
    }

    /**
     * index is stored without a check against the list size; a value outside it leaves no row
     * highlighted.
     */
    public void setData(@NonNull List<VideoModel> list, int index) {
        this.list.clear();
        this.list.addAll(list);
        this.index = index;
        notifyDataSetChanged();
    }

    public interface XuanjiItemCallback {
        void onItemClick(int position, VideoModel model);
    }
}
