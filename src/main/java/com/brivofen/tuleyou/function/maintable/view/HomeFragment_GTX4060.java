/*
 * Home page with ten tiles that grow and rise when they gain focus and shrink back when they lose
 * it. Each tile uses this fragment as its focus listener, and `animateView` runs the change as one
 * 200 ms animation. When the view model's `openComputerEvent` fires, the optional
 * `currentComputerTypeHelper` is given the value 6.
 */
package com.brivofen.tuleyou.function.maintable.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;

import com.brivofen.tuleyou.R;
import com.brivofen.tuleyou.app.base.AppBaseFragment;
import com.brivofen.tuleyou.app.base.AppViewModelFactory;
import com.brivofen.tuleyou.databinding.FragmentHome4060Binding;
import com.brivofen.tuleyou.function.maintable.CurrentComputerTypeHelper;
import com.brivofen.tuleyou.function.maintable.model.HomeTVViewModel;

public class HomeFragment_GTX4060 extends AppBaseFragment<FragmentHome4060Binding, HomeTVViewModel> implements View.OnFocusChangeListener {
    private final String TAG="HomeFragment_GTX4060";


    /**
     * Null when the no-arg constructor is used. The event observer checks this before using it.
     */
    private final CurrentComputerTypeHelper currentComputerTypeHelper;

    /**
     * A fragment built this way, as the framework does when it recreates one, has no helper, so
     * the open-computer event is ignored.
     */
    public HomeFragment_GTX4060() {
        this(null);
    }

    public HomeFragment_GTX4060(CurrentComputerTypeHelper currentComputerTypeHelper) {
        this.currentComputerTypeHelper = currentComputerTypeHelper;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_home_4060;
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

        // All ten tiles share one listener. A new tile in the layout needs its own line here
        // before it will animate.
        binding.rlFocus1.setOnFocusChangeListener(this);
        binding.rlFocus2.setOnFocusChangeListener(this);
        binding.rlFocus3.setOnFocusChangeListener(this);
        binding.rlFocus4.setOnFocusChangeListener(this);
        binding.rlFocus5.setOnFocusChangeListener(this);
        binding.rlFocus6.setOnFocusChangeListener(this);
        binding.rlFocus7.setOnFocusChangeListener(this);
        binding.rlFocus8.setOnFocusChangeListener(this);
        binding.rlFocus9.setOnFocusChangeListener(this);
        binding.rlFocus10.setOnFocusChangeListener(this);

    }

    @Override
    public void initViewObservable() {

        viewModel.openComputerEvent.observe(this, (event) -> {
            if (currentComputerTypeHelper != null) {
                currentComputerTypeHelper.setVariable(6);
            }
        });
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both branches defer to `animateView`, with the focus flag choosing the target values.
        if (hasFocus) {
            animateView(true, v);
        } else {
            animateView(false, v);
        }
    }

    private void animateView(boolean isFocused, View view) {
        // Focused tiles go to 1.08 scale, full alpha and 20 px up. Unfocused tiles return to 1.0
        // scale, 0.8 alpha and no offset.
        float scale = isFocused ? 1.08f : 1.0f;

        // 缩放动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scale);
        // With a single value, `ofFloat` animates from the property's current value, so a
        // half-finished animation continues from where it stands.
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scale);

        // 透明度动画

        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", isFocused ? 1.f : 0.8f);

        // 向上轻微移动的动画
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", isFocused ? -20f : 0f);

        // A new set is built on every focus change. The scale, alpha and lift run together over
        // 200 ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, alpha, translationY);
        animatorSet.setDuration(200); // 设置动画时长
        animatorSet.start();
    }
}
