/*
 * Shows a four-column grid of games for one category `type` and keeps the fetched list so it is
 * requested only once per fragment instance. `initData` builds the adapter and grid, and each
 * `onResume` calls `tryGetData`, which either asks the view model for the list or rebinds the
 * cached one. `initViewObservable` also feeds `mGameList` updates into the same adapter. `initRv`
 * uses the adapter built in `initData`, so it relies on that having run first.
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
import com.brivofen.tuleyou.databinding.FragmentHomeFreeBinding;
import com.brivofen.tuleyou.function.maintable.StartGameHelper;
import com.brivofen.tuleyou.function.maintable.adapter.HomeGameListAdapter;
import com.brivofen.tuleyou.function.maintable.model.HomeTVViewModel;

import java.util.List;

public class HomeFragment_Free extends AppBaseFragment<FragmentHomeFreeBinding, HomeTVViewModel> {

    private HomeGameListAdapter gameListAdapter;


    private StartGameHelper startGameHelper;
    private String type;
    /**
     * Null until the `tvHomePage` callback stores a result. After that, resumes rebind this list
     * instead of requesting again.
     */
    private List<TVHomePageBean> list;
    private boolean isFirstItem;

    public HomeFragment_Free() {
    }

    /**
     * The no-arg constructor leaves `type` null. `requestData` treats that case by restarting
     * `MainTVActivity`.
     */
    public HomeFragment_Free(StartGameHelper startGameHelper, String type,boolean isFirstItem) {
        this.startGameHelper = startGameHelper;
        this.type = type;
        this.isFirstItem=isFirstItem;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_home_free;
    }

    @Override
    public int initVariableId() {
        return 1;
    }

    @Override
    public HomeTVViewModel initViewModel() {

        HomeTVViewModel tvViewModel = ViewModelProviders.of(this, AppViewModelFactory.getInstance(getContext())).get(HomeTVViewModel.class);
        return tvViewModel;
    }

    @Override
    public void initData() {
        try {
            // The adapter starts with no data, and a clicked item is passed on to
            // `startGameHelper.startGame`.
            gameListAdapter = new HomeGameListAdapter(null, startGameHelper::startGame);
            GridLayoutManager manager = new GridLayoutManager(requireContext(), 4);
            binding.recyclerView.setLayoutManager(manager);
            binding.recyclerView.setAdapter(gameListAdapter);


        } catch (Exception e) {
            Log.d("err", e.toString());
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the grid is rebuilt each time the fragment comes back to the
        // foreground.
        tryGetData();
    }


    public void tryGetData() {
        if (list == null) {
            requestData();
        } else {
            initRv(list);
        }
    }
    private void requestData() {
        try {
            // Without a `type` there is nothing to ask for, so the host is replaced by a fresh
            // `MainTVActivity` and finished.
            if(type==null){
                Log.e("LZzz!","Fragment获取数据...这里type为空了!!!");
                FragmentActivity activity = getActivity();
                // `getActivity` returns null once the fragment is detached, so nothing can be
                // started.
                if(activity==null){
                    Log.e("LZzz!","Fragment获取activity为空了!!!");
                    return;
                }
                activity.startActivity(new Intent(activity,MainTVActivity.class));
                activity.finish();

                return;
            }
            // The result is cached before binding, so later resumes reach the `initRv(list)`
            // branch of `tryGetData`.
            viewModel.tvHomePage(type, list -> {
                this.list=list;
                initRv(list);
            });
        } catch (Exception e) {
            Log.d("err", e.toString());
        }
    }

    @Override
    public void initViewObservable() {
        // These updates go straight to the adapter and do not replace `list`. A later resume
        // therefore rebinds the cached list, not this one.
        viewModel.mGameList.observe(this, homePageBeans -> {
            initRv(homePageBeans);
        });
    }

    private void initRv(List<TVHomePageBean> homePageBeans) {
        binding.progress.setVisibility(View.GONE);
        gameListAdapter.setMData(homePageBeans);
    }
}
