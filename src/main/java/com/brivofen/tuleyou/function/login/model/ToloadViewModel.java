/*
 * Adds no state or behavior; it only hands the context and repository to AppViewMode.
 */
package com.brivofen.tuleyou.function.login.model;

import android.content.Context;

import com.brivofen.tuleyou.app.base.AppViewMode;
import com.brivofen.tuleyou.data.AppRepository;

public class ToloadViewModel extends AppViewMode<AppRepository> {
    public ToloadViewModel(Context application, AppRepository model) {
        super(application,model);
    }
}
