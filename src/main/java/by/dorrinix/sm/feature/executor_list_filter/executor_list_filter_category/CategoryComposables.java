/*
 * Holds one shared ComposableLambdaImpl that wraps the CategoryContentLambda singleton under a
 * fixed integer key, for use as composable content.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_category;

import compose.ComposableLambdaImpl;

public abstract class CategoryComposables {
	public static final ComposableLambdaImpl composableContent = new ComposableLambdaImpl(-425539199, CategoryContentLambda.INSTANCE, false);
}
