/*
 * Saves the state of a suspended SocialRegisterViewModel.handleError call, with one object slot
 * L$0, and resumes that call by invoking handleError again.
 */
package by.dorrinix.authentication.feature.social_register;

public final class SocialRegisterContinuation extends Db.c_2 {
    Object L$0;
    int label;
    Object result;
    final SocialRegisterViewModel outer;

    public SocialRegisterContinuation(SocialRegisterViewModel viewModel, Db.c_2 completion) {
        super(completion);
        this.outer = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then calls handleError with a null first argument and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return SocialRegisterViewModel.handleError(this.outer, null, this);
    }
}
