/*
 * Replacement for XRecyclerView (com.jcodecraeer:xrecyclerview, which no registry this build uses serves):
 * a RecyclerView that shows its header views above the adapter's items, starts a refresh when pulled down
 * at the top and let go, starts a load-more when a scroll comes to rest at the end of a list longer than the
 * screen, and ends either with refreshComplete(). Only the members the app calls. The library's animated
 * indicators (its progress styles) are plain status texts here.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int LOADING_FOOTER = REFRESH_HEADER + 1;
    private static final int HEADER = LOADING_FOOTER + 1;
    /** Idle status views keep 1px so that the list keeps them laid out at its ends, ready to grow. */
    private static final int IDLE_HEIGHT = 1;
    private final List<View> headers = new ArrayList<>();
    private final TextView refreshHeader;
    private final TextView loadingFooter;
    private LoadingListener loadingListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float lastY;
    private float pulled;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = statusView(context);
        loadingFooter = statusView(context);
    }

    private static TextView statusView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, IDLE_HEIGHT));
        return view;
    }

    private static void setStatus(TextView view, String text, int height) {
        view.setText(text);
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    /** The library's refresh indicator animation; the status text here has none. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The library's load-more indicator animation; the status text here has none. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        headers.add(view);
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /** Ends a refresh or a load-more. */
    public void refreshComplete() {
        refreshing = false;
        loadingMore = false;
        setStatus(refreshHeader, "", IDLE_HEIGHT);
        setStatus(loadingFooter, "", IDLE_HEIGHT);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new WrapAdapter(adapter));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float pullToRefresh = 60 * getResources().getDisplayMetrics().density;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - lastY;
                lastY = event.getRawY();
                if (loadingListener != null && !refreshing && !canScrollVertically(-1) && (dy > 0 || pulled > 0)) {
                    pulled = Math.max(0, pulled + dy / 2);
                    setStatus(refreshHeader, pulled > pullToRefresh ? "释放立即刷新" : "下拉刷新", Math.max(IDLE_HEIGHT, (int) pulled));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulled > pullToRefresh) {
                    refreshing = true;
                    setStatus(refreshHeader, "正在刷新...", LayoutParams.WRAP_CONTENT);
                    loadingListener.onRefresh();
                } else if (!refreshing) {
                    setStatus(refreshHeader, "", IDLE_HEIGHT);
                }
                pulled = 0;
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == SCROLL_STATE_IDLE && loadingListener != null && !refreshing && !loadingMore
                && canScrollVertically(-1) && !canScrollVertically(1)) {
            loadingMore = true;
            setStatus(loadingFooter, "正在加载...", LayoutParams.WRAP_CONTENT);
            loadingListener.onLoadMore();
        }
    }

    /** The refresh header, the header views, the adapter's items, then the load-more footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter<ViewHolder> items;

        WrapAdapter(Adapter<ViewHolder> items) {
            this.items = items;
            items.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return headers.size() + items.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return REFRESH_HEADER;
            }
            if (position <= headers.size()) {
                return HEADER + position - 1;
            }
            if (position == getItemCount() - 1) {
                return LOADING_FOOTER;
            }
            return items.getItemViewType(position - headers.size() - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == REFRESH_HEADER || viewType == LOADING_FOOTER
                    || (viewType >= HEADER && viewType < HEADER + headers.size())) {
                View view = viewType == REFRESH_HEADER ? refreshHeader
                        : viewType == LOADING_FOOTER ? loadingFooter : headers.get(viewType - HEADER);
                return new ViewHolder(view) {
                };
            }
            return items.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            int item = position - headers.size() - 1;
            if (item >= 0 && item < items.getItemCount()) {
                items.onBindViewHolder(holder, item);
            }
        }
    }
}
