/*
 * Captures every argument of SocialRegisterScreen.content: the Google, VK, OK and back click
 * handlers, the success, failure and email callbacks, the EmailUiState, the authenticator
 * response, the AuthManager and the view model. When invoked with an m_2, it repeats that call
 * with them and returns q_2.a.
 */
package by.dorrinix.authentication.feature.social_register;

import Mb.a_2;
import Mb.l_2;
import Mb.p_2;

import android.accounts.AccountAuthenticatorResponse;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.m_2;

import by.dorrinix.authentication.AuthManager;
import by.dorrinix.authentication.feature.base.EmailUiState;

import yb.q_2;

public final class SocialRegisterScreenRecompose implements p_2 {
    public final a_2 onGoogleClick;
    public final a_2 onVkClick;
    public final a_2 onOkClick;
    public final a_2 onBackClick;
    public final l_2 onSuccess;
    public final l_2 onFailure;
    public final l_2 onEmailClick;
    public final EmailUiState emailUiState;
    public final AccountAuthenticatorResponse response;
    public final AuthManager authManager;
    public final SocialRegisterViewModel viewModel;

    /**
     * changed is not stored; invoke always passes b_2.z(1) in its place.
     */
    public SocialRegisterScreenRecompose(a_2 onGoogleClick, a_2 onVkClick, a_2 onOkClick, a_2 onBackClick, l_2 onSuccess, l_2 onFailure, l_2 onEmailClick, EmailUiState emailUiState, AccountAuthenticatorResponse response, AuthManager authManager, SocialRegisterViewModel viewModel, int changed) {
        this.onGoogleClick = onGoogleClick;
        this.onVkClick = onVkClick;
        this.onOkClick = onOkClick;
        this.onBackClick = onBackClick;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.onEmailClick = onEmailClick;
        this.emailUiState = emailUiState;
        this.response = response;
        this.authManager = authManager;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 $composer = (m_2) obj;
        ((Integer) obj2).getClass();
        // Arguments follow field order, with the composer and b_2.z(1) added at the end, so a
        // change to the parameter order of content must be matched here.
        SocialRegisterScreen.content(this.onGoogleClick, this.onVkClick, this.onOkClick, this.onBackClick, this.onSuccess, this.onFailure, this.onEmailClick, this.emailUiState, this.response, this.authManager, this.viewModel, $composer, b_2.z(1));
        return q_2.a;
    }
}
