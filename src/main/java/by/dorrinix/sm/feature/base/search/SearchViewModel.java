/*
 * Abstract base view model for search screens. It exposes search results through a mutable state
 * flow and a read-only wrapper over it, and keeps a list and an id that subclasses and the loader
 * can use. search starts a SearchLoader for each query.
 */
package by.dorrinix.sm.feature.base.search;

import androidx.lifecycle.W_2;

import by.dorrinix.core.mvvm.BaseViewModel;
import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.interactor.RegionSectionsInteractor;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.b0_2;
import kotlinx.coroutines.flow.k;
import kotlinx.coroutines.flow.u0_2;
import kotlinx.coroutines.x_2;

public abstract class SearchViewModel extends BaseViewModel {

    public final RegionSectionsInteractor interactor;
    public final u0_2 stateFlow;
    public final b0_2 readOnlyState;
    public final ArrayList items;
    public Long searchId;


    public SearchViewModel(RegionSectionsInteractor interactor) {
        this.interactor = interactor;
        // The flow starts with a NetworkException2 tied to List, so collectors receive a value
        // before any search has run.
        u0_2 flow = k.b(new NetworkException2(List.class));
        this.stateFlow = flow;
        this.readOnlyState = new b0_2(flow);
        this.items = new ArrayList();
    }

    public final void search(String str) {
        // Each call launches a separate SearchLoader. No earlier search is cancelled here, so
        // overlapping queries may finish in any order.
        x_2.w(W_2.h(this), null, new SearchLoader(null, this, str), 3);
    }
}
