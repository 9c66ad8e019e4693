/*
 * Holds one static ContentLambdaHolder, built once at class load around
 * CategoryFilterContent.INSTANCE.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_category;

import composition.ContentLambdaHolder;

public abstract class CategoryFilterComposables {
  public static final ContentLambdaHolder contentLambda =
      new ContentLambdaHolder(2012852366, CategoryFilterContent.INSTANCE, false);
}
