/*
 * Renders the category filter body through SheetRenderer unless the change mask lets the composer
 * skip; returns VoidResult.INSTANCE.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_category;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import function.BinaryFunction;

import result.VoidResult;

import app.offertask.rules.SheetRenderer;

public final class CategoryFilterContent implements BinaryFunction {
  public static final CategoryFilterContent INSTANCE = new CategoryFilterContent();

  @Override
  public final Object invoke(Object object, Object obj) {
    ComposerImpl composerImpl;
    Composer composer = (Composer) object;
    // Skip the group when nothing changed and the composer allows skipping
    if ((((Number) obj).intValue() & 3) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
      composerImpl.skipToGroupEnd();
    } else {
      SheetRenderer.render(null, composer, 0);
    }
    return VoidResult.INSTANCE;
  }
}
