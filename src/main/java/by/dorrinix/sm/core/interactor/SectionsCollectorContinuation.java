package by.dorrinix.sm.core.interactor;

public final class SectionsCollectorContinuation extends Db.c_2 {
    Object result;
    int label;
    Object L$0;

    final SectionsCollector sectionsCollector;

    public SectionsCollectorContinuation(SectionsCollector sectionsCollector, Cb.d_2 continuation) {
        super(continuation);
        this.sectionsCollector = sectionsCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this instance as resumed; L$0 keeps a value that collect needs after
        // suspension.
        this.label |= Integer.MIN_VALUE;
        // The null argument is not read on resumption, because collect restores its state from
        // this continuation.
        return this.sectionsCollector.collect(null, this);
    }
}
