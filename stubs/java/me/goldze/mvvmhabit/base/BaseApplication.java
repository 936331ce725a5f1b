// Stand-in for MVVMHabit (me.goldze.mvvmhabit) BaseApplication: holds the Application.
package me.goldze.mvvmhabit.base;

import android.app.Application;

import me.goldze.mvvmhabit.utils.Utils;

public class BaseApplication extends Application {
    private static Application sInstance;

    public static synchronized void setApplication(Application application) {
        sInstance = application;
        Utils.init(application);
    }
}
