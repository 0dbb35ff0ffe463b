/*
 * Shows a list of WpsFileModel rows, each with a name, a creation time and a readable size, and
 * forwards taps to the ItemActionListener given at construction. The adapter owns its backing
 * list: setData replaces its contents with the caller's elements, addData appends one,
 * deleteWpsFile removes one by equality, and each calls notifyDataSetChanged so every visible row
 * is rebound. Each bind stores the row's position as a view tag, and the click handlers read that
 * tag back to find the model.
 */
package com.brarefen.wordone.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hainan.ydbg.R;
import com.brarefen.wordone.util.VTBStringUtils;
import com.brarefen.wordone.util.VTBTimeUtils;
import com.fendanex.network.data.entity.WpsFileModel;

import java.util.ArrayList;
import java.util.List;

public class FileItemAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter keeps its own list and copies elements into it, so later changes to a caller's
     * list are not seen until setData is called again.
     */
    private List<WpsFileModel> list = new ArrayList<>();
    private ItemActionListener selectListener;

    public FileItemAdapter(@NonNull Context context, @NonNull ItemActionListener listener) {
        super();
        this.context = context;
        this.selectListener = listener;
    }

    public void addData(WpsFileModel model) {
        list.add(model);
        notifyDataSetChanged();
    }

    /**
     * Removes the first element equal to the model; when nothing matches, the list is left as is
     * and no refresh is fired.
     */
    public void deleteWpsFile(WpsFileModel model) {
        if (list.contains(model)) {
            list.remove(model);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WpsFileViewHolder viewHolder = (WpsFileViewHolder) holder;
        WpsFileModel model = list.get(position);
        viewHolder.file_name.setText(model.getName());
        // The pattern holds only month, day, hour and minute, so no year is shown for the creation
        // time.
        viewHolder.file_createtime.setText(VTBTimeUtils.formatDateTime(model.getCreateTime(), "MM月dd日 HH:mm"));
        viewHolder.fileSize.setText(VTBStringUtils.generatorFileSizeStrValue(model.getSize()));
        // The position is stored as a tag so the click handler can tell which row was tapped; the
        // tags are rewritten on every bind, so a recycled holder reports its current row.
        viewHolder.cell_item.setTag(position);
        viewHolder.cell_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag instanceof Integer) {
                    int position = (int) tag;
                    // The id matches because cell_item was looked up by v_item_btn; a view with
                    // any other id is ignored.
                    switch (v.getId()) {
                        case R.id.v_item_btn:
                            selectListener.onItemClick(position, list.get(position));
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        viewHolder.img_more.setTag(position);
        viewHolder.img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag instanceof Integer) {
                    int position = (int) tag;
                    switch (v.getId()) {
                        case R.id.img_more:
                            // The more button itself is passed along with the row's position and
                            // model, so the listener has the view that was tapped.
                            selectListener.onMoreClick(position, list.get(position), viewHolder.img_more);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cell_file_item, parent, false);
        return new WpsFileViewHolder(view);
    }


    static class WpsFileViewHolder extends RecyclerView.ViewHolder {
        TextView file_name;
        View cell_item;
        ImageView img_more;
        TextView file_createtime;
        TextView fileSize;

        /**
         * Looks up the row's child views once per holder, so binding only has to set their
         * content.
         */
        WpsFileViewHolder(View view) {
            super(view);
            file_name = view.findViewById(R.id.id_file_name);
            file_createtime = view.findViewById(R.id.id_create_time);
            fileSize = view.findViewById(R.id.id_file_size);
            img_more = view.findViewById(R.id.img_more);
            cell_item = view.findViewById(R.id.v_item_btn);
        }
    }

    public void setData(@NonNull List<WpsFileModel> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Callbacks for a tap on the row body and a tap on the more button; both receive the position
     * read from the view's tag.
     */
    public interface ItemActionListener {
        void onItemClick(int position, WpsFileModel model);

        void onMoreClick(int position, WpsFileModel model, View v);
    }

}
