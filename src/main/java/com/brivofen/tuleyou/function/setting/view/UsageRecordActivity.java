/*
 * Lists usage records with pull-to-refresh, load-more and an optional date range. The start and
 * end TextViews show the placeholder "请选择" until a date is picked. While either one still shows
 * it, every request sends empty strings, which is the same as the first, unfiltered load.
 * timeSelEvent carries 1 or 2 to choose which field the picker fills. Picking, refreshing and
 * loading more all call usageRecord with the end time before the start time. A refresh or a new
 * range sets viewModel.current back to mPage, while load-more keeps the current page.
 */
package com.brivofen.tuleyou.function.setting.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseActivity;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.databinding.ActivityUsageRecordBinding;
import com.brivofen.tuleyou.function.setting.adapter.UsageRecordAdapter;
import com.brivofen.tuleyou.function.setting.model.UsageRecordViewModel;
import com.brivofen.tuleyou.utils.LogUtil;
import com.brivofen.tuleyou.utils.OptionsPickerViewUtil;

public class UsageRecordActivity extends AppBaseActivity<ActivityUsageRecordBinding, UsageRecordViewModel> implements OnRefreshListener, OnLoadMoreListener {
    private final String TAG = "UsageRecordActivity";
    private OptionsPickerViewUtil optionsPickerViewUtil;
    /**
     * Both are copied from the TextViews on each refresh or load-more. They are not kept between
     * calls.
     */
    private String startTime;
    private String endTime;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_usage_record;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public UsageRecordViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this)).get(UsageRecordViewModel.class);
    }

    @Override
    public void initData() {
        // The adapter is stored on the view model, which fills it, and emptyEvent sets its empty
        // view.
        viewModel.adapter = new UsageRecordAdapter();
        binding.recyclerView.setAdapter(viewModel.adapter);
        initSelTime();
        initRefresh();
        binding.ivBackRecord.setOnFocusChangeListener(this);
    }

    private void initRefresh() {
        binding.sfRefresh.setRefreshHeader(new ClassicsHeader(this))
                .setRefreshFooter(new ClassicsFooter(this))
                .setOnRefreshListener(this);
        // Load-more is registered here alongside refresh, so both callbacks below are active.
        binding.sfRefresh.setOnLoadMoreListener(this);
    }

    private void initSelTime() {
        optionsPickerViewUtil = new OptionsPickerViewUtil(this);
        // The first load passes empty strings, meaning no date range, because neither field has
        // been picked yet.
        viewModel.usageRecord("", "");
    }

    @Override
    public void initViewObservable() {
        viewModel.emptyEvent.observe(this, unused -> {
            // The layout is inflated with no parent and set as the adapter's empty view.
            // notifyDataSetChanged then redraws the list so the empty view shows.
            View emptyView = getLayoutInflater().inflate(R.layout.activity_null_data, null);
            viewModel.adapter.setEmptyView(emptyView);
            LogUtil.e(TAG, "执行了空布局");
            viewModel.adapter.notifyDataSetChanged();
        });

        viewModel.timeSelEvent.observe(this, integer -> {
            // The picked date goes to the field chosen by integer: 1 is start, 2 is end. Any other
            // value changes neither field but still runs the check below.
            optionsPickerViewUtil.timePicker("2023-05-23", new OptionsPickerViewUtil.TimerPickerListener() {
                @Override
                public void selectTime(String date) {
                    LogUtil.e(TAG, "选择的时间为：" + date);
                    if (integer == 1) {
                        binding.tvStartTime.setText(date);
                    }

                    if (integer == 2) {
                        binding.tvEndTime.setText(date);
                    }

                    // contentEquals compares against the CharSequence from getText(). A filtered
                    // reload happens only once both fields hold real dates.
                    if (!"请选择".contentEquals(binding.tvStartTime.getText()) && !"请选择".contentEquals(binding.tvEndTime.getText())) {
                        // Setting current back to mPage makes a new range load from that page
                        // rather than continue the old paging.
                        viewModel.current = viewModel.mPage;
                        viewModel.usageRecord(binding.tvEndTime.getText().toString(), binding.tvStartTime.getText().toString());
                    }
                }
            });
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh resets the page before requesting. onLoadMore skips this, so the view model
        // moves on from its current page.
        viewModel.current = viewModel.mPage;
        startTime = binding.tvStartTime.getText().toString();
        endTime = binding.tvEndTime.getText().toString();
        // If either field still shows the placeholder, the range is dropped. For example, a picked
        // start with an unpicked end sends "" and "".
        if ("请选择".equals(startTime) || "请选择".equals(endTime)) {
            viewModel.usageRecord("", "", refreshLayout);
        } else {
            viewModel.usageRecord(endTime, startTime, refreshLayout);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is not reset here, unlike onRefresh, so the request continues the existing
        // paging.
        startTime = binding.tvStartTime.getText().toString();
        endTime = binding.tvEndTime.getText().toString();
        if ("请选择".equals(startTime) || "请选择".equals(endTime)) {
            viewModel.usageRecord("", "", refreshLayout);
        } else {
            viewModel.usageRecord(endTime, startTime, refreshLayout);
        }
    }
}
