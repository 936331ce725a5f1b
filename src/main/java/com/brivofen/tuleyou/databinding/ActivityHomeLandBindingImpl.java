/*
 * Locates the home layout's views once, then attaches three click commands from HomeViewModel to
 * the tip area, the feedback image and the personal-center block. mapBindings fills a 19-slot
 * array: slots 0 to 3 hold the tagged views and slots 4 to 18 come from the id map. setViewModel
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object's lock and reapplies the commands when either bit is set.
 */
package com.brivofen.tuleyou.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ActivityHomeLandBindingImpl extends ActivityHomeLandBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Covers slots 4 to 18. Slots 0 to 3 belong to the root, txtPersionCenter, ivFeedback and llTip,
   * whose tags the constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_title_bar, 4);
    sViewsWithIds.put(R.id.txt_buy, 5);
    sViewsWithIds.put(R.id.txt_exchange, 6);
    sViewsWithIds.put(R.id.txt_reset, 7);
    sViewsWithIds.put(R.id.txt_limit, 8);
    sViewsWithIds.put(R.id.txt_time_rem, 9);
    sViewsWithIds.put(R.id.iv_refresh, 10);
    sViewsWithIds.put(R.id.iv_dot, 11);
    sViewsWithIds.put(R.id.sf_refresh, 12);
    sViewsWithIds.put(R.id.view_floatball, 13);
    sViewsWithIds.put(R.id.recyclerView, 14);
    sViewsWithIds.put(R.id.iv_rect, 15);
    sViewsWithIds.put(R.id.txt_open, 16);
    sViewsWithIds.put(R.id.ll_nodata, 17);
    sViewsWithIds.put(R.id.txt_free_open, 18);
  }
  /**
   * Held here rather than in the base class because only executeBindings uses it, for the feedback
   * command. It fills slot 2.
   */
  @NonNull
  private final android.widget.ImageView ivFeedback;

  public ActivityHomeLandBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 19 is the array size, one more than the highest slot in the id map, 18.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityHomeLandBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount is 0 because only the model reference is tracked, not any observable field
    // inside it. Each slot is cast to the type the base constructor expects at that position.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.LinearLayout) bindings[3]
        , (com.brivofen.tuleyou.utils.RecyclerCoverFlow) bindings[14]
        , (android.widget.RelativeLayout) bindings[4]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[12]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[8]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (com.brivofen.tuleyou.function.widget.FloatBallView) bindings[13]
        );
    // The layout tags on these views were only needed to find them during mapBindings. They are
    // cleared before setRootTag marks the root with this binding.
    this.homeBg.setTag(null);
    this.llTip.setTag(null);
    this.ivFeedback = (android.widget.ImageView) bindings[2];
    this.ivFeedback.setTag(null);
    this.txtPersionCenter.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit so the first executeBindings attaches the commands even if no
    // model is ever set. This replaces the all-ones start value of mDirtyFlags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, since 0x2 alone already passes the 0x3 test in executeBindings.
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
    // 1 is the same property id that setViewModel passes to notifyPropertyChanged. Any other id
    // returns false and changes nothing.
    if (1 == variableId) {
      setViewModel((com.brivofen.tuleyou.function.maintable.model.HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.brivofen.tuleyou.function.maintable.model.HomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Example: after construction the flags hold 0x2. Setting a model makes them 0x3, and the
      // next executeBindings finds 0x3 & 0x3 non-zero and reads the model's commands.
      mDirtyFlags |= 0x1L;
    }
    // Tells observers of this binding's properties that the model changed before the rebind is
    // queued.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Empty because _localFieldCount is 0, so no field listener is ever registered and this always
    // reports no change.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a change arriving during the rest of this pass
      // sets fresh bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.brivofen.tuleyou.function.maintable.model.HomeViewModel viewModel = mViewModel;
    BindingCommand tipOnClickCommandViewModel = null;
    BindingCommand feedbackOnClickCommandViewModel = null;
    BindingCommand persionCenterOnClickCommandViewModel = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all three commands stay null and are still passed to the
                // adapter below.
                if (viewModel != null) {
                    // read viewModel.feedbackOnClickCommand
                    feedbackOnClickCommandViewModel = viewModel.feedbackOnClickCommand;
                    // read viewModel.persionCenterOnClickCommand
                    persionCenterOnClickCommandViewModel = viewModel.persionCenterOnClickCommand;
                    // read viewModel.tipOnClickCommand
                    tipOnClickCommandViewModel = viewModel.tipOnClickCommand;
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.llTip, tipOnClickCommandViewModel, false);
        me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivFeedback, feedbackOnClickCommandViewModel, false);
        me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.txtPersionCenter, persionCenterOnClickCommandViewModel, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/
}
