/*
 * Holds a dispatcher copied from SocialRegisterViewModel when this class is first loaded.
 */
package app.render2;

import dispatch.SocialRegisterViewModel;

import kotlinx.coroutines.G_2;

public abstract class RenderDefaults {
    public static final coroutine.ParcelLeaf defaultDispatcher;

    static {
        // Reading G_2.a makes that class initialize before the dispatcher is copied.
        scheduler.DispatcherFactory dispatcherFactory = G_2.a;
        defaultDispatcher = SocialRegisterViewModel.dispatcher;
    }
}
