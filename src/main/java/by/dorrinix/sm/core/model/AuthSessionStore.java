package by.dorrinix.sm.core.model;

import by.dorrinix.authentication.AuthManager;
import by.dorrinix.authentication.core.entity.User;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class AuthSessionStore implements Xd.a_2 {
   /**
    * The manager is created on first access under a lock, so concurrent first calls all get the
    * same instance.
    */
   public final Object authManager$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new AuthManagerInitializer());
   public final io.reactivex.rxjava3.subjects.b_2 authEvents = new io.reactivex.rxjava3.subjects.b_2();

   /** The session's state when subscribed, then each change (as the accounts' state the first commit read, which holds its value). */
   public final nb.e_2 getEvents() {
      return nb.e_2.wrap(io.reactivex.rxjava3.core.Observable.defer(() -> this.authEvents.startWithItem(new AuthenticationEvent(this.isAuthorized()))));
   }

   public final AuthManager getAuthManager() {
      return (AuthManager)((Lazy)this.authManager$delegate).getValue();
   }

   /** The session's account keeper, which signs a user in (the login prompt hands it to the sign-in). */
   public final AuthManager credentials() {
      return this.getAuthManager();
   }

   /** Each change of the session from now on (no value on subscribing). */
   public final io.reactivex.rxjava3.core.Observable getChanges() {
      return this.authEvents;
   }

   public final boolean isAuthorized() {
      // Authorized means a main account exists; this does not check whether getUser returns a
      // user.
      return this.getAuthManager().getAccount() != null;
   }

   public final User getUser() {
      return this.getAuthManager().getCurrentUser();
   }

   /**
    * One valid access token of the current account (the saved one, or one refreshed with the stored
    * refresh token), read on the subscribing thread; with no account it fails.
    */
   public final nb.e_2 getAccessToken() {
      return nb.e_2.i(() -> kotlinx.coroutines.BuildersKt.runBlocking(
              kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
              (scope, continuation) -> kotlinx.coroutines.flow.FlowKt.first(this.getAuthManager().accessTokenFlow(), continuation)));
   }

   /**
    * The signed-in user's id, read when subscribed; with no signed-in user the stream fails.
    */
   public final nb.e_2 getUserId() {
      return nb.e_2.i(() -> this.getUser().getId());
   }

   /** The profile last loaded for this session. */
   public volatile by.dorrinix.sm.core.backend.entity.services.profile.Profile profile;

   public final void updateProfile(by.dorrinix.sm.core.backend.entity.services.profile.Profile profile) {
      this.profile = profile;
   }

   @Override
   public final org.koin.core.Koin e() {
      return coil3.network.g_2.s();
   }

   public AuthSessionStore() {
      super();
      // Registering here forces the lazy manager to be created during construction; account
      // updates are then reported to this store.
      this.getAuthManager().getAccountsUpdateListeners().add(accounts -> this.authEvents.onNext(new AuthenticationEvent(this.isAuthorized())));
   }
}
