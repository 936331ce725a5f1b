/*
 * View model for a web page screen, holding a string parameter map, a single-fire event and a back
 * command.
 */
package com.brivofen.tuleyou.function.web.model;

import android.content.Context;

import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.data.AppRepository;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;

public class UrlWebViewModel extends AppViewMode<AppRepository> {
    public Map<String, String> param = new HashMap<>();
    public SingleLiveEvent<Void> Event = new SingleLiveEvent<>();
    /**
     * Back clicks run finish() inherited from the base view model.
     */
    public BindingCommand backOnClickCommand = new BindingCommand<>(() -> {
        finish();
    });

    public UrlWebViewModel(Context application, AppRepository model) {
        super(application, model);
    }
}
