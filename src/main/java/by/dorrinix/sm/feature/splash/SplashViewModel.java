package by.dorrinix.sm.feature.splash;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import by.dorrinix.core.mvvm.BaseViewModel;
import by.dorrinix.sm.core.interactor.CountersInteractor;
import by.dorrinix.sm.core.interactor.ProfileInteractor;

import kotlinx.coroutines.flow.b0_2;
import kotlinx.coroutines.flow.k;
import kotlinx.coroutines.flow.u0_2;

import org.koin.mp.KoinPlatformTools;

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
    public final u0_2 mutableMainScreen;
    public final b0_2 mainScreen;
    public final Runnable hideRunnable;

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
        // Created once and kept, so that onCleared removes this exact instance; a new instance built
        // there would not match any pending callback.
        u0_2 mutableStateFlow4 = k.b(bool);
        this.mutableMainScreen = mutableStateFlow4;
        this.mainScreen = new b0_2(mutableStateFlow4);
        this.hideRunnable = new SplashStartRunnable(this);
    }

    /**
     * The main screen opens on the user's request (from the error state).
     */
    public final void openMainScreen() {
        this.mutableMainScreen.setValue(Boolean.TRUE);
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        // Drop any pending hide callback so it cannot fire after cleanup
        this.mainHandler.removeCallbacks(this.hideRunnable);
    }

    /**
     * Gives the splash screen its view model: the one kept for the screen's ViewModelStoreOwner, made from the
     * app's Koin definitions on first use, so it survives a configuration change.
     */
    public static final class Factory {
        public final SplashViewModel createWithSavedState(ViewModelStoreOwner owner) {
            return new ViewModelProvider(owner, new ViewModelProvider.Factory() {
                @Override
                @SuppressWarnings("unchecked")
                public <T extends ViewModel> T create(Class<T> modelClass) {
                    return (T) KoinPlatformTools.INSTANCE.defaultContext().get()
                            .get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(SplashViewModel.class), null, null);
                }
            }).get(SplashViewModel.class);
        }
    }
}
