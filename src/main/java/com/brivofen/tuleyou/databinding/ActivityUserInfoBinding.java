/*
 * Holds typed references to the fourteen views of the `activity_user_info` layout and a bindable
 * person-info view model slot. There are six tappable item rows, the title bar and seven text
 * views. The static `inflate` and `bind` factories all go through `ViewDataBinding` with that
 * layout resource, using the default component when none is given. `ActivityUserInfoBindingImpl`
 * supplies the views and implements `setViewModel`, which has to be called before the item rows
 * and back button respond to taps.
 */
package com.brivofen.tuleyou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.function.user.model.PersonInfoViewModel;

public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llItemAge;

    @NonNull
    public final LinearLayout llItemBumen;

    @NonNull
    public final LinearLayout llItemCompany;

    @NonNull
    public final LinearLayout llItemName;

    @NonNull
    public final LinearLayout llItemSex;

    @NonNull
    public final LinearLayout llItemZhiwei;

    @NonNull
    public final RelativeLayout rlTitleBar;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final TextView tvBumen;

    @NonNull
    public final TextView tvCompany;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSex;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvZhiwei;

    /**
     * Written only by the subclass's `setViewModel`; null until then.
     */
    @Bindable
    protected PersonInfoViewModel mViewModel;

    /**
     * Parameter order is fixed: the subclass passes array entries positionally, so reordering
     * fields here without changing the casts there puts views in the wrong fields.
     */
    protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout llItemAge, LinearLayout llItemBumen, LinearLayout llItemCompany,
        LinearLayout llItemName, LinearLayout llItemSex, LinearLayout llItemZhiwei,
        RelativeLayout rlTitleBar, TextView tvAge, TextView tvBumen, TextView tvCompany,
        TextView tvName, TextView tvSex, TextView tvTitle, TextView tvZhiwei) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llItemAge = llItemAge;
        this.llItemBumen = llItemBumen;
        this.llItemCompany = llItemCompany;
        this.llItemName = llItemName;
        this.llItemSex = llItemSex;
        this.llItemZhiwei = llItemZhiwei;
        this.rlTitleBar = rlTitleBar;
        this.tvAge = tvAge;
        this.tvBumen = tvBumen;
        this.tvCompany = tvCompany;
        this.tvName = tvName;
        this.tvSex = tvSex;
        this.tvTitle = tvTitle;
        this.tvZhiwei = tvZhiwei;
    }

    /**
     * Implementations store the model and request a rebind; the views update on the next binding
     * pass.
     */
    public abstract void setViewModel(@Nullable PersonInfoViewModel viewModel);

    @Nullable
    public PersonInfoViewModel getViewModel() {
        // Null before a model is set or after a null one is set.
        return mViewModel;
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component so callers can avoid the deprecated four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // `attachToRoot` true adds the inflated root under `root`; false only uses `root`, if
        // non-null, for layout parameters.
        return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is involved, so the caller attaches `getRoot()` itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Root is null and attach is false, so layout parameters from a parent are not applied.
        return ViewDataBinding.<ActivityUserInfoBinding>inflateInternal(inflater, R.layout.activity_user_info, null, false, component);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View view) {
        // Binds to an already inflated hierarchy, which must come from `activity_user_info`.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the lookup is keyed on this layout id.
        return (ActivityUserInfoBinding)bind(component, view, R.layout.activity_user_info);
    }
}
