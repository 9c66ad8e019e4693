/*
 * Resumption state for RegionSectionsInteractor.loadSections: invokeSuspend saves the incoming
 * value, sets the top bit of label, and re-enters loadSections with null for both leading
 * arguments and with this object.
 */
package by.dorrinix.sm.core.interactor;

public final class LoadSectionsContinuation extends Db.c_2 {
    Object result;
    int label;

    final RegionSectionsInteractor regionSectionsInteractor;

    public LoadSectionsContinuation(RegionSectionsInteractor regionSectionsInteractor, Db.c_2 continuation) {
        super(continuation);
        this.regionSectionsInteractor = regionSectionsInteractor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.regionSectionsInteractor.loadSections(null, null, this);
    }
}
