/*
 * Saves the state of a suspended SmsValidationViewModel.runResendTimer call, with two int slots
 * I$0 and I$1, and resumes that call by invoking runResendTimer again.
 */
package by.dorrinix.authentication.feature.sms_validation;

public final class SmsValidationContinuation extends Db.c_2 {
    int I$0;
    int I$1;
    int label;
    Object result;
    final SmsValidationViewModel outer;

    public SmsValidationContinuation(SmsValidationViewModel viewModel, Db.c_2 completion) {
        super(completion);
        this.outer = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then calls runResendTimer with 0 for both int arguments and
        // this object.
        this.label |= Integer.MIN_VALUE;
        return SmsValidationViewModel.runResendTimer(this.outer, 0, 0, this);
    }
}
