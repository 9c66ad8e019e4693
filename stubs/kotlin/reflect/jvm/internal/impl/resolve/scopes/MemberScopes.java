// Stand-in helper: kotlin-reflect's MemberScope.ALL_NAME_FILTER (the filter that takes every name). kotlin-reflect's
// classes carry no Kotlin metadata, so Kotlin code sees MemberScope as Java, where its Companion names the nested
// class rather than the field; Java reads the field.
package kotlin.reflect.jvm.internal.impl.resolve.scopes;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class MemberScopes {
    private MemberScopes() {
    }

    public static Function1<Name, Boolean> allNameFilter() {
        return MemberScope.Companion.getALL_NAME_FILTER();
    }
}
