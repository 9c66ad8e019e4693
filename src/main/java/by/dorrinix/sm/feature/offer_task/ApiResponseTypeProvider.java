/*
 * Supplies, through Callable, a new NetworkException2 built for a response class chosen by index.
 * The four shared instances cover two task-list entries, a profile and a raw Response.
 */
package by.dorrinix.sm.feature.offer_task;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.profile.Profile;
import by.dorrinix.sm.core.backend.entity.services.task.TaskFullList;

import java.util.concurrent.Callable;

import retrofit2.Response;

public final class ApiResponseTypeProvider implements Callable {

    public static final ApiResponseTypeProvider FIRST_TASK_LIST = new ApiResponseTypeProvider(0);
    public static final ApiResponseTypeProvider PROFILE = new ApiResponseTypeProvider(1);
    public static final ApiResponseTypeProvider SECOND_TASK_LIST = new ApiResponseTypeProvider(2);
    public static final ApiResponseTypeProvider RESPONSE = new ApiResponseTypeProvider(3);

    public final int index;

    public ApiResponseTypeProvider(int i) {
        this.index = i;
    }

    @Override
    public final Object call() {
        // FIRST_TASK_LIST and SECOND_TASK_LIST produce the same type. Any index above 2 falls to
        // the Response case, and each call returns a new object.
        switch (index) {
            case 0:
                return new NetworkException2(TaskFullList.class);
            case 1:
                return new NetworkException2(Profile.class);
            case 2:
                return new NetworkException2(TaskFullList.class);
            default:
                return new NetworkException2(Response.class);
        }
    }
}
