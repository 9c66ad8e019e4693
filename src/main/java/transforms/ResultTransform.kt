package transforms

/**
 * App lambdas that R8 merged into one class under the name transforms.ResultTransform; kind picks the lambda, target
 * is what it captured. Kind 20: the modal sheet's remembered dismiss (app.sheet.ModalBottomSheet), which calls the
 * sheet's close.
 */
class ResultTransform(private val target: Any?, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            20 -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Unit)()
            }
            else -> throw IllegalArgumentException("transforms.ResultTransform kind $kind")
        }
    }
}
