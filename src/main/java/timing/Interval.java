/*
 * Pairs an attempt count with a timeout in milliseconds. UNLIMITED uses zero attempts and
 * Long.MAX_VALUE as its timeout.
 */
package timing;

public final class Interval {
   public static final Interval UNLIMITED;
   public final long timeoutMs;
   public final int attempts;

   static {
      UNLIMITED = new Interval(0, Long.MAX_VALUE);
   }

   /**
    * Arguments come attempts first and timeout second, the reverse of the field order.
    */
   public Interval(int attempts, long timeoutMs) {
      this.timeoutMs = timeoutMs;
      this.attempts = attempts;
   }
}
