// Stand-in: Material 3's shape key tokens under the word-package name shapes.ShapeKeys; container is the sheet's
// (the extra-large shape with its top corners only).
package shapes

object ShapeKeys {
    enum class Key {
        CornerExtraLargeTop,
        CornerExtraLarge,
        CornerLarge,
        CornerMedium,
        CornerSmall,
        CornerExtraSmall,
    }

    @JvmField
    val container: Key = Key.CornerExtraLargeTop
}
