/*
 * Saves the state of a suspended PasswordRecoveryViewModel.handleError call, with one object slot
 * L$0, and resumes that call by invoking handleError again.
 */
package by.dorrinix.authentication.feature.password_recovery;

public final class RecoveryContinuation extends Db.c_2 {
    Object L$0;
    int label;
    Object result;
    final PasswordRecoveryViewModel outer;

    public RecoveryContinuation(PasswordRecoveryViewModel viewModel, Db.c_2 completion) {
        super(completion);
        this.outer = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saves the value it was resumed with, sets the top bit of label, then calls handleError
        // with a null first argument and this object.
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return PasswordRecoveryViewModel.handleError(this.outer, null, this);
    }
}
