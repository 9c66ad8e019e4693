// Stand-in: Coil 3's request helpers (coil3.request.ImageRequestsKt) under the minified name coil3.request.j_2: a is
// the transformations extras key, and the builder's transformations(...) as a(builder, transformations).
package coil3.request

import coil3.Extras
import coil3.transform.Transformation

object j_2 {
    @JvmField
    val a = Extras.Key.transformations

    @JvmStatic
    fun a(builder: ImageRequest.Builder, vararg transformations: Transformation): ImageRequest.Builder =
        builder.transformations(*transformations)
}
