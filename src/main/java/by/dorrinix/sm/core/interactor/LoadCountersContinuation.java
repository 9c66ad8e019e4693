/*
 * Resumption state for CountersFlowInteractor.loadCounters: invokeSuspend saves the incoming value
 * in result, sets the top bit of label, and re-enters loadCounters with this object.
 */
package by.dorrinix.sm.core.interactor;

public final class LoadCountersContinuation extends Db.c_2 {
    Object result;
    int label;

    final CountersFlowInteractor countersFlowInteractor;

    public LoadCountersContinuation(CountersFlowInteractor countersFlowInteractor, Db.c_2 continuation) {
        super(continuation);
        this.countersFlowInteractor = countersFlowInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.countersFlowInteractor.loadCounters(this);
    }
}
