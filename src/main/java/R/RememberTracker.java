/*
 * Collects F0_2 entries in pending and, when f() runs, removes each entry's observer from the
 * shared scopes set and then calls that observer's f(). Its b() and d() callbacks do nothing.
 */
package R;

import androidx.compose.runtime.E0_2;
import androidx.compose.runtime.F0_2;

import java.util.Set;

public final class RememberTracker implements E0_2 {
    public final Set scopes;
    public final androidx.compose.runtime.collection.b_2 pending = new androidx.compose.runtime.collection.b_2(new F0_2[16]);

    public RememberTracker(Set scopes) {
        this.scopes = scopes;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void f() {
        androidx.compose.runtime.collection.b_2 vector = this.pending;
        // The size is read once before the loop, so entries added to pending while the callbacks
        // run are not visited in this pass.
        int size = vector.c;
        for (int index = 0; index < size; index++) {
            E0_2 observer = ((F0_2) vector.a[index]).a;
            // The observer leaves scopes before its own f() runs, so during that callback the set
            // no longer contains it.
            this.scopes.remove(observer);
            observer.f();
        }
    }

    @Override
    public final void d() {
    }
}
