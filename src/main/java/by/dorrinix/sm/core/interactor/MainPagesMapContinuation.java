/*
 * Resumption state for MainPagesMapper.map, with an extra L$0 slot: invokeSuspend saves the
 * incoming value, sets the top bit of label, and re-enters map with null and this object.
 */
package by.dorrinix.sm.core.interactor;

public final class MainPagesMapContinuation extends Db.c_2 {
    Object result;
    int label;
    Object L$0;

    final MainPagesMapper mainPagesMapper;

    public MainPagesMapContinuation(MainPagesMapper mainPagesMapper, Cb.d_2 continuation) {
        super(continuation);
        this.mainPagesMapper = mainPagesMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mainPagesMapper.map(null, this);
    }
}
