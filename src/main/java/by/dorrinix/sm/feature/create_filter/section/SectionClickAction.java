/*
 * A no-argument action that, when invoked, passes the captured SectionItem to the captured
 * callback and then returns yb.q_2.a.
 */
package by.dorrinix.sm.feature.create_filter.section;

public final class SectionClickAction implements Mb.a_2 {
    public final int kind;
    public final Mb.l_2 callback;
    public final model.SectionItem item;

    public SectionClickAction(Mb.l_2 callback, model.SectionItem item, int i) {
        this.kind = i;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // every kind hands the item to the callback
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.item);
                break;
            default:
                this.callback.invoke(this.item);
                break;
        }
        // This is the same object that SectionIconComposable assigns to kotlin.Unit, so callers
        // get Unit back.
        return yb.q_2.a;
    }
}
