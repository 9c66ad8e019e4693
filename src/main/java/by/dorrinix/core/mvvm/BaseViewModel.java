/*
 * Base ViewModel that also serves as a coroutine scope. Its context is fixed at construction, and
 * onCleared calls into the resources object built in the constructor. The firstLaunch flag lets
 * subclasses detect their first call exactly once.
 */
package by.dorrinix.core.mvvm;

import androidx.lifecycle.ViewModel;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.G_2;

public class BaseViewModel extends ViewModel implements CoroutineScope {
    public final Ic.d_2 coroutineContext;
    public final ob.a_2 resources;
    public boolean firstLaunch;

    public BaseViewModel() {
        // Read only for its class-initialization side effect.
        Ic.e_2 dispatcher = G_2.a;
        this.coroutineContext = Ic.d_2.c;
        this.resources = new ob.a_2(0);
        this.firstLaunch = true;
    }

    @Override
    public void onCleared() {
        this.resources.e();
    }

    /**
     * Returns true on the first call for this instance and false on every later call.
     */
    public boolean consumeFirstLaunch() {
        if (this.firstLaunch) {
            this.firstLaunch = false;
            return true;
        }
        return false;
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }
}
