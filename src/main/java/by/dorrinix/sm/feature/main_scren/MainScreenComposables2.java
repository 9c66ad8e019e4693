/*
 * Holds shared ComposableBlock instances. Each pairs a fixed integer with a content lambda and
 * false, so screens can pass the same block object instead of building one per call. Two of them
 * wrap MenuIconContent. composableLambda1 holds its empty content and is the top bar title in
 * MainScreenTopBarContent. composableLambda2 holds the menu icon drawn inside the navigation
 * button. The rest wrap the CONTENT_n lambdas of MainScreenComposables.
 */
package by.dorrinix.sm.feature.main_scren;

import composition.ComposableBlock;

public abstract class MainScreenComposables2 {
    /**
     * Wraps content that only runs the skip check and draws nothing, so the top bar title slot
     * stays blank.
     */
    public static final ComposableBlock composableLambda1 = new ComposableBlock(1850346769, MenuIconContent.emptyLambda, false);
    /**
     * Passed as the content of the navigation button built in the index-0 branch of
     * MainScreenTopBarContent.
     */
    public static final ComposableBlock composableLambda2 = new ComposableBlock(-1976920655, MenuIconContent.menuIconLambda, false);
    /**
     * Field numbering does not follow the CONTENT_n numbering: this field wraps CONTENT_3 and the
     * next wraps CONTENT_13. Find the target by the right-hand side, not by the field name.
     */
    public static final ComposableBlock composableLambda3 = new ComposableBlock(-381669858, MainScreenComposables.CONTENT_3, false);
    public static final ComposableBlock composableLambda4 = new ComposableBlock(637157757, MainScreenComposables.CONTENT_13, false);
    public static final ComposableBlock composableLambda5 = new ComposableBlock(-1139582860, MainScreenComposables.CONTENT_0, false);
    public static final ComposableBlock composableLambda6 = new ComposableBlock(-353232203, MainScreenComposables.CONTENT_2, false);
    public static final ComposableBlock composableLambda7 = new ComposableBlock(2137526323, MainScreenComposables.CONTENT_10, false);
    public static final ComposableBlock composableLambda8 = new ComposableBlock(1219469111, MainScreenComposables.CONTENT_7, false);
    public static final ComposableBlock composableLambda9 = new ComposableBlock(2005819768, MainScreenComposables.CONTENT_9, false);
    public static final ComposableBlock composableLambda10 = new ComposableBlock(-1502796871, MainScreenComposables.CONTENT_1, false);
    public static final ComposableBlock composableLambda11 = new ComposableBlock(-716446214, MainScreenComposables.CONTENT_4, false);
    public static final ComposableBlock composableLambda12 = new ComposableBlock(69904443, MainScreenComposables.CONTENT_14, false);
    public static final ComposableBlock composableLambda13 = new ComposableBlock(405791286, MainScreenComposables.CONTENT_11, false);
    public static final ComposableBlock composableLambda14 = new ComposableBlock(1192141943, MainScreenComposables.CONTENT_6, false);
    public static final ComposableBlock composableLambda15 = new ComposableBlock(1978492600, MainScreenComposables.CONTENT_8, false);
    public static final ComposableBlock composableLambda16 = new ComposableBlock(-743773382, MainScreenComposables.CONTENT_5, false);
    public static final ComposableBlock composableLambda17 = new ComposableBlock(42577275, MainScreenComposables.CONTENT_12, false);
}
