/*
 * Closes the social register dialog by calling onDismiss, calling viewModel.resetProfileExist and
 * setting showDialog to false. The same three steps run in every case. The constructor used sets
 * variant, and variant decides only the order of the steps.
 */
package by.dorrinix.authentication.feature.social_register;

import Mb.a_2;

import androidx.compose.runtime.MutableState;

import yb.q_2;

public final class SocialRegisterAction implements a_2 {
    public final int variant;
    public final a_2 onDismiss;
    public final SocialRegisterViewModel viewModel;
    public final MutableState showDialog;

    public SocialRegisterAction(a_2 onDismiss, SocialRegisterViewModel viewModel, MutableState showDialog) {
        this.variant = 0;
        this.onDismiss = onDismiss;
        this.viewModel = viewModel;
        this.showDialog = showDialog;
    }

    @Override
    public final Object invoke() {
        // Variant 0, from the constructor that takes onDismiss first, runs onDismiss before the
        // other two steps. Variant 1, from the constructor that takes viewModel first, runs it
        // last.
        switch (this.variant) {
            case 0:
                this.onDismiss.invoke();
                this.viewModel.resetProfileExist();
                this.showDialog.setValue(Boolean.FALSE);
                return q_2.a;
            default:
                this.viewModel.resetProfileExist();
                this.showDialog.setValue(Boolean.FALSE);
                this.onDismiss.invoke();
                return q_2.a;
        }
    }

    /**
     * Argument order alone selects variant 1, so swapping viewModel and onDismiss at a call site
     * changes when onDismiss runs.
     */
    public SocialRegisterAction(SocialRegisterViewModel viewModel, a_2 onDismiss, MutableState showDialog) {
        this.variant = 1;
        this.viewModel = viewModel;
        this.onDismiss = onDismiss;
        this.showDialog = showDialog;
    }
}
