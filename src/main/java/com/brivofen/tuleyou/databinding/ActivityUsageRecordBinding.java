/*
 * Holds typed references to the ten views of the `activity_usage_record` layout and a bindable
 * usage-record view model slot. The static `inflate` and `bind` factories all resolve to
 * `ViewDataBinding.inflateInternal` or `bind` with that one layout resource, substituting the
 * default binding component when the caller gives none. `ActivityUsageRecordBindingImpl` fills the
 * view fields and implements `setViewModel`. Callers inflate or bind first and then set the view
 * model, because click commands are attached only on the rebind that setting it schedules.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.setting.model.UsageRecordViewModel;

public abstract class ActivityUsageRecordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBackRecord;

    @NonNull
    public final LinearLayout llSelTime;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rlEndTime;

    @NonNull
    public final RelativeLayout rlStartTime;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final SmartRefreshLayout sfRefresh;

    @NonNull
    public final TextView tvEndTime;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvTitle;

    @Bindable
    protected UsageRecordViewModel mViewModel;

    /**
     * The views arrive already located and cast by the subclass, so the parameter order here must
     * match the order the subclass passes `bindings` entries; `_localFieldCount` tells the base
     * class how many observable fields it tracks.
     */
    protected ActivityUsageRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBackRecord, LinearLayout llSelTime, RecyclerView recyclerView,
        RelativeLayout rlEndTime, RelativeLayout rlStartTime, RelativeLayout rlTitleBar,
        SmartRefreshLayout sfRefresh, TextView tvEndTime, TextView tvStartTime, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackRecord = ivBackRecord;
        this.llSelTime = llSelTime;
        this.recyclerView = recyclerView;
        this.rlEndTime = rlEndTime;
        this.rlStartTime = rlStartTime;
        this.rlTitleBar = rlTitleBar;
        this.sfRefresh = sfRefresh;
        this.tvEndTime = tvEndTime;
        this.tvStartTime = tvStartTime;
        this.tvTitle = tvTitle;
    }

    /**
     * The implementation stores the model, marks it dirty and requests a rebind, so the views
     * change on the next binding pass rather than immediately.
     */
    public abstract void setViewModel(@Nullable UsageRecordViewModel viewModel);

    @Nullable
    public UsageRecordViewModel getViewModel() {
        // Returns null before any model has been set, and also after a null one has been set.
        return mViewModel;
    }

    @NonNull
    public static ActivityUsageRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default component, so callers without a custom component can
        // stay off the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUsageRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent is only used when `attachToRoot` is true or to supply layout parameters; with
        // a null root, the layout's root attributes that depend on a parent are not applied.
        return ViewDataBinding.<ActivityUsageRecordBinding>inflateInternal(inflater, R.layout.activity_usage_record, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUsageRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUsageRecordBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and never attaches, leaving the caller to add `getRoot()` to a
        // hierarchy.
        return ViewDataBinding.<ActivityUsageRecordBinding>inflateInternal(inflater, R.layout.activity_usage_record, null, false, component);
    }

    @NonNull
    public static ActivityUsageRecordBinding bind(@NonNull View view) {
        // For a view hierarchy that is already inflated; it must come from
        // `activity_usage_record`, or the lookup in `bind` does not yield this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUsageRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the layout id mapping to this binding class.
        return (ActivityUsageRecordBinding)bind(component, view, R.layout.activity_usage_record);
    }
}
