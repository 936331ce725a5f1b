/*
 * Shows the games of one category in a four-column grid and passes each tile pick to the
 * StartGameHelper supplied by the host. initData sets up an empty adapter. tryGetData is called
 * from onResume and by the host on a page change; it fetches the list once and reuses the cached
 * copy afterwards. Results from the fetch callback and from mGameList both go through initRv,
 * which hides the progress bar and fills the grid.
 */
package com.brivofen.tuleyou.function.maintable.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseFragment;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.data.bean.TVHomePageBean;
import com.brivofen.tuleyou.databinding.LayoutCategFragmentBinding;
import com.brivofen.tuleyou.function.maintable.StartGameHelper;
import com.brivofen.tuleyou.function.maintable.adapter.CategoriesListAdapter;
import com.brivofen.tuleyou.function.maintable.model.HomeTVViewModel;

import java.util.List;

public class CategoriesFragment extends AppBaseFragment<LayoutCategFragmentBinding, HomeTVViewModel> {
    private CategoriesListAdapter categoriesListAdapter;
    private StartGameHelper startGameHelper;
    private List<TVHomePageBean> list;

    private String type;

    private boolean isFirstItem;

    // 必备 否则启动异常
    public CategoriesFragment() {
    }

    /**
     * The activity uses this constructor. A fragment rebuilt by the system comes through the empty
     * constructor instead, so it has no type and no helper.
     */
    public CategoriesFragment(StartGameHelper startGameHelper, String type,boolean isFirstItem) {
        this.startGameHelper = startGameHelper;
        this.type = type;
        this.isFirstItem = isFirstItem;
    }

    @Override
    public HomeTVViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getContext())).get(HomeTVViewModel.class);
    }

    @Override
    public void initData() {
        try {
            // The adapter starts with no data and forwards each tile pick to the host's helper.
            // Any failure while wiring the grid is logged instead of thrown.
            categoriesListAdapter = new CategoriesListAdapter(null, startGameHelper::startGame);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 4);
            binding.recyclerView.setLayoutManager(gridLayoutManager);
            binding.recyclerView.setAdapter(categoriesListAdapter);
        } catch (Exception err) {
            Log.d("err",err.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        tryGetData();
    }

    public void tryGetData() {
        // Only the fetch callback sets list, so a null list means no fetch has finished yet.
        if (list == null) {
            requestData();
        } else {
            initRv(list);
        }
    }

    private void requestData() {
        try {
            // A null type means the fragment lost its constructor arguments, so the host is
            // replaced by MainTVActivity instead of loading nothing.
            if (type == null) {
                Log.e("LZzz!", "Fragment获取数据...这里type为空了!!!");
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity == null) {
                    Log.e("LZzz!", "Fragment获取activity为空了!!!");
                    return;
                }
                Intent intent = new Intent(fragmentActivity, MainTVActivity.class);
                fragmentActivity.startActivity(intent);
                fragmentActivity.finish();
                return;
            }
            viewModel.tvHomePage(type,result -> {
                this.list = result;
                initRv(result);
            });
        } catch (Exception err) {
            Log.d("err",err.toString());
        }
    }

    @Override
    public void initViewObservable() {
        // Updates from mGameList refresh the grid but do not fill the list cache.
        viewModel.mGameList.observe(this, this::initRv);
    }

    private void initRv(List<TVHomePageBean> tvHomePageBeans) {
        binding.progress.setVisibility(View.GONE);
        categoriesListAdapter.setMData(tvHomePageBeans);
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.layout_categ_fragment;
    }

    @Override
    public int initVariableId() {
        return 1;
    }
}
