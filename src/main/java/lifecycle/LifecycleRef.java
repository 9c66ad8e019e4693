/*
 * Holds the A_2 passed to its constructor in one final field typed as Object.
 */
package lifecycle;

import androidx.lifecycle.A_2;

public final class LifecycleRef {
   public final Object value;

   public LifecycleRef(A_2 owner) {
      this.value = owner;
   }
}
