/*
 * Captures the arguments of SmsValidationKt.SmsValidationContent and makes the call again when
 * invoked with an m_2. Each call uses the same phone, code, error flag, focus requester and
 * callback, and returns q_2.a.
 */
package by.dorrinix.authentication.feature.sms_validation;

import Mb.l_2;
import Mb.p_2;

import androidx.compose.runtime.b_2;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.focus.FocusRequester;

import yb.q_2;

public final class SmsValidationContent implements p_2 {
    public final String phone;
    public final String code;
    public final boolean isError;
    public final FocusRequester focusRequester;
    public final l_2 onCodeChange;

    /**
     * changed is accepted but not stored; invoke passes b_2.z(3073) in its place.
     */
    public SmsValidationContent(String phone, String code, boolean isError, FocusRequester focusRequester, l_2 onCodeChange, int changed) {
        this.phone = phone;
        this.code = code;
        this.isError = isError;
        this.focusRequester = focusRequester;
        this.onCodeChange = onCodeChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        m_2 $this$SmsValidationContent = (m_2) obj;
        ((Integer) obj2).getClass();
        SmsValidationKt.SmsValidationContent(this.phone, this.code, this.isError, this.focusRequester, this.onCodeChange, $this$SmsValidationContent, b_2.z(3073));
        return q_2.a;
    }
}
