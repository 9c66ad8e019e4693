/*
 * Immutable value saying whether an account is signed in; two events are equal exactly when that
 * flag matches, so repeated events with the same flag compare equal.
 */
package by.dorrinix.sm.core.model;

public final class AuthenticationEvent {
   public final boolean isAccountAvailable;

   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AuthenticationEvent)) {
         return false;
      } else {
         AuthenticationEvent event = (AuthenticationEvent)other;
         return this.isAccountAvailable == event.isAccountAvailable;
      }
   }

   public final int hashCode() {
      // These are the values Boolean.hashCode gives for true and false, so equal events hash
      // alike.
      return this.isAccountAvailable ? 1231 : 1237;
   }

   public final String toString() {
      return "AuthenticationEvent(isAccountAvailable=" + this.isAccountAvailable + ")";
   }

   public AuthenticationEvent(boolean isAccountAvailable) {
      this.isAccountAvailable = isAccountAvailable;
   }
}
