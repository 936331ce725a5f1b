/*
 * Process-wide factory that builds each supported view model with one shared context and one
 * shared AppRepository. A requested class is matched against a fixed list, and anything unknown
 * fails. The repository is made once, through Injection, when the singleton is first created.
 */
package com.brivofen.tuleyou.app.base;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.brivofen.tuleyou.data.AppRepository;
import com.brivofen.tuleyou.function.details.model.MsgCenterViewModel;
import com.brivofen.tuleyou.function.details.model.TopupCenterViewModel;
import com.brivofen.tuleyou.function.hmcloud.HmMainViewModle;
import com.brivofen.tuleyou.function.login.model.ForgetPasswordViewModel;
import com.brivofen.tuleyou.function.login.model.LoginViewModel;
import com.brivofen.tuleyou.function.login.model.RegisterViewModel;
import com.brivofen.tuleyou.function.login.model.ToloadViewModel;
import com.brivofen.tuleyou.function.maintable.model.AllCategoriesModle;
import com.brivofen.tuleyou.function.maintable.model.HomeTVViewModel;
import com.brivofen.tuleyou.function.maintable.model.HomeViewModel;
import com.brivofen.tuleyou.function.maintable.model.MainTVViewModel;
import com.brivofen.tuleyou.function.maintable.model.MainViewModel;
import com.brivofen.tuleyou.function.maintable.model.MineActViewModle;
import com.brivofen.tuleyou.function.setting.model.ActivationCodeViewModel;
import com.brivofen.tuleyou.function.setting.model.DeviceInforViewModel;
import com.brivofen.tuleyou.function.setting.model.UsageRecordViewModel;
import com.brivofen.tuleyou.function.user.model.PersonInfoViewModel;
import com.brivofen.tuleyou.function.user.model.UpdateNameViewModel;
import com.brivofen.tuleyou.function.web.model.UrlWebViewModel;

public class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final AppRepository mRepository;
    private final Context mContext;

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built factory to
     * other threads.
     */
    private static volatile AppViewModelFactory INSTANCE;

    /**
     * Only the context from the first call is kept; later calls return the same instance and
     * ignore their argument.
     */
    public static AppViewModelFactory getInstance(Context application) {
        if (INSTANCE == null) {
            synchronized (AppViewModelFactory.class) {
                if (INSTANCE == null) {
                    // Building the repository here triggers RetrofitClient's singleton setup the
                    // first time the factory is requested.
                    INSTANCE = new AppViewModelFactory(application,
                            Injection.provideAppRepository());
                }
            }
        }
        return INSTANCE;
    }

    private AppViewModelFactory(Context context, AppRepository repository) {
        // Stored exactly as given; each view model created here gets this same context, and the
        // constructors take the application context from it.
        mContext = context;
        mRepository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // isAssignableFrom is true when the requested class is the listed class or one of its
        // supertypes, so checks run in order and the first match wins; asking for a supertype
        // shared by several listed classes returns whichever of them appears first.
        if (modelClass.isAssignableFrom(RegisterViewModel.class)) {
            return (T) new RegisterViewModel(mContext,mRepository);
        }else if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(mContext,mRepository);
        }else if (modelClass.isAssignableFrom(ForgetPasswordViewModel.class)) {
            return (T) new ForgetPasswordViewModel(mContext,mRepository);
        }else if (modelClass.isAssignableFrom(MainViewModel.class)) {
            return (T) new MainViewModel(mContext,mRepository);
        }else if (modelClass.isAssignableFrom(MineActViewModle.class)) {
            return (T) new MineActViewModle(mContext, mRepository);
        }else if (modelClass.isAssignableFrom(HomeViewModel.class)) {
            return (T) new HomeViewModel(mContext,mRepository);
        }else if (modelClass.isAssignableFrom(MsgCenterViewModel.class)) {
            return (T) new MsgCenterViewModel(mContext, mRepository);
        }else if (modelClass.isAssignableFrom(UsageRecordViewModel.class)) {
            return (T) new UsageRecordViewModel(mContext, mRepository);
        }else if (modelClass.isAssignableFrom(DeviceInforViewModel.class)) {
            return (T) new DeviceInforViewModel(mContext, mRepository);
        }else if (modelClass.isAssignableFrom(PersonInfoViewModel.class)) {
            return (T) new PersonInfoViewModel(mContext, mRepository);
        }else if (modelClass.isAssignableFrom(UpdateNameViewModel.class)) {
            return (T) new UpdateNameViewModel(mContext, mRepository);
        }else if (modelClass.isAssignableFrom(ActivationCodeViewModel.class)) {
            return (T) new ActivationCodeViewModel(mContext, mRepository);
        }else if (modelClass.isAssignableFrom(ToloadViewModel.class)) {
            return (T) new ToloadViewModel(mContext, mRepository);
        }else if (modelClass.isAssignableFrom(UrlWebViewModel.class)) {
            return (T) new UrlWebViewModel(mContext, mRepository);
        }else if (modelClass.isAssignableFrom(MainTVViewModel.class)) {
            return (T) new MainTVViewModel(mContext, mRepository);
        }else if (modelClass.isAssignableFrom(HomeTVViewModel.class)) {
            return (T) new HomeTVViewModel(mContext, mRepository);
        }else if (modelClass.isAssignableFrom(TopupCenterViewModel.class)) {
            return (T) new TopupCenterViewModel(mContext, mRepository);
        }else if (modelClass.isAssignableFrom(HmMainViewModle.class)) {
            return (T) new HmMainViewModle(mContext, mRepository);
        }else if (modelClass.isAssignableFrom(AllCategoriesModle.class)) {
            return (T) new AllCategoriesModle(mContext, mRepository);
        }

        // Any class not on the list ends here, so a new view model has to be added as a branch
        // before it can be obtained through this factory.
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
