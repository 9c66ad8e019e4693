/*
 * Gives the category filter content as a two-argument function taking a composer and a change
 * bitmask. When the composer is skipping and the low bits report nothing changed, it skips the
 * group; otherwise it calls categoryContent. It always returns Unit.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_category;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import composables.CategoryFilterKt;

import functions.Function2;

import lang.Unit;

public final class CategoryContentLambda implements Function2 {
	public static final CategoryContentLambda INSTANCE = new CategoryContentLambda();

	public CategoryContentLambda() {
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		// Only the two lowest bits are tested. For example, changed = 2 gives 0b10 and permits
		// skipping, while 0, 1 or 3 always draw the content.
		Number changed = (Number) changedArg;
		// Nothing changed and the composer may skip: jump over this group.
		if ((changed.intValue() & 0b11) == 0b10 && ((ComposerImpl) composer).getSkipping()) {
			((ComposerImpl) composer).skipToGroupEnd();
		} else {
			// Passes null and 0 to categoryContent, ignoring the incoming change bits.
			CategoryFilterKt.categoryContent(null, composer, 0);
		}
		return Unit.INSTANCE;
	}
}
