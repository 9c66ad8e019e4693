/*
 * Handles clicks on the executor list filter main screen using an index fixed when the listener is
 * built. Index 0 tells the fragment's presenter to reset the filter with false. Index 1 opens a
 * new category filter fragment. Any other index opens a new region filter fragment. Each opened
 * fragment goes through openFragment with its class name as the tag.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main;

import android.view.View;

import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_category.ExecutorListFilterCategoryFragment;
import by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_region.ExecutorListFilterRegionFragment;

public final class MainClickListener implements View.OnClickListener {
	/**
	 * Picks the branch in onClick; values other than 0 and 1, such as 2 or -1, all reach the
	 * region branch.
	 */
	public final int index;
	public final ExecutorListFilterMainFragment fragment;

	public MainClickListener(ExecutorListFilterMainFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		int index = this.index;
		ExecutorListFilterMainFragment fragment = this.fragment;
		switch (index) {
			case 0: {
				fragment.getPresenter().resetFilter(false);
				return;
			}
			case 1: {
				fragment.openFragment(new ExecutorListFilterCategoryFragment(), "ExecutorListFilterCategoryFragment");
				return;
			}
			// Catches every index besides 0 and 1, so an unexpected index opens the region filter
			// instead of doing nothing.
			default: {
				fragment.openFragment(new ExecutorListFilterRegionFragment(), "ExecutorListFilterRegionFragment");
				return;
			}
		}
	}
}
