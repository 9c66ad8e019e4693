/*
 * Builds an EmailUiState from the social id, social token and avatar of uiState and hands it to
 * onEmailClick, returning q_2.a.
 */
package by.dorrinix.authentication.feature.social_link;

import Mb.a_2;
import Mb.l_2;

import by.dorrinix.authentication.feature.base.AuthUiState;
import by.dorrinix.authentication.feature.base.EmailUiState;

import yb.q_2;

public final class SocialLinkAction implements a_2 {
    public final int variant;
    public final l_2 onEmailClick;
    public final AuthUiState uiState;

    public SocialLinkAction(l_2 onEmailClick, AuthUiState uiState, int variant) {
        this.variant = variant;
        this.onEmailClick = onEmailClick;
        this.uiState = uiState;
    }

    @Override
    public final Object invoke() {
        // Both branches are identical, so variant has no effect on what is sent.
        switch (this.variant) {
            case 0:
                // A null uiState gives an EmailUiState whose three fields are all null, and the
                // callback is still called. onEmailClick itself must not be null, or the call
                // throws.
                EmailUiState state = new EmailUiState(this.uiState != null ? this.uiState.socialId : null, this.uiState != null ? this.uiState.socialToken : null, this.uiState != null ? this.uiState.avatar : null);
                this.onEmailClick.invoke(state);
                return q_2.a;
            default:
                EmailUiState emailState = new EmailUiState(this.uiState != null ? this.uiState.socialId : null, this.uiState != null ? this.uiState.socialToken : null, this.uiState != null ? this.uiState.avatar : null);
                this.onEmailClick.invoke(emailState);
                return q_2.a;
        }
    }
}
