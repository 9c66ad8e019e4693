/*
 * Ten shared Callable instances are fixed to indices 0 to 9, and call() builds a new
 * NetworkException2 around a response class picked by that index. Several indices share a class: 0
 * and 1 give Response, 2 and 5 give TaskFull, 3, 4, 7 and 9 give Proposals, 6 gives TaskData and 8
 * gives Boolean. The status dialog listener passes RESPONSE_A to nb.e_2.i while building its
 * stream.
 */
package by.dorrinix.sm.feature.task;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposals;
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull;
import app.respond.model.TaskData;

import java.util.concurrent.Callable;

import retrofit2.Response;

public final class ApiTypeCallable implements Callable {

    public final int index;

    public static final ApiTypeCallable RESPONSE_A = new ApiTypeCallable(0);
    public static final ApiTypeCallable RESPONSE_B = new ApiTypeCallable(1);
    public static final ApiTypeCallable TASK_FULL_A = new ApiTypeCallable(2);
    public static final ApiTypeCallable PROPOSALS_A = new ApiTypeCallable(3);
    public static final ApiTypeCallable PROPOSALS_B = new ApiTypeCallable(4);
    public static final ApiTypeCallable TASK_FULL_B = new ApiTypeCallable(5);
    public static final ApiTypeCallable RESULT_TYPE = new ApiTypeCallable(6);
    public static final ApiTypeCallable PROPOSALS_C = new ApiTypeCallable(7);
    public static final ApiTypeCallable BOOLEAN = new ApiTypeCallable(8);
    public static final ApiTypeCallable PROPOSALS_D = new ApiTypeCallable(9);

    public ApiTypeCallable(int index) {
        this.index = index;
    }

    @Override
    public final Object call() {
        // Each call builds a fresh NetworkException2, so repeated calls never hand back the same
        // object.
        switch (index) {
            case 0:
                return new NetworkException2(Response.class);
            case 1:
                return new NetworkException2(Response.class);
            case 2:
                return new NetworkException2(TaskFull.class);
            case 3:
                return new NetworkException2(Proposals.class);
            case 4:
                return new NetworkException2(Proposals.class);
            case 5:
                return new NetworkException2(TaskFull.class);
            case 6:
                return new NetworkException2(TaskData.class);
            case 7:
                return new NetworkException2(Proposals.class);
            case 8:
                return new NetworkException2(Boolean.class);
            // Index 9 lands here, as does any index outside 0 to 8, so new ApiTypeCallable(10) or
            // new ApiTypeCallable(-1) still yields Proposals.
            default:
                return new NetworkException2(Proposals.class);
        }
    }
}
