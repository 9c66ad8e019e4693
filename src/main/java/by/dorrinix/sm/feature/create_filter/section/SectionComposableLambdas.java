/*
 * Holds seven static R.f_2 instances, built once when the class is first loaded. Each pairs its
 * own fixed int key with one shared lambda instance from SectionIconComposable or SectionItemSlot,
 * and each passes false as the third argument.
 */
package by.dorrinix.sm.feature.create_filter.section;

public abstract class SectionComposableLambdas {
    public static final R.f_2 buttonComposable;
    public static final R.f_2 doneIconComposable;
    public static final R.f_2 emptyStateComposable;
    public static final R.f_2 filterActionComposable;
    public static final R.f_2 filterBackComposable;
    public static final R.f_2 searchIconComposable;
    public static final R.f_2 spacerComposable;

    static {
        R.f_2 composableLambdaInstance;
        R.f_2 composableLambdaInstance2;
        R.f_2 composableLambdaInstance3;
        R.f_2 composableLambdaInstance4;
        R.f_2 composableLambdaInstance5;
        R.f_2 composableLambdaInstance6;
        R.f_2 composableLambdaInstance7;
        // Each key differs from the other six, and each lambda is used once, so every field wraps
        // a distinct lambda instance.
        composableLambdaInstance = new R.f_2(1111875874, SectionIconComposable.spacerLambda, false);
        spacerComposable = composableLambdaInstance;
        composableLambdaInstance2 = new R.f_2(-1332046459, SectionIconComposable.buttonLambda, false);
        buttonComposable = composableLambdaInstance2;
        composableLambdaInstance3 = new R.f_2(1614493221, SectionIconComposable.emptyStateLambda, false);
        emptyStateComposable = composableLambdaInstance3;
        composableLambdaInstance4 = new R.f_2(819992343, SectionIconComposable.doneIconLambda, false);
        doneIconComposable = composableLambdaInstance4;
        composableLambdaInstance5 = new R.f_2(-305503021, SectionIconComposable.searchIconLambda, false);
        searchIconComposable = composableLambdaInstance5;
        // The last two fields wrap SectionItemSlot lambdas, not SectionIconComposable ones:
        // filterActionComposable holds spacerItem and filterBackComposable holds headerItem.
        composableLambdaInstance6 = new R.f_2(615563644, SectionItemSlot.spacerItem, false);
        filterActionComposable = composableLambdaInstance6;
        composableLambdaInstance7 = new R.f_2(-1771796621, SectionItemSlot.headerItem, false);
        filterBackComposable = composableLambdaInstance7;
    }
}
