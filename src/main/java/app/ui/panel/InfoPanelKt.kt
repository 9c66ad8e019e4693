/*
 * Draws an info panel with three composables. InfoPanel fills in an omitted modifier or omitted
 * colors from its defaults mask, reorders its change flags and hands wrapped content to
 * InfoPanelLayout. InfoPanelLayout builds one column node with an optional shadow, a background
 * and vertical padding, then runs the content inside it. InfoPanelItem builds a clickable row with
 * an optional icon box and a weighted label. Each function packs change state for each parameter
 * into 3-bit slots above bit 0 and runs its body only when N allows it.
 */
package app.ui.panel

import app.check.ArgumentChecks
import app.compose.ComposableContent
import app.compose.ComposableLambdas
import app.di.ArrangementDefaults
import app.di.BoxMeasurePolicies
import app.di.ColumnMeasurePolicies
import app.di.DefaultColumnScope
import app.di.RowMeasurePolicies
import app.di.SpacedArrangement
import app.di.SpacingAlignment
import app.node.CompositeKeyHashes
import app.shape.RoundedShapes
import app.text.TextAppearance

import androidx.compose.animation.core.D0_2
import androidx.compose.foundation.f0
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.text.a0_2
import androidx.compose.foundation.y_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.r_2
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.graphics.u_2
import androidx.compose.ui.n_2
import androidx.compose.ui.node.l_2
import androidx.compose.ui.q_2

/**
 * These are the colors InfoPanel substitutes when bit value 2 of its defaults mask is set.
 */
val DefaultColors = PanelColors(
    u_2.c,
    u_2.b,
    u_2.b,
    u_2.b(0.38f, u_2.b),
    u_2.b(0.38f, u_2.b)
)

fun InfoPanelLayout(
    colors: PanelColors,
    modifier: q_2,
    content: ComposableContent,
    composer: m_2,
    changed: Int
) {
    val composerImpl = composer as r_2
    composerImpl.X(621449936)
    // Each parameter owns a slot in changed: colors at 0x6, modifier at 0x30 and content at 0x180.
    // A slot the caller left at zero is filled here from f or h, using 4, 32 or 256 for one answer
    // and 2, 16 or 128 for the other.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.f(colors)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.h(content)) 256 else 128)
    }
    // The second argument is false only when bit 0 is clear and every slot holds its lower value,
    // since 2 + 16 + 128 = 146. For example, colors 2, modifier 16 and content 256 give 0x112 &
    // 0x93 = 0x12, which is not 146, so the argument is true.
    if (composerImpl.N(dirty and 1, (dirty and 0x93) != 146)) {
        val elevation = PanelDefaults.shadowElevation
        val shape = RoundedShapes.rounded(PanelDefaults.cornerRadius)
        // clip is true exactly when elevation is positive, so the plain modifier is kept only for
        // zero or negative elevation. Any positive elevation adds a shadow layer with this shape.
        val clip = elevation.compareTo(0f) > 0
        val shadowColor = androidx.compose.ui.graphics.B_2.a
        val shadowed = if (elevation.compareTo(0f) <= 0 && !clip) {
            modifier
        } else {
            modifier.a(ShadowGraphicsLayerElement(shape, clip, shadowColor, shadowColor))
        }
        val background = y_2.d(shadowed, colors.containerColor, A_2.a)
        val columnModifier = y_2.n(
            androidx.compose.foundation.layout.b_2.h(
                androidx.compose.foundation.layout.b_2.k(background),
                0.0f,
                PanelDefaults.verticalPadding,
                1
            ),
            y_2.l(composerImpl)
        )
        // Content's slot (0x380) is shifted up three bits here and down six bits at the content
        // call, which lands it in 0x70 next to a fixed 6. For example, content bits 256 become
        // 0x800, then 32, so the call receives 38.
        val contentDirty = dirty shl 3 and 0x1c00
        val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(
            ArrangementDefaults.defaultVertical,
            androidx.compose.ui.c_2.m,
            composerImpl,
            0
        )
        val keyHash = composerImpl.T_3
        // Folds the 64-bit T_3 into an Int by XORing its upper half into its lower half.
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composerImpl.l()
        val materialized = androidx.compose.ui.a_2.c(composerImpl, columnModifier)
        val nodeFactory = l_2.b
        // Between Z and p(true), the node receives its measure policy, local map, key hash and
        // modifier in this order, and only then does content run. InfoPanelItem repeats the same
        // sequence for its row and its icon box.
        composerImpl.Z()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.j0()
        }
        androidx.compose.runtime.b_2.w(l_2.e, composerImpl, measurePolicy)
        androidx.compose.runtime.b_2.w(l_2.d, composerImpl, localMap)
        val setKeyHash = l_2.f
        if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
            CompositeKeyHashes.update(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
        }
        androidx.compose.runtime.b_2.w(l_2.c, composerImpl, materialized)
        content.invoke(DefaultColumnScope.INSTANCE, composerImpl, contentDirty shr 6 and 0x70 or 6)
        composerImpl.p(true)
    } else {
        composerImpl.Q()
    }
    val scope = composerImpl.r()
    // changed or 1 sets bit 0, so on a rerun N receives 1 as its first argument whatever the slots
    // hold.
    if (scope != null) {
        // Runs again with the same arguments when the scope is invalidated.
        scope.d = { nextComposer, _ -> InfoPanelLayout(colors, modifier, content, nextComposer, changed or 1) }
    }
}

fun InfoPanel(
    modifier: q_2?,
    colors: PanelColors?,
    content: Function1<Any?, Unit>,
    composer: m_2,
    changed: Int,
    defaults: Int
) {
    var currentModifier = modifier
    var currentColors = colors
    val composerImpl = composer as r_2
    composerImpl.X(-1430784946)
    // Bit value 1 of defaults marks an omitted modifier and bit value 2 marks omitted colors. An
    // omitted parameter's slot is set to its full 6 or 0x30 without asking the composer, and the
    // value itself is replaced only inside the body. Content's slot is always taken from h.
    val modifierDefault = defaults and 1
    val modifierDirty = if (modifierDefault != 0) {
        changed or 6
    } else {
        (if (composerImpl.f(currentModifier)) 4 else 2) or changed
    }
    val colorsDefault = defaults and 2
    val dirty = (if (colorsDefault != 0) {
        modifierDirty or 0x30
    } else {
        modifierDirty or (if (composerImpl.f(currentColors)) 32 else 16)
    }) or (if (composerImpl.h(content)) 256 else 128)
    if (composerImpl.N(dirty and 1, (dirty and 0x93) != 146)) {
        if (modifierDefault != 0) {
            currentModifier = n_2.b
        }
        if (colorsDefault != 0) {
            currentColors = DefaultColors
        }
        // Layout takes colors first and modifier second, so the flags are swapped. Modifier's slot
        // (0xe) shifts up into 0x70, colors' slot (0x70) shifts down into 0xe, and content is
        // fixed at 0x180. For example, modifier 4 and colors 32 give 32 + 4 + 384 = 420. A null
        // modifier or null colors passed without its defaults bit fails at !!.
        InfoPanelLayout(
            currentColors!!,
            currentModifier!!,
            ComposableLambdas.rememberLambda(860259975, f0(4, content, currentColors), composerImpl),
            composerImpl,
            (dirty shl 3 and 0x70) or (dirty shr 3 and 0xe or 0x180)
        )
    } else {
        composerImpl.Q()
    }
    // The rerun receives the resolved modifier and colors together with the original defaults
    // mask.
    val finalModifier = currentModifier
    val finalColors = currentColors
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = { nextComposer, _ ->
            InfoPanel(finalModifier, finalColors, content, nextComposer, changed or 1, defaults)
        }
    }
}

fun InfoPanelItem(
    label: String,
    colors: PanelColors,
    modifier: q_2,
    icon: Function3<u_2, m_2, Int, Unit>?,
    onClick: Function0<Unit>,
    composer: m_2,
    changed: Int
) {
    val composerImpl = composer as r_2
    composerImpl.X(-1027365588)
    // There are six slots: label at 0x6, the constant true passed to g at 0x30, colors at 0x180,
    // modifier at 0xc00, icon at 0x6000 and onClick at 0x30000.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.f(label)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(true)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(colors)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.f(modifier)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.h(icon)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.h(onClick)) 131072 else 65536)
    }
    // 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, the lower value of all six slots. The second
    // argument is therefore false only when every slot holds its lower value and bit 0 is clear.
    if (composerImpl.N(dirty and 1, (0x12493 and dirty) != 74898)) {
        val itemAlignment = PanelDefaults.itemVerticalAlignment
        val spacing = PanelDefaults.itemSpacing
        val arrangement = SpacedArrangement(spacing, SpacingAlignment(0))
        // The click lambda is rebuilt and stored with g0 when onClick's slot reads 131072, when
        // the second slot reads 32, or when K() returns androidx.compose.runtime.l_2.a. Otherwise
        // the cached lambda is reused.
        val recreateClickHandler = ((dirty and 0x70000) == 131072) or ((dirty and 0x70) == 32)
        var clickHandler = composerImpl.K()
        if (recreateClickHandler || clickHandler === androidx.compose.runtime.l_2.a) {
            clickHandler = { onClick() }
            composerImpl.g0(clickHandler)
        }
        @Suppress("UNCHECKED_CAST")
        val rowModifier = y_2.g(modifier, label, clickHandler as Function0<Unit>)
            .a(androidx.compose.foundation.layout.c_2.a)
        val paddingStart = PanelDefaults.itemPaddingStart
        val paddingEnd = PanelDefaults.itemPaddingEnd
        val paddingVertical = PanelDefaults.itemPaddingVertical
        val paddedModifier = androidx.compose.foundation.layout.b_2.h(
            androidx.compose.foundation.layout.c_2.h(rowModifier, paddingStart, paddingVertical, paddingEnd, paddingVertical),
            spacing,
            0.0f,
            2
        )
        val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(arrangement, itemAlignment, composerImpl, 54)
        val keyHash = composerImpl.T_3
        val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
        val localMap = composerImpl.l()
        val materialized = androidx.compose.ui.a_2.c(composerImpl, paddedModifier)
        val nodeFactory = l_2.b
        composerImpl.Z()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.j0()
        }
        val setMeasurePolicy = l_2.e
        androidx.compose.runtime.b_2.w(setMeasurePolicy, composerImpl, measurePolicy)
        val setLocalMap = l_2.d
        androidx.compose.runtime.b_2.w(setLocalMap, composerImpl, localMap)
        val setKeyHash = l_2.f
        if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
            CompositeKeyHashes.update(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
        }
        val setModifier = l_2.c
        androidx.compose.runtime.b_2.w(setModifier, composerImpl, materialized)
        // Each branch calls W with its own key, the two keys being one apart, and closes with
        // p(false), so both paths leave matching calls whether or not an icon is drawn.
        if (icon == null) {
            composerImpl.W(-1483499797)
            composerImpl.p(false)
        } else {
            composerImpl.W(-1483499796)
            val iconPadding = PanelDefaults.iconPadding
            val iconModifier = androidx.compose.foundation.layout.c_2.e(n_2.b, iconPadding, 0.0f, iconPadding, iconPadding, 2)
            val boxPolicy = BoxMeasurePolicies.boxMeasurePolicy(androidx.compose.ui.c_2.a, false)
            val iconKeyHash = composerImpl.T_3
            val iconCompositeKeyHash = (iconKeyHash xor (iconKeyHash ushr 32)).toInt()
            val iconLocalMap = composerImpl.l()
            val iconMaterialized = androidx.compose.ui.a_2.c(composerImpl, iconModifier)
            composerImpl.Z()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.j0()
            }
            androidx.compose.runtime.b_2.w(setMeasurePolicy, composerImpl, boxPolicy)
            androidx.compose.runtime.b_2.w(setLocalMap, composerImpl, iconLocalMap)
            if (composerImpl.S || composerImpl.K() != iconCompositeKeyHash) {
                CompositeKeyHashes.update(iconCompositeKeyHash, composerImpl, iconCompositeKeyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.w(setModifier, composerImpl, iconMaterialized)
            val iconColor = colors.secondaryContentColor
            // The icon receives the secondary content color and 0 as its flags. Then p(true) and
            // p(false) close the box node and the W call, in reverse order of opening.
            icon.invoke(u_2(iconColor), composerImpl, 0)
            composerImpl.p(true)
            composerImpl.p(false)
        }
        val textColor = colors.primaryContentColor
        val textAlign = PanelDefaults.labelTextAlign
        val fontSize = PanelDefaults.labelFontSize
        val fontWeight = PanelDefaults.labelFontWeight
        val lineHeight = PanelDefaults.labelLineHeight
        val letterSpacing = PanelDefaults.labelLetterSpacing
        val textStyle = TextAppearance(textColor, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, 16613240)
        if (!(1.0f > 0.0)) {
            ArgumentChecks.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        // A weight of 1.0f with fill gives the label the row width left after the icon and the
        // spacing. The label's slot bits are passed through with 0x180000 added.
        a0_2.b(label, LayoutWeightElement(1.0f, true), textStyle, 0, false, 1, 0, composerImpl, dirty and 0xe or 0x180000, 952)
        composerImpl.p(true)
    } else {
        composerImpl.Q()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = D0_2(label, colors, modifier, icon, onClick, changed, 2)
    }
}
