/*
 * Groups references to shared catalog state holders so they can be passed around as one object.
 */
package app.state;

public final class CatalogState {

    public final ProfileStore profileStore;
    public final SearchParams searchParams;
    public final ComplainDataHolder complainHolder;
    public final ItemListHolder listState;
    public final CountersHolder countersHolder;

    public CatalogState(ProfileStore profileStore, ItemsHolder itemsHolder,
                        CategoriesHolder categoriesHolder, SearchParams searchParams,
                        ComplainDataHolder complainHolder, SelectionState selectionState,
                        FilterState filterState, ItemListHolder listState,
                        CountersHolder countersHolder) {
        // The fields hold the same holder objects that were passed in, so a change made through a
        // holder is seen by every CatalogState that references it.
        this.profileStore = profileStore;
        this.searchParams = searchParams;
        this.complainHolder = complainHolder;
        this.listState = listState;
        this.countersHolder = countersHolder;
    }
}
