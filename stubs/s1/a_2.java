// Stand-in: Compose's LocalViewModelStoreOwner.current under the minified name s1.a_2: a(composer) is the
// composition's ViewModelStoreOwner as an androidx.lifecycle.g0 (null where none is provided).
package s1;

import androidx.compose.runtime.m_2;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.g0;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

public final class a_2 {
    private a_2() {
    }

    public static g0 a(m_2 composer) {
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer.getComposer(), LocalViewModelStoreOwner.$stable);
        return owner == null ? null : g0.Companion.of(owner);
    }
}
