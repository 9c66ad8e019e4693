/*
 * Resumption state for ProfileInteractor.collectProfile: invokeSuspend stores the value it is
 * resumed with in result, sets the top bit of label, and calls collectProfile with this object.
 */
package by.dorrinix.sm.core.interactor;

public final class CollectProfileContinuation extends Db.c_2 {
    Object result;
    int label;

    final ProfileInteractor profileInteractor;

    public CollectProfileContinuation(ProfileInteractor profileInteractor, Db.c_2 continuation) {
        super(continuation);
        this.profileInteractor = profileInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.profileInteractor.collectProfile(this);
    }
}
