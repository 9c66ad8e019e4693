/*
 * Packs the arguments for one of two composable screen functions so they can be run later as a
 * two-argument callback whose first argument is the Composer. Each constructor fixes the variant
 * and fills the shared fields. invoke then casts the argument and viewModel fields back to the
 * types that variant stored, and forwards everything with a Composer.
 */
package by.dorrinix.authentication.feature.auth_sheet;

import android.accounts.AccountAuthenticatorResponse;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.b_2;

import by.dorrinix.authentication.AuthManager;
import by.dorrinix.authentication.AuthenticationText;
import by.dorrinix.authentication.feature.base.BaseViewModel;
import by.dorrinix.authentication.feature.registration.RegistrationScreen;
import by.dorrinix.authentication.feature.registration.RegistrationViewModel;

import functions.Callback0;
import functions.Callback1;
import functions.Callback2;
import lang.UnitValue;

/* Variant 0 renders the auth screen, variant 1 the registration screen. */
public final class AuthSheetComposable2 implements Callback2 {
    public final int variant;
    public final Callback0 onBack;
    public final Callback0 onDone;
    public final Callback1 onLogin;
    public final Callback1 onRegister;
    public final Callback1 onSelect;
    /**
     * Holds the AuthenticationText in variant 0 and a sixth Callback1 in variant 1; invoke casts
     * it according to the variant.
     */
    public final Object argument;
    public final AccountAuthenticatorResponse response;
    public final AuthManager authManager;
    /**
     * A RegistrationAuthState in variant 0 and a RegistrationViewModel in variant 1, stored as
     * their common BaseViewModel type and cast back in invoke.
     */
    public final BaseViewModel viewModel;

    /**
     * Variant 0 constructor: response comes before the text here, while the variant 1 constructor
     * takes the extra callback before response, so the argument order differs between the two.
     */
    public AuthSheetComposable2(Callback0 callback0, Callback0 callback02, Callback1 callback1, Callback1 callback12, Callback1 callback13, AccountAuthenticatorResponse accountAuthenticatorResponse, AuthenticationText authenticationText, AuthManager authManager, RegistrationAuthState registrationAuthState, int i) {
        this.variant = 0;
        this.onBack = callback0;
        this.onDone = callback02;
        this.onLogin = callback1;
        this.onRegister = callback12;
        this.onSelect = callback13;
        this.response = accountAuthenticatorResponse;
        this.argument = authenticationText;
        this.authManager = authManager;
        this.viewModel = registrationAuthState;
    }

    /**
     * Variant 1 constructor: the sixth callback goes into argument in place of the text.
     */
    public AuthSheetComposable2(Callback0 callback0, Callback0 callback02, Callback1 callback1, Callback1 callback12, Callback1 callback13, Callback1 callback14, AccountAuthenticatorResponse accountAuthenticatorResponse, AuthManager authManager, RegistrationViewModel registrationViewModel, int i) {
        this.variant = 1;
        this.onBack = callback0;
        this.onDone = callback02;
        this.onLogin = callback1;
        this.onRegister = callback12;
        this.onSelect = callback13;
        this.argument = callback14;
        this.response = accountAuthenticatorResponse;
        this.authManager = authManager;
        this.viewModel = registrationViewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Only the two constructors set variant, to 0 or 1, and it is final, so this test picks
        // exactly one screen per instance.
        if (this.variant != 0) {
            RegistrationScreen.RegistrationContent(this.onBack, this.onDone, this.onLogin, this.onRegister, this.onSelect, (Callback1) this.argument, this.response, this.authManager, (RegistrationViewModel) this.viewModel, (Composer) p1, b_2.z(7));
        } else {
            AuthSheetKt.authScreen(this.onBack, this.onDone, this.onLogin, this.onRegister, this.onSelect, this.response, (AuthenticationText) this.argument, this.authManager, (RegistrationAuthState) this.viewModel, (Composer) p1, b_2.z(28087));
        }
        return UnitValue.INSTANCE;
    }
}
