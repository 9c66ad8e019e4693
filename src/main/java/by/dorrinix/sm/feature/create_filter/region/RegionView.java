/*
 * Screen contract for the region list: a loading state, an error state, and the list together with
 * a second list.
 */
package by.dorrinix.sm.feature.create_filter.region;

import by.dorrinix.sm.core.backend.entity.services.region.Region;

import java.util.List;

import moxy.MvpView;

public interface RegionView extends MvpView {
    void setRegions(List<Region> list, List<Region> list2);

    void showError(Throwable th);

    void showLoading();
}
