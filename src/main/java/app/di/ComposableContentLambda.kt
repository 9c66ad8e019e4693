/*
 * Runs the composable body chosen by contentId, casting block and content to what that body needs,
 * with any id outside 0 to 12 taking the top app bar body. Every body first checks the change
 * flags in changed and skips its group when allowed. Branches 0 to 9 ask
 * ComposerImpl.shouldExecute, while 10 onward test the flags and the skipping state themselves.
 * Several bodies emit a layout node directly by starting a reusable node, creating or reusing it,
 * setting policy, locals, key hash and modifier, running block for children and closing the node.
 * Remembered values sit in the slot table and are rebuilt only when their inputs change.
 */
package app.di

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.CallbackStateLambda
import androidx.compose.foundation.StringCapturingLambda
import androidx.compose.foundation.gestures.StateUpdateLambda
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListItemProviderImpl
import androidx.compose.foundation.lazy.layout.CachedItemContent
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.lazy.layout.SkippableItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.internal.CallbackLambda
import androidx.compose.foundation.text.contextmenu.internal.SimpleTextContextMenu
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuSession
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ContentScope
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.internal.InternalContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.updateNodeProperty
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.semantics.AppendedSemanticsElement
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import by.dorrinix.sm.feature.create_filter.section.SectionComposableSingletons
import coil3.network.NetworkComposables
import lambdas.CapturingFunction
import nodes.NodeUpdater
import provided.ContentValue
import theme.ThemeColors

/**
 * block and content are untyped, and each branch casts them to fixed types, so pairing an id with
 * other argument types fails with a ClassCastException when invoked.
 */
public class ComposableContentLambda(@JvmField val contentId: Int, @JvmField val block: Any?, @JvmField val content: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Takes content before block and forwards them into the primary constructor's order.
     */
    public constructor(content: Any?, block: ComposableLambda, contentId: Int) : this(contentId, block, content)

    // contentId selects which composable body this instance runs.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        // changed arrives as a Number of flags. In branches 10 onward only (changed and 3) == 2
        // permits skipping: 2 may skip, while 0, 1 or 3 always run the body.
        return when (contentId) {
            // Branches 0, 2, 6 and 9 do nothing beyond the skip test and passing content to block.
            0 -> {
                val intValue = (changed as Number).toInt()
                val composerImpl = composer as ComposerImpl
                // When shouldExecute returns false, skipToGroupEnd moves past the group's recorded
                // slots so the slot table stays aligned with the previous composition.
                if (composerImpl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    (block as ComposableLambda).invoke(content as BoxWithConstraintsScopeImpl, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val intValue = (changed as Number).toInt()
                val factory = block as LazyLayoutItemContentFactory
                // cr holds the item key and the last known index for it; the index is written back
                // only when a fresh lookup finds the key.
                val cr = content as CachedItemContent
                val item = cr.key
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val itemProvider = factory.itemProvider.invoke() as LazyListItemProviderImpl
                    var index = cr.index
                    // The cached index may be stale; look the key up again.
                    if (index >= itemProvider.itemCount || itemProvider.getKey(index) != item) {
                        // getIndex yields -1 for a key no longer present, leaving cr.index
                        // untouched and drawing nothing. Example: cached index 5 with itemCount 3
                        // forces a lookup, and if the key now sits at 1, cr.index becomes 1.
                        index = itemProvider.keyIndexMap.getIndex(item)
                        if (index != -1) {
                            cr.index = index
                        }
                    }
                    // The found and missing cases use replace groups with different keys, so
                    // switching between them replaces the item's slots instead of reading stale
                    // ones.
                    if (index != -1) {
                        composerImpl.startReplaceGroup(-1664741271)
                        SkippableItem(itemProvider, factory.saveableStateHolder, index, item, composerImpl, 0)
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(-1664505826)
                        composerImpl.end(false)
                    }
                    // The effect lambda is rebuilt only for a new cr instance, and
                    // DisposableEffect is keyed by the item key, so a changed key disposes the old
                    // effect and starts the new one.
                    val instanceChanged = composerImpl.changedInstance(cr)
                    var effect = composerImpl.rememberedValue()
                    if (instanceChanged || effect === Composer.Empty) {
                        effect = CapturingFunction(18, cr)
                        composerImpl.updateRememberedValue(effect)
                    }
                    DisposableEffect(item, effect as Function1<*, *>, composerImpl)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val intValue = (changed as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    (block as ComposableLambda).invoke(content as LazySaveableStateHolder, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val intValue = (changed as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The derived state is rebuilt only when the provider instance changes;
                    // otherwise the same State is reused across recompositions.
                    val providerChanged = composerImpl.changed(block as TextContextMenuDataProvider)
                    val observable = block as TextContextMenuDataProvider
                    var dataState = composerImpl.rememberedValue()
                    if (providerChanged || dataState === Composer.Empty) {
                        // Reading state.value below records a read of this derived state, so the
                        // menu recomposes when the result of data changes.
                        dataState = derivedStateOf(observable::data)
                        composerImpl.updateRememberedValue(dataState)
                    }
                    val state = dataState as State<*>
                    SimpleTextContextMenu(content as TextContextMenuSession, state.value as TextContextMenuData, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val intValue = (changed as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The button minimum width and height apply to the whole node, then content,
                    // as PaddingValues, insets the children inside that size.
                    val modifier3 = Modifier.defaultMinSize(ButtonDefaults.MinWidth, ButtonDefaults.MinHeight).padding(content as PaddingValues)
                    val arrangement = UrlMethodMapping.Center
                    val verticalAlignment = Alignment.CenterVertically
                    val f = block as ComposableLambda
                    // Children are centered along the row and vertically; the constant passed
                    // after the composer is handed on as change flags.
                    val measurePolicy = rowMeasurePolicy(arrangement, verticalAlignment, composerImpl, 54)
                    val compositeKeyHash = currentCompositeKeyHash(composerImpl)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materializeModifier(modifier3)
                    val factory = ComposeUiNode.Constructor
                    // A reusable node must be started before createNode or useNode. Each
                    // updateNodeProperty call applies to the node the composer is positioned on,
                    // so the node must exist first.
                    composerImpl.startReusableNode()
                    // createNode runs only while inserting; on recomposition useNode takes the
                    // existing node instead of building a new one.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    updateNodeProperty(ComposeUiNode.SetMeasurePolicy, composerImpl, measurePolicy)
                    updateNodeProperty(ComposeUiNode.SetResolvedCompositionLocals, composerImpl, localMap)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The key hash is written for a new node or when the remembered slot holds a
                    // different hash; an equal stored hash skips the update.
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        NodeUpdater.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    updateNodeProperty(ComposeUiNode.SetModifier, composerImpl, materialized)
                    // Children run only after all node properties are set, so they attach inside
                    // this node.
                    f.invoke(RowScopeInstance, composerImpl, 6)
                    // end(true) closes the node group opened by startReusableNode, whereas the
                    // replace groups elsewhere close with end(false).
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val intValue = (changed as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val f = block as ComposableLambda
                    val scope = content as ContentScope
                    // Branches 5, 7 and 8 build the same kind of node with a TopStart box policy,
                    // differing only in the modifier and how block is called.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = currentCompositeKeyHash(composerImpl)
                    val localMap = composerImpl.currentCompositionLocalMap
                    // No modifier is added here, so the node carries only the policy, locals and
                    // key hash.
                    val materialized = composerImpl.materializeModifier(Modifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    updateNodeProperty(ComposeUiNode.SetMeasurePolicy, composerImpl, measurePolicy)
                    updateNodeProperty(ComposeUiNode.SetResolvedCompositionLocals, composerImpl, localMap)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        NodeUpdater.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    updateNodeProperty(ComposeUiNode.SetModifier, composerImpl, materialized)
                    // Passing scope lets block run as an extension on that ContentScope.
                    f.invoke(scope, composerImpl, 6)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val intValue = (changed as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val f = block as Function3<Any?, Any?, Any?, Any?>
                    val item = content as SnackbarData
                    f.invoke(item, composerImpl, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val intValue = (changed as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    val cScope = content as MutableState<*>
                    var callback = composerImpl.rememberedValue()
                    // The callback is created on first composition from the MutableState seen
                    // then; this check rebuilds it only when the slot is empty.
                    if (callback === Composer.Empty) {
                        callback = StateUpdateLambda(cScope, 7)
                        composerImpl.updateRememberedValue(callback)
                    }
                    // onGloballyPositioned calls the remembered callback once the node's position
                    // is known after layout.
                    val modifier2 = Modifier.onGloballyPositioned(callback as Function1<*, *>)
                    val f = block as ComposableLambda
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = currentCompositeKeyHash(composerImpl)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materializeModifier(modifier2)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    updateNodeProperty(ComposeUiNode.SetMeasurePolicy, composerImpl, measurePolicy)
                    updateNodeProperty(ComposeUiNode.SetResolvedCompositionLocals, composerImpl, localMap)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        NodeUpdater.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    updateNodeProperty(ComposeUiNode.SetModifier, composerImpl, materialized)
                    // block takes only the composer and flags here, so the children get no scope.
                    f.invoke(composerImpl, 0)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val intValue = (changed as Number).toInt()
                val stringInt = content as String
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    // The semantics lambda is rebuilt only when the string changes; an equal
                    // string reuses the remembered one.
                    val stringChanged = composerImpl.changed(stringInt)
                    var properties = composerImpl.rememberedValue()
                    if (stringChanged || properties === Composer.Empty) {
                        properties = StringCapturingLambda(stringInt, 4)
                        composerImpl.updateRememberedValue(properties)
                    }
                    val semanticsProperties = properties as Function1<*, *>
                    // The semantics element is this node's only modifier, so the properties built
                    // from the string attach to this box node.
                    val element = AppendedSemanticsElement(semanticsProperties, false)
                    val f = block as ComposableLambda
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = currentCompositeKeyHash(composerImpl)
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composerImpl.materializeModifier(element)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    updateNodeProperty(ComposeUiNode.SetMeasurePolicy, composerImpl, measurePolicy)
                    updateNodeProperty(ComposeUiNode.SetResolvedCompositionLocals, composerImpl, localMap)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositeKeyHash) {
                        NodeUpdater.updateCompositeKeyHash(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    updateNodeProperty(ComposeUiNode.SetModifier, composerImpl, materialized)
                    f.invoke(composerImpl, 0)
                    composerImpl.end(true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val intValue = (changed as Number).toInt()
                val composerImpl = composer as ComposerImpl
                if (composerImpl.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
                    (block as Function3<Any?, Any?, Any?, Any?>).invoke(content as InternalContentScope, composerImpl, 6)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val composerValue = composer as Composer
                // This test reads the composer's skipping flag directly: changed=2 while skipping
                // returns at once, but changed=2 while not skipping still runs the destination
                // content with the back stack entry.
                if (((changed as Number).toInt() and 3) == 2) {
                    val composerImpl = composerValue as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                (block as DialogNavigator.Destination).content.invoke(content as NavBackStackEntry, composerValue, 0)
                Unit
            }
            11 -> {
                val composerValue = composer as Composer
                if (((changed as Number).toInt() and 3) == 2) {
                    val composerImpl = composerValue as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                NetworkComposables.ProvideContent(content as ContentValue, block as ComposableLambda, composerValue, 0)
                Unit
            }
            12 -> {
                val composerValue = composer as Composer
                val intValue = (changed as Number).toInt()
                // Here block is the back stack entry and content the AnimatedContentScope. In
                // branch 10, block is the destination and content the entry.
                val entry = block as NavBackStackEntry
                if ((intValue and 3) == 2) {
                    val composerImpl = composerValue as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The entry's destination must be a ComposeNavigator.Destination; its content
                // receives the animation scope and the entry itself.
                val destination = entry.destination
                (destination as ComposeNavigator.Destination).content.invoke(content as AnimatedContentScope, entry, composerValue, 0)
                Unit
            }
            else -> {
                val composerValue = composer as Composer
                val intValue = (changed as Number).toInt()
                // f is a plain function that is wrapped twice below into remembered composable
                // lambdas. Only the second wrapper also captures content as a State.
                val f = block as Function0<*>
                if ((intValue and 3) == 2) {
                    val composerImpl = composerValue as ComposerImpl
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // The bar colors come from three color resources read through ThemeColors, two of
                // them the same resource; the other arguments are passed as given.
                val colors: TopAppBarColors = TopAppBarDefaults.topAppBarColors(
                    ThemeColors.colorResource(2131100797, composerValue), 0L,
                    ThemeColors.colorResource(2131100733, composerValue), 0L,
                    ThemeColors.colorResource(2131100733, composerValue), composerValue, 42)
                // rememberComposableLambda keeps each wrapper stable under its fixed key, so the
                // bar gets the same lambda instances on every recomposition.
                TopAppBar(SectionComposableSingletons.topBarTitle, null,
                    rememberComposableLambda(-804652409, CallbackLambda(8, f), composerValue),
                    rememberComposableLambda(1653771440, CallbackStateLambda(3, f, content as State<*>), composerValue), 0.0f, null,
                    colors, composerValue, 3462, 178)
                Unit
            }
        }
    }
}
