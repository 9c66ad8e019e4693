package by.dorrinix.sm.feature.tasks_section_filter;

import app.ui.filter.FilterView;

/**
 * Every call comes from FilterView. Its view state records progress and the count under the names
 * setEnabled and setMode (it hands setProgressVisible and showTotalCount over to them); the screen
 * receives them back as setProgressVisible and showTotalCount, which its base class implements.
 */
public interface TaskSectionFilterView extends FilterView {
    default void setEnabled(boolean enabled) {
        setProgressVisible(enabled);
    }

    default void setMode(int mode) {
        showTotalCount(mode);
    }
}
