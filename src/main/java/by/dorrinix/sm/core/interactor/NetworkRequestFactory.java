/*
 * Seven shared Callable instances that differ only in their index. Each call() builds a new
 * NetworkException2 for the entity class that the index selects, so no result is cached or shared
 * between calls. TownsSearchInteractor passes townsLoader to nb.e_2.i in its search chain.
 */
package by.dorrinix.sm.core.interactor;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.geo.Towns;
import by.dorrinix.sm.core.backend.entity.services.add_complain.ComplainData;
import by.dorrinix.sm.core.backend.entity.services.reviews.ReviewsList;
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull;

import java.util.concurrent.Callable;

public final class NetworkRequestFactory implements Callable {
    public static final NetworkRequestFactory taskFullLoader = new NetworkRequestFactory(0);
    public static final NetworkRequestFactory taskFullAltLoader = new NetworkRequestFactory(1);
    public static final NetworkRequestFactory townsLoader = new NetworkRequestFactory(2);
    public static final NetworkRequestFactory complainDataLoader = new NetworkRequestFactory(3);
    public static final NetworkRequestFactory complainDataAltLoader = new NetworkRequestFactory(4);
    public static final NetworkRequestFactory reviewsListLoader = new NetworkRequestFactory(5);
    public static final NetworkRequestFactory booleanLoader = new NetworkRequestFactory(6);
    public final int index;

    /**
     * The constructor is public, so more instances can be made; any index other than 0 to 5
     * behaves like booleanLoader.
     */
    public NetworkRequestFactory(int i) {
        this.index = i;
    }

    @Override
    public final Object call() {
        // Example: index 2 yields a NetworkException2 for Towns.class. Indexes 0 and 1 both give
        // TaskFull, 3 and 4 both give ComplainData, and 6, negative values or anything above 6
        // fall to Boolean.class.
        switch (this.index) {
            case 0:
                return new NetworkException2(TaskFull.class);
            case 1:
                return new NetworkException2(TaskFull.class);
            case 2:
                return new NetworkException2(Towns.class);
            case 3:
                return new NetworkException2(ComplainData.class);
            case 4:
                return new NetworkException2(ComplainData.class);
            case 5:
                return new NetworkException2(ReviewsList.class);
            default:
                return new NetworkException2(Boolean.class);
        }
    }
}
