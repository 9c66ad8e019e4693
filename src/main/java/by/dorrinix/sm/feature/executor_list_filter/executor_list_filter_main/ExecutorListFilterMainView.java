/*
 * The main filter page's view: TaskCloseView's calls plus showFilters, which takes the chosen
 * regions and sections and two counts.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_main;

import by.dorrinix.sm.core.backend.entity.services.region.Region;
import by.dorrinix.sm.core.backend.entity.services.section.Section;

import filtermain.TaskCloseView;

import java.util.List;

public interface ExecutorListFilterMainView extends TaskCloseView {


    /**
     * The presenter passes the totals of loaded regions and loaded sections as the two ints.
     */
    void showFilters(List<Region> regions, List<Section> sections, int selectedRegionIndex, int selectedSectionIndex);

}
