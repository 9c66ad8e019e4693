/*
 * The executor filter screen's view type, adding nothing to FilterView.
 */
package by.dorrinix.sm.feature.executor_list_filter;

import app.ui.filter.FilterView;

public interface ExecutorListFilterView extends FilterView {
}
