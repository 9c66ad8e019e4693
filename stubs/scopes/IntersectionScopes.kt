// Stand-in: kotlin-reflect's TypeIntersectionScope factory under the invented name scopes.IntersectionScopes.
package scopes

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope
import kotlin.reflect.jvm.internal.impl.types.KotlinType

object IntersectionScopes {
    @JvmStatic
    fun create(message: String, types: Collection<KotlinType>): MemberScope =
        TypeIntersectionScope.create(message, types)
}
