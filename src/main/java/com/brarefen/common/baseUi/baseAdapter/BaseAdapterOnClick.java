package com.brarefen.common.baseUi.baseAdapter;

import android.view.View;

/**
 * Item click callback for adapters; it passes the clicked view, the item's position and the item
 * object.
 */
public interface BaseAdapterOnClick {
    void baseOnClick(View v, int position, Object item);
}
