/*
 * Holds captcha screen state for a TokenInteractor. The captcha and error values each sit in a
 * state field, exposed through a flow wrapper built from that field. Clearing the view model may
 * announce a retry on the event bus.
 */
package by.dorrinix.authentication.feature.captcha;

import androidx.lifecycle.b0_2;

import events.EventBus;

import by.dorrinix.authentication.core.entity.CaptchaVerificationResponse;
import by.dorrinix.authentication.core.interactor.TokenInteractor;
import by.dorrinix.core.network.NetworkError;

import kotlinx.coroutines.flow.k;
import kotlinx.coroutines.flow.u0_2;

public final class CaptchaViewModel extends b0_2 {
    public final TokenInteractor interactor;
    public final u0_2 captchaState;
    public final kotlinx.coroutines.flow.b0_2 captchaFlow;
    public CaptchaEntity pendingRequest;
    public final u0_2 errorState;
    public final kotlinx.coroutines.flow.b0_2 errorFlow;
    public boolean isLoading;
    public final u0_2 captchaRequest = k.b(null);

    public CaptchaViewModel(TokenInteractor interactor) {
        this.interactor = interactor;
        // Unlike the error state, which starts null, the captcha state starts with a NetworkError
        // built for CaptchaVerificationResponse.
        u0_2 captcha = k.b(new NetworkError(CaptchaVerificationResponse.class));
        this.captchaState = captcha;
        this.captchaFlow = new kotlinx.coroutines.flow.b0_2(captcha);
        u0_2 error = k.b(null);
        this.errorState = error;
        this.errorFlow = new kotlinx.coroutines.flow.b0_2(error);
    }

    @Override
    public final void onCleared() {
        // While isLoading is true no event is sent; otherwise a CaptchaRetryEvent with null is
        // pushed to EventBus.subject.
        if (this.isLoading) {
            return;
        }
        EventBus.subject.onNext(new CaptchaRetryEvent(null));
    }
}
