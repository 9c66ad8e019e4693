// Stand-in: the Compose compiler's singleton composable lambdas of the app's adult-content page (ComposableSingletons)
// under the minified name g2.b_2, as R.f_2's: b the top bar's title (none: the page's title is in its body), c the
// top bar's back icon (card_3ds.CardChallengeContent kinds 2 and 3 build that bar), d the decline button's label, e
// the accept button's label (androidx.compose.foundation.gestures.A_2 kind 2 puts them in its two buttons).
package g2;

import R.f_2;

import androidx.compose.runtime.m_2;

import composables.MaterialCallsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class b_2 {
    private b_2() {
    }

    private static f_2 label(int key, int textId) {
        Function3<Object, Object, Object, Unit> block = (scope, composer, changed) -> {
            m_2 wrapped = (m_2) composer;
            MaterialCallsKt.TextOf(g7.i_2.x(textId, wrapped), null, 0L, true, wrapped.getComposer(), 0);
            return Unit.INSTANCE;
        };
        return new f_2(key, block, false);
    }

    public static final f_2 b = new f_2(-1340283923, (kotlin.jvm.functions.Function2<Object, Object, Unit>) (composer, changed) -> Unit.INSTANCE, false);

    public static final f_2 c = new f_2(-1340283922, (kotlin.jvm.functions.Function2<Object, Object, Unit>) (composer, changed) -> {
        MaterialCallsKt.IconOf(com.google.android.gms.internal.measurement.a2_2.n(), null, null, 0L, true, ((m_2) composer).getComposer(), 0);
        return Unit.INSTANCE;
    }, false);

    public static final f_2 d = label(-1340283921, by.dorrinix.authentication.R.string.adult_restriction_decline);

    public static final f_2 e = label(-1340283920, by.dorrinix.authentication.R.string.adult_restriction_accept);

    /**
     * a(modifier, composer, changed): the page itself as ServiceFactory's slot 12 (a content lambda) calls it with no
     * modifier: the authentication module's AdultRestrictionScreen.
     */
    public static void a(androidx.compose.ui.Modifier modifier, m_2 composer, int changed) {
        by.dorrinix.authentication.feature.adult_restriction.AdultRestrictionScreenKt.AdultRestrictionScreen(
                composer.getComposer(), changed);
    }
}
