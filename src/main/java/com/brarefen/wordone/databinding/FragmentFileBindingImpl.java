/*
 * Concrete binding for a layout whose root LinearLayout holds six views looked up by id.
 * mapBindings fills a seven-slot array from the root and the id table; the constructor hands slots
 * 1 to 6 to the base class in order and keeps slot 0 as the root. Because no variables are bound,
 * invalidateAll only marks one dirty bit and requests a rebind, and the resulting executeBindings
 * just clears that bit.
 */
package com.brarefen.wordone.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hainan.ydbg.R;

public class FragmentFileBindingImpl extends FragmentFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the array slot for that id, and the constructor's casts read the same
        // slots, so the table and the casts must change together.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.ig_add, 2);
        sViewsWithIds.put(R.id.ig_placeholder, 3);
        sViewsWithIds.put(R.id.rv_context, 4);
        sViewsWithIds.put(R.id.tv_1, 5);
        sViewsWithIds.put(R.id.tv_placeholder, 6);
    }
    @NonNull
    private final LinearLayout boundView0;

    public FragmentFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at index 0 plus the six registered ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        this.boundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared, after which setRootTag attaches this binding to the root
        // view.
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit; setting it keeps hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit starts set, and invalidateAll in the constructor then narrows it to 0x1; both
     * values count as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
