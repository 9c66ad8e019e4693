/*
 * Composable callback that renders one of four authentication flow screens, with each constructor
 * fixing $kind and storing that screen's callbacks, arguments and view model. Kind 0 calls
 * AuthenticationScreen, 1 calls confirmEmailScreen, 2 calls PasswordNewScreen, and 3, reached
 * through default, calls SocialLinkEmailContent. invoke casts the shared slots back to the types
 * that kind's constructor took before making the call. $onSuccessfulLogin, $onCancel, $response
 * and $accountConfig reach every screen unchanged.
 */
package by.dorrinix.authentication.feature.authentication;

import android.accounts.AccountAuthenticatorResponse;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.m_2;
import androidx.lifecycle.b0_2;

import args.ScreenArguments;

import by.dorrinix.authentication.AuthConfig;
import by.dorrinix.authentication.feature.base.EmailUiState;
import by.dorrinix.authentication.feature.confirm_email.ConfirmEmailKt;
import by.dorrinix.authentication.feature.confirm_email.ConfirmEmailViewModel;
import by.dorrinix.authentication.feature.password_new.PasswordNewKt;
import by.dorrinix.authentication.feature.password_new.PasswordNewViewModel;
import by.dorrinix.authentication.feature.social_link_email.SocialLinkEmailKt;
import by.dorrinix.authentication.feature.social_link_email.SocialLinkEmailViewModel;

import core.Unit;

import app.action.ActionCallback;
import functions.ComposableLambda;
import functions.ValueCallback;

// $kind selects which screen is rendered; the Object fields hold that screen's arguments
public final class AuthFlowLambda implements ComposableLambda {
    public final int $kind;
    public final ActionCallback $onSuccessfulLogin;
    public final ActionCallback $onCancel;
    /**
     * Email status String for kinds 1 and 2; the onAction ActionCallback for kinds 0 and 3.
     */
    public final Object $emailStatus;
    /**
     * Email String for kind 1; the onFinish ValueCallback for kinds 0, 2 and 3.
     */
    public final Object $emailArg;
    public final AccountAuthenticatorResponse $response;
    public final AuthConfig $accountConfig;
    /**
     * Verification id String for kinds 1 and 2, ScreenArguments for kind 0, and EmailUiState for
     * kind 3.
     */
    public final Object $confirmCodeVerificationId;
    /**
     * Declared as b0_2 and cast in invoke to the view model type that the kind's constructor
     * accepted.
     */
    public final b0_2 $viewModel;

    /**
     * Builds kind 1, the only kind whose three Object slots all hold Strings.
     */
    public AuthFlowLambda(String emailStatus, String emailArg, String confirmCodeVerificationId, ActionCallback onSuccessfulLogin,
            ActionCallback onCancel, AccountAuthenticatorResponse response, AuthConfig accountConfig,
            ConfirmEmailViewModel viewModel, int flags) {
        this.$kind = 1;
        this.$emailStatus = emailStatus;
        this.$emailArg = emailArg;
        this.$confirmCodeVerificationId = confirmCodeVerificationId;
        this.$onSuccessfulLogin = onSuccessfulLogin;
        this.$onCancel = onCancel;
        this.$response = response;
        this.$accountConfig = accountConfig;
        this.$viewModel = viewModel;
    }

    /**
     * Builds kind 2; onFinish is kept in the $emailArg slot and read back from there as a
     * ValueCallback by case 2.
     */
    public AuthFlowLambda(String emailStatus, String confirmCodeVerificationId, ActionCallback onSuccessfulLogin,
            ActionCallback onCancel, ValueCallback onFinish, AccountAuthenticatorResponse response, AuthConfig accountConfig,
            PasswordNewViewModel viewModel, int flags) {
        this.$kind = 2;
        this.$emailStatus = emailStatus;
        this.$confirmCodeVerificationId = confirmCodeVerificationId;
        this.$onSuccessfulLogin = onSuccessfulLogin;
        this.$onCancel = onCancel;
        this.$emailArg = onFinish;
        this.$response = response;
        this.$accountConfig = accountConfig;
        this.$viewModel = viewModel;
    }

    /**
     * Builds kind 0; onAction goes into the $emailStatus slot and args into the
     * $confirmCodeVerificationId slot.
     */
    public AuthFlowLambda(ActionCallback onSuccessfulLogin, ActionCallback onCancel, ActionCallback onAction,
            ValueCallback onFinish, AccountAuthenticatorResponse response, AuthConfig accountConfig, ScreenArguments args,
            AuthenticationViewModel viewModel, int flags) {
        this.$kind = 0;
        this.$onSuccessfulLogin = onSuccessfulLogin;
        this.$onCancel = onCancel;
        this.$emailStatus = onAction;
        this.$emailArg = onFinish;
        this.$response = response;
        this.$accountConfig = accountConfig;
        this.$confirmCodeVerificationId = args;
        this.$viewModel = viewModel;
    }

    /**
     * Builds kind 3 with the same slot layout as kind 0, except that EmailUiState takes the place
     * of ScreenArguments.
     */
    public AuthFlowLambda(ActionCallback onSuccessfulLogin, ActionCallback onCancel, ActionCallback onAction,
            ValueCallback onFinish, EmailUiState emailUiState, AccountAuthenticatorResponse response,
            AuthConfig accountConfig, SocialLinkEmailViewModel viewModel, int flags) {
        this.$kind = 3;
        this.$onSuccessfulLogin = onSuccessfulLogin;
        this.$onCancel = onCancel;
        this.$emailStatus = onAction;
        this.$emailArg = onFinish;
        this.$confirmCodeVerificationId = emailUiState;
        this.$response = response;
        this.$accountConfig = accountConfig;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p02, Object p12) {
        // Each constructor sets $kind together with the types it stores, so the casts in a branch
        // match what that branch's constructor received; default serves only kind 3.
        switch (this.$kind) {
            case 0: {
                ActionCallback onAction = (ActionCallback) this.$emailStatus;
                ValueCallback onFinish = (ValueCallback) this.$emailArg;
                ScreenArguments args = (ScreenArguments) this.$confirmCodeVerificationId;
                AuthenticationViewModel viewModel = (AuthenticationViewModel) this.$viewModel;
                m_2 composer = (m_2) p02;
                ((Integer) p12).intValue();
                // The change value passed to the screen comes from b_2.z, with 49 for this kind
                // and 1 for the other three.
                int changed = b_2.z(49);
                AuthenticationScreenKt.AuthenticationScreen(this.$onSuccessfulLogin, this.$onCancel, onAction, onFinish,
                        this.$response, this.$accountConfig, args, viewModel, composer, changed);
                break;
            }
            case 1: {
                // Read in the order status, email, verification id, matching the kind 1
                // constructor and the screen's first three parameters.
                String str = (String) this.$emailStatus;
                String str2 = (String) this.$emailArg;
                String str3 = (String) this.$confirmCodeVerificationId;
                ConfirmEmailViewModel viewModel = (ConfirmEmailViewModel) this.$viewModel;
                m_2 composer = (m_2) p02;
                ((Integer) p12).intValue();
                int changed = b_2.z(1);
                ConfirmEmailKt.confirmEmailScreen(str, str2, str3, this.$onSuccessfulLogin, this.$onCancel, this.$response,
                        this.$accountConfig, viewModel, composer, changed);
                break;
            }
            case 2: {
                String str = (String) this.$emailStatus;
                String str2 = (String) this.$confirmCodeVerificationId;
                ValueCallback onFinish = (ValueCallback) this.$emailArg;
                PasswordNewViewModel viewModel = (PasswordNewViewModel) this.$viewModel;
                m_2 composer = (m_2) p02;
                ((Integer) p12).intValue();
                int changed = b_2.z(1);
                PasswordNewKt.PasswordNewScreen(str, str2, this.$onSuccessfulLogin, this.$onCancel, onFinish, this.$response,
                        this.$accountConfig, viewModel, composer, changed);
                break;
            }
            default: {
                ActionCallback onAction = (ActionCallback) this.$emailStatus;
                ValueCallback onFinish = (ValueCallback) this.$emailArg;
                EmailUiState emailUiState = (EmailUiState) this.$confirmCodeVerificationId;
                SocialLinkEmailViewModel viewModel = (SocialLinkEmailViewModel) this.$viewModel;
                m_2 composer = (m_2) p02;
                ((Integer) p12).intValue();
                int changed = b_2.z(1);
                SocialLinkEmailKt.SocialLinkEmailContent(this.$onSuccessfulLogin, this.$onCancel, onAction, onFinish,
                        emailUiState, this.$response, this.$accountConfig, viewModel, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
