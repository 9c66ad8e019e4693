package by.dorrinix.sm.core.model;

import by.dorrinix.authentication.AuthManager;

import kotlin.jvm.functions.Function0;

import org.koin.java.KoinJavaComponent;

/**
 * Gives the session store the app's single AuthManager, the one Koin holds.
 */
public final class AuthManagerInitializer implements Function0<AuthManager> {
   @Override
   public final AuthManager invoke() {
      return KoinJavaComponent.get(AuthManager.class);
   }
}
