package filterregion;

import java.util.List;

import by.dorrinix.sm.core.backend.entity.services.region.Region;
import moxy.MvpView;

/**
 * The region page of a filter: all regions with the chosen ones, an error, or progress.
 */
public interface RegionsView extends MvpView {
    void showRegions(List<Region> regions, List<Region> selectedRegions);

    void showError(Throwable error);

    void showProgress();
}
