/*
 * Abstract activity that, in its constructor, registers a StateProvider under the key
 * "androidx:appcompat" in the saved-state registry, adds a ContextListener, and sets up a lazy
 * Scope built by SwitchedFactory(17) from this activity. getScope reads that lazy value, so the
 * Scope is created on its first use. onCreate forces this read right after the superclass runs.
 */
package lifecycle;

import activities.HostActivity;

import android.os.Bundle;

import compat.ContextListener;
import compat.TypeCallable;

import factories.SwitchedFactory;

import app.core2.CodecHelpers;

import lang.LazyValue;

import owner.ScopeOwner;

import savedstate.StateProvider;
import savedstate.StateRegistry;

import org.koin.core.scope.Scope;

public abstract class SessionActivity extends TypeCallable implements ScopeOwner {
   public final LazyValue userLazy$delegate;

   public SessionActivity() {
      super(0);
      ((StateRegistry)this.savedStateController.registry).registerProvider("androidx:appcompat", new StateProvider(this));
      this.addContextListener(new ContextListener(this));
      // The cast requires the running object to be a HostActivity, or construction throws
      // ClassCastException.
      this.userLazy$delegate = CodecHelpers.newLazy(new SwitchedFactory(17, (HostActivity)this));
   }

   @Override
   public final Scope getScope() {
      return (Scope)this.userLazy$delegate.getValue();
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // Reading the scope here builds it early, and a null scope stops creation with
      // IllegalStateException.
      if (this.getScope() == null) {
         throw new IllegalStateException("Required value was null.");
      }
   }
}
