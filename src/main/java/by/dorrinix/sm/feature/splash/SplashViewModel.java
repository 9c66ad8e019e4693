package by.dorrinix.sm.feature.splash;

import android.os.Handler;
import android.os.Looper;

import by.dorrinix.core.mvvm.BaseViewModel;
import by.dorrinix.sm.core.interactor.CountersInteractor;
import by.dorrinix.sm.core.interactor.ProfileInteractor;

import app.dispatch2.DispatchRunnable;

import kotlinx.coroutines.flow.b0_2;
import kotlinx.coroutines.flow.k;
import kotlinx.coroutines.flow.u0_2;

import preferences.PreferenceStore;

public final class SplashViewModel extends BaseViewModel {
    public final ProfileInteractor interactor;
    public final PreferenceStore navigator;
    public final CountersInteractor settings;

    public final Handler mainHandler;
    public final u0_2 mutableLoading;
    public final b0_2 loading;
    public final u0_2 mutableError;
    public final b0_2 error;
    public final u0_2 mutableReady;
    public final b0_2 ready;
    public final DispatchRunnable hideRunnable;

    public SplashViewModel(ProfileInteractor interactor, PreferenceStore navigator, CountersInteractor settings) {
        this.interactor = interactor;
        this.navigator = navigator;
        this.settings = settings;
        // Bound to the main looper so a posted hide callback runs on the UI thread, and so invoke
        // can remove it from this same handler's queue.
        this.mainHandler = new Handler(Looper.getMainLooper());
        Boolean bool = Boolean.FALSE;
        // Loading, error and ready each start as false, and each mutable flow gets its own b0_2
        // built over it.
        u0_2 mutableStateFlow = k.b(bool);
        this.mutableLoading = mutableStateFlow;
        this.loading = new b0_2(mutableStateFlow);
        u0_2 mutableStateFlow2 = k.b(bool);
        this.mutableError = mutableStateFlow2;
        this.error = new b0_2(mutableStateFlow2);
        u0_2 mutableStateFlow3 = k.b(bool);
        this.mutableReady = mutableStateFlow3;
        this.ready = new b0_2(mutableStateFlow3);
        // Created once and kept, so that invoke removes this exact instance; a new instance built
        // there would not match any pending callback.
        this.hideRunnable = new DispatchRunnable(23, this);
    }

    @Override
    public final void invoke() {
        super.invoke();
        // Drop any pending hide callback so it cannot fire after cleanup
        this.mainHandler.removeCallbacks(this.hideRunnable);
    }
}
