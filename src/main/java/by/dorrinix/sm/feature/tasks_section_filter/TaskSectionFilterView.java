package by.dorrinix.sm.feature.tasks_section_filter;

import app.ui.filter.FilterView;

/**
 * Every call comes from FilterView. Its view state records progress and the count under the names
 * setEnabled and setMode; each pair hands over to the other, so the view state (which implements
 * setEnabled and setMode) and the screen (which implements setProgressVisible and showTotalCount)
 * both receive them.
 */
public interface TaskSectionFilterView extends FilterView {
    @Override
    default void setProgressVisible(boolean visible) {
        setEnabled(visible);
    }

    @Override
    default void showTotalCount(int count) {
        setMode(count);
    }

    default void setEnabled(boolean enabled) {
        setProgressVisible(enabled);
    }

    default void setMode(int mode) {
        showTotalCount(mode);
    }
}
