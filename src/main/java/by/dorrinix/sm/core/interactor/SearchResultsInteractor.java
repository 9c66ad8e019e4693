/*
 * Holds the services dependencies, the session store, and the regions and categories interactors.
 * It also offers filterMatching, a static helper that picks rows by name using a predicate the
 * caller supplies.
 */
package by.dorrinix.sm.core.interactor;

import by.dorrinix.sm.core.model.AuthSessionStore;
import by.dorrinix.sm.core.model.ServicesNewDependencies;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchResultsInteractor {
    public final ServicesNewDependencies tasks;
    public final AuthSessionStore profileRepository;
    public final RegionsInteractor regionsInteractor;
    public final CategoriesSourceInteractor categoriesInteractor;

    public SearchResultsInteractor(ServicesNewDependencies tasksInteractor, AuthSessionStore profileRepository, RegionsInteractor regionsInteractor, CategoriesSourceInteractor categoriesInteractor) {
        this.tasks = tasksInteractor;
        this.profileRepository = profileRepository;
        this.regionsInteractor = regionsInteractor;
        this.categoriesInteractor = categoriesInteractor;
    }

    // For each name, in order, keeps the first row the predicate accepts; names without a match are skipped.
    public static final ArrayList filterMatching(SearchResultsInteractor this$0, List names, List rows, Mb.p_2 areEquivalent) {
        this$0.getClass();
        ArrayList out = new ArrayList();
        Iterator names2 = names.iterator();
        while (names2.hasNext()) {
            String name = (String) names2.next();
            Iterator it2 = ((Iterable) rows).iterator();
            Object next = null;
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object next2 = it2.next();
                // The predicate gets the row first and the name second, and must return a non-null
                // Boolean. The work takes up to names × rows predicate calls, and the instance is
                // only checked for null by getClass().
                if (((Boolean) areEquivalent.invoke(next2, name)).booleanValue()) {
                    next = next2;
                    break;
                }
            }
            // A null row that the predicate accepts is dropped, just like a missing match.
            // Duplicates are kept: names ["a", "a"] and rows ["A"] with a case-insensitive
            // predicate give ["A", "A"].
            if (next != null) {
                out.add(next);
            }
        }
        return out;
    }
}
