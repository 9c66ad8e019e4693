/*
 * Immutable pair marking one task as seen in one subscription; SeenTasksStore.assembleState takes
 * it as its modification and adds taskId to that subscription's set.
 */
package by.dorrinix.sm.core.model;

public final class SeenTaskEvent {
   public final long subscriptionId;
   public final long taskId;

   public SeenTaskEvent(long subscriptionId, long taskId) {
      this.subscriptionId = subscriptionId;
      this.taskId = taskId;
   }

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SeenTaskEvent)) {
         return false;
      } else {
         SeenTaskEvent event = (SeenTaskEvent)other;
         if (this.subscriptionId != event.subscriptionId) {
            return false;
         } else {
            return this.taskId == event.taskId;
         }
      }
   }

   public final int hashCode() {
      long subscriptionId = this.subscriptionId;
      long taskId = this.taskId;
      // Each long is folded to an int by XOR of its high and low halves, as Long.hashCode does,
      // then combined as first times 31 plus second; ids 1 and 2 give 33.
      return (int)(subscriptionId ^ subscriptionId >>> 32) * 31 + (int)(taskId >>> 32 ^ taskId);
   }

   public final String toString() {
      StringBuilder builder = (new StringBuilder()).append("SeenTaskEvent(subscriptionId=").append(this.subscriptionId).append(", taskId=").append(this.taskId).append(')');
      return builder.toString();
   }
}
