/*
 * Holds the state of the new-password screen on top of BaseViewModel: the profile interactor, a
 * sign-in result that starts as null and a submitting flag that starts as false. Each value lives
 * in a mutable field and in a b0_2 built over that very same object, so anything written to
 * mutableNewPassword or mutableSubmitting shows through newPassword and submitting. The other five
 * constructor arguments go straight to BaseViewModel.
 */
package by.dorrinix.authentication.feature.password_new;

import app.certificate.AuthEventFlow;
import app.certificate.AuthLoader;
import app.certificate.AuthStateFlow;

import auth.AuthSuccess;

import by.dorrinix.authentication.core.interactor.ProfileInteractor;
import by.dorrinix.authentication.core.interactor.SocialInteractor;
import by.dorrinix.authentication.feature.base.BaseViewModel;

import java.util.List;

import kotlinx.coroutines.flow.b0_2;
import kotlinx.coroutines.flow.k;
import kotlinx.coroutines.flow.u0_2;

public final class PasswordNewViewModel extends BaseViewModel {
    public final ProfileInteractor interactor;
    /** The sign-in the new password gave (the user and the session's credentials). */
    public final u0_2<AuthSuccess> mutableNewPassword;
    public final b0_2<AuthSuccess> newPassword;
    public final u0_2 mutableSubmitting;
    public final b0_2<Boolean> submitting;

    public PasswordNewViewModel(ProfileInteractor interactor, SocialInteractor backend, AuthStateFlow authState, AuthEventFlow authEvent, AuthLoader authLoader, List options) {
        super(backend, authState, authEvent, authLoader, options);
        this.interactor = interactor;
        // Null here means no sign-in result has been produced yet.
        u0_2<AuthSuccess> newPasswordFlow = k.b(null);
        this.mutableNewPassword = newPasswordFlow;
        this.newPassword = new b0_2<>(newPasswordFlow);
        // Starts at Boolean.FALSE, so the screen opens with nothing being submitted.
        u0_2 submittingFlow = k.b(Boolean.FALSE);
        this.mutableSubmitting = submittingFlow;
        this.submitting = new b0_2(submittingFlow);
    }
}
