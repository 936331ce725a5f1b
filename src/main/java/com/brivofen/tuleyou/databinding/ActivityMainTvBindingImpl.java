/*
 * Concrete binding for activity_main_tv: a static table maps five view ids to slots 1 to 5 of a
 * six-slot array, and the root FrameLayout sits at slot 0. The constructor passes those slots to
 * the parent, clears the root's tag and requests a first bind. No view attribute reads the view
 * model, so the dirty-flag word only marks pending work and executeBindings clears it.
 */
package com.brivofen.tuleyou.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.brivofen.tuleyou.R;

public class ActivityMainTvBindingImpl extends ActivityMainTvBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These numbers are the array indices the constructor reads; tabLl is slot 3 and
        // tab_Layout slot 4, which is why bindings[4] is passed before bindings[3] to match the
        // parent's parameter order.
        sViewsWithIds.put(R.id.exo_play_view, 1);
        sViewsWithIds.put(R.id.iv_logo, 2);
        sViewsWithIds.put(R.id.tabLl, 3);
        sViewsWithIds.put(R.id.tab_Layout, 4);
        sViewsWithIds.put(R.id.vp, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * All bits set at first, then replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMainTvBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the array size: the root plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMainTvBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SurfaceView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.GridView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (ViewPager) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root layout's own tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind is requested only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh, and any nonzero value keeps hasPendingBindings true.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only variable id 1 is accepted as the view model; other ids return false, and an object
        // of another type throws ClassCastException.
        if (1 == variableId) {
            setViewModel((com.brivofen.tuleyou.function.maintable.model.MainTVViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.brivofen.tuleyou.function.maintable.model.MainTVViewModel ViewModel) {
        // Stores the value without a dirty bit or notification, so no rebind follows a change.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing here reads the view model, so clearing the flags is the whole bind.
            mDirtyFlags = 0;
        }
    }
}
