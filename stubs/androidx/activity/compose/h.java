// Stand-in: activity-compose's LocalActivityResultRegistryOwner.current under the minified name
// androidx.activity.compose.h: a(composer) is the composition's ActivityResultRegistryOwner (null where none).
package androidx.activity.compose;

import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.compose.runtime.m_2;

import composables.SheetComposablesKt;

public final class h {
    private h() {
    }

    public static ActivityResultRegistryOwner a(m_2 composer) {
        return SheetComposablesKt.CurrentResultRegistryOwner(composer.getComposer(), 0);
    }
}
