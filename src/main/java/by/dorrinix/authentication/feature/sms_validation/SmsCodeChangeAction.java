/*
 * Reads the String at a.b of the B_2 value held in codeState and passes it to onCodeChange,
 * returning q_2.a.
 */
package by.dorrinix.authentication.feature.sms_validation;

import Mb.a_2;
import Mb.l_2;

import androidx.compose.runtime.c0_2;
import androidx.compose.ui.text.input.B_2;

import yb.q_2;

public final class SmsCodeChangeAction implements a_2 {
    public final int variant;
    public final l_2 onCodeChange;
    public final c0_2 codeState;

    public SmsCodeChangeAction(l_2 onCodeChange, c0_2 codeState, int variant) {
        this.variant = variant;
        this.onCodeChange = onCodeChange;
        this.codeState = codeState;
    }

    @Override
    public final Object invoke() {
        // Both branches run the same steps, so variant does not change the result: if that string
        // is 1234, onCodeChange receives 1234 either way.
        switch (this.variant) {
            case 0:
                // The cast expects codeState to hold a B_2; any other value throws
                // ClassCastException.
                String new_code = ((B_2) this.codeState.getValue()).a.b;
                this.onCodeChange.invoke(new_code);
                return q_2.a;
            default:
                String code = ((B_2) this.codeState.getValue()).a.b;
                this.onCodeChange.invoke(code);
                return q_2.a;
        }
    }
}
