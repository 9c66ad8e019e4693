/*
 * Region picker view for the executor filter, adding nothing to TaskCloseView.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_region;

import filterregion.TaskCloseView;

public interface ExecutorListFilterRegionView extends TaskCloseView {

}
