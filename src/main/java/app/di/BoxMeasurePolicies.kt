/*
 * Returns the ColumnMeasurePolicy for an arrangement and horizontal alignment during composition.
 * The pair UrlMethodMapping.Top with Alignment.Start gets the shared defaultBoxMeasurePolicy. Any
 * other pair is remembered in the composer slot table and rebuilt when invalid. Each path opens a
 * replace group under its own key and closes it before returning.
 */
package app.di

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Alignment

public object boxPolicies {
    @JvmField
    public val defaultBoxMeasurePolicy: ColumnMeasurePolicy = ColumnMeasurePolicy(UrlMethodMapping.Top, Alignment.Start)

    @JvmStatic
    public fun rememberBoxMeasurePolicy(
        horizontalArrangement: VerticalArrangement,
        alignment: Alignment.Horizontal,
        composer: Composer,
        changed: Int,
    ): ColumnMeasurePolicy {
        if (horizontalArrangement == UrlMethodMapping.Top && alignment == Alignment.Start) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startReplaceGroup(-1446569784)
            composerImpl.end(false)
            return defaultBoxMeasurePolicy
        }
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(-1446515937)
        // Rebuild the policy when an argument changed or its change state is unknown.
        val invalid = ((changed and 0xe xor 6) > 4 && composerImpl.changed(horizontalArrangement) || (changed and 6) == 4) or
            ((changed and 0x70 xor 0x30) > 32 && composerImpl.changed(alignment) || (changed and 0x30) == 32)
        var policy = composerImpl.rememberedValue()
        // For the arrangement bits, changed=0 gives 0 xor 6 = 6 > 4, so composer.changed decides.
        // changed=4 rebuilds outright. changed=2 gives 4, which is not above 4, so the argument
        // counts as unchanged. Alignment uses the same test on bits shifted left by three.
        if (invalid || policy === Composer.Empty) {
            policy = ColumnMeasurePolicy(horizontalArrangement, alignment)
            composerImpl.updateRememberedValue(policy)
        }
        val measurePolicy = policy as ColumnMeasurePolicy
        composerImpl.end(false)
        return measurePolicy
    }
}
