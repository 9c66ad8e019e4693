/*
 * Produces, on each call, a new NetworkException2 built from the TasksWithProposals class; PRIMARY
 * and SECONDARY are shared instances of kinds 0 and 1.
 */
package by.dorrinix.sm.feature.all_tasks;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals;

import java.util.concurrent.Callable;

public final class TasksRequestCallable implements Callable {
   public static final TasksRequestCallable PRIMARY = new TasksRequestCallable(0);
   public static final TasksRequestCallable SECONDARY = new TasksRequestCallable(1);
   public final int kind;

   public TasksRequestCallable(int kind) {
      this.kind = kind;
   }

   @Override public final Object call() {
      // Both branches build the same value, so the result does not depend on kind, and every call
      // returns a fresh object.
      switch (kind) {
         case 0:
            return new NetworkException2(TasksWithProposals.class);
         default:
            return new NetworkException2(TasksWithProposals.class);
      }
   }
}
