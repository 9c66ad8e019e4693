/*
 * Composes a scrollable column that shows a 20-unit spacer, the title with 16-unit side padding, a
 * 12-unit spacer, sourceText rendered from markdown as rich text, and a closing 24-unit spacer.
 * The markdown work all happens inside the composable call. The plugins are ordered, then each one
 * configures the parser, the theme, the config and two registries. The text is fed to the parser
 * line by line and turned into a document, which is rendered to platform spans. Converters then
 * map those spans to rich text styles, and links are handed a remembered SheetLinkAction. The
 * whole pipeline runs again on every invocation that is not skipped.
 */
package by.dorrinix.sm.feature.main_scren

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.CharacterStyle
import androidx.compose.foundation.G0_2
import androidx.compose.material3.I1_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.q0_2
import androidx.compose.ui.node.D_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import composition.CompositeKeys
import java.util.ArrayDeque
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import layout.Arrangements
import layout.ColumnLayoutScope
import layout.ColumnMeasure
import layout.ColumnMeasures
import layout.Spacers
import markdown.ExtraPlugin
import markup.BuiltText
import markup.Registry
import markup.RenderPlugin
import markup.SpanBuilder
import markup.SpanEntry
import markupbuilder.ConfigBuilder
import markupconfig.RenderConfig
import markupcore.BasePlugin
import markupcore.ThemeSpec
import markupfactory.DefaultFactory
import markuphandlers.DefaultHandler
import markuplinks.LinkResolver
import markuprender.RenderSetup
import markupspans.DefaultSpanFactory
import markupsyntax.SyntaxFallback
import mdnode.DocumentNode
import mdparser.LineParser
import mdparser.ParseContext
import parsectx.InlineSetup
import parserext.BlockHandle
import resources.ColorResources
import richtext.RichText
import richtext.RichTextBuilder
import sheet.SheetLinkAction
import spanconvert.LinkStyle
import spanconvert.SpanConverter
import uikit.TextBlocks

/** Bottom sheet content: a title followed by [sourceText] rendered as markdown. */
class MarkdownSheetContent(
    val title: String,
    val sourceText: String,
    val scope: CoroutineScope,
    val sheetState: I1_2,
    val state: c0_2,
) : Function3<ColumnLayoutScope, androidx.compose.runtime.m_2, Int, Unit> {
    override fun invoke(
        column: ColumnLayoutScope,
        composer: androidx.compose.runtime.m_2,
        changed: Int,
    ) {
        // The body runs unless bits 0x11 of changed equal 16 and z() on the composer returns true;
        // in that skipped case only Q() is called at the end.
        if ((changed and 0x11) != 16 || !(composer as androidx.compose.runtime.r_2).z()) {
            val scrollState: G0_2 = androidx.compose.foundation.y_2.l(composer)
            val modifier = androidx.compose.ui.n_2.b
            val scrolled: androidx.compose.ui.q_2 = androidx.compose.foundation.y_2.n(modifier, scrollState)
            val measure: ColumnMeasure = ColumnMeasures.of(Arrangements.defaultVertical, androidx.compose.ui.c_2.m, composer, 0)
            val impl = composer as androidx.compose.runtime.r_2
            val groupKey = impl.T_3
            // Folds the 64-bit key into an Int by xoring the high half into the low half. For
            // example, 0x1_0000_0002 shifted right by 32 gives 1, xor gives 0x1_0000_0003, and the
            // Int result is 3.
            val keyHash = (groupKey xor (groupKey ushr 32)).toInt()
            val locals: q0_2 = impl.l()
            val materialized: androidx.compose.ui.q_2 = androidx.compose.ui.a_2.c(composer, scrolled)
            val factory: D_2 = androidx.compose.ui.node.l_2.b
            impl.Z()
            if (impl.S) {
                impl.k(factory)
            } else {
                impl.j0()
            }
            androidx.compose.runtime.b_2.w(androidx.compose.ui.node.l_2.e, composer, measure)
            androidx.compose.runtime.b_2.w(androidx.compose.ui.node.l_2.d, composer, locals)
            val setter: androidx.compose.ui.node.k = androidx.compose.ui.node.l_2.f
            // The key is written when S is set or when K() differs from keyHash, so an unchanged
            // key is not rewritten.
            if (impl.S || impl.K() != keyHash) {
                CompositeKeys.update(keyHash, impl, keyHash, setter)
            }
            androidx.compose.runtime.b_2.w(androidx.compose.ui.node.l_2.c, composer, materialized)
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.b(modifier, 20f))
            val titleText = RichText(title)
            val horizontalPadding = 16f
            TextBlocks.title(
                titleText,
                androidx.compose.foundation.layout.b_2.j(modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10),
                composer,
                48,
                1020,
            )
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.b(modifier, 12f))
            impl.W(-1746271574)
            val scope = this.scope
            val scopeChanged = impl.h(scope)
            val sheetState = this.sheetState
            val invalid = scopeChanged or impl.f(sheetState)
            var remembered: Any? = impl.K()
            // The link action is rebuilt only when h(scope) or f(sheetState) reports true, or when
            // the cached value equals l_2.a. The state field is not checked, so a new state alone
            // keeps the previous SheetLinkAction.
            if (invalid || remembered === androidx.compose.runtime.l_2.a) {
                remembered = SheetLinkAction(scope, state, sheetState, 20)
                impl.g0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onLink = remembered as Function1<Any?, Any?>
            impl.p(false)
            val context = impl.j(AndroidCompositionLocals_androidKt.b) as Context
            // U+2028 becomes a backslash plus newline, a markdown hard line break. The "&nbsp;"
            // entity becomes a literal no-break space.
            val text =
                sourceText
                    .replace("\u2028", "\\\n")
                    .replace("&nbsp;", "\u00A0")
            val plugins = ArrayList<RenderPlugin>(3)
            plugins.add(BasePlugin())
            plugins.add(ExtraPlugin(2))
            plugins.add(ExtraPlugin(1))
            plugins.add(ExtraPlugin(0))
            if (plugins.isEmpty()) {
                throw IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them")
            }
            val ordered = ArrayList<RenderPlugin>(plugins.size)
            val visiting = HashSet<RenderPlugin>(3)
            // Orders the plugins, base plugins first.
            for (plugin in plugins) {
                // Plugins already present in ordered are skipped, so an equal plugin listed twice
                // appears only once.
                if (!ordered.contains(plugin)) {
                    if (visiting.contains(plugin)) {
                        throw IllegalStateException("Cyclic dependency chain found: $visiting")
                    }
                    visiting.add(plugin)
                    visiting.remove(plugin)
                    if (!ordered.contains(plugin)) {
                        // Any BasePlugin subclass is put at index 0, and the others keep their
                        // list order. That gives BasePlugin, ExtraPlugin(2), ExtraPlugin(1),
                        // ExtraPlugin(0). If several base plugins were listed, the one listed last
                        // would end up first.
                        if (BasePlugin::class.java.isAssignableFrom(plugin.javaClass)) {
                            ordered.add(0, plugin)
                            continue
                        }
                        ordered.add(plugin)
                    }
                }
            }
            val parserSetup = RenderSetup(1)
            val density = context.resources.displayMetrics.density
            val theme = ThemeSpec()
            theme.active = true
            // Each dp value becomes pixels by adding 0.5 and truncating. At density 2.625, 8 gives
            // 21.5, which becomes 21; 24 gives 63.5, which becomes 63; 4 gives 11.0, which stays
            // 11; and 1 gives 3.625, which becomes 3.
            theme.mediumSpacing = (8 * density + 0.5f).toInt()
            val wideGap = 24f
            theme.largeSpacing = (wideGap * density + 0.5f).toInt()
            val smallSpacing = (4 * density + 0.5f).toInt()
            theme.smallSpacing = smallSpacing
            val thinWidth = (1 * density + 0.5f).toInt()
            theme.thinWidth = thinWidth
            // The border width reuses the thin width, and the item spacing reuses the small
            // spacing, so the two pairs stay equal unless a plugin changes them.
            theme.borderWidth = thinWidth
            theme.itemSpacing = smallSpacing
            val config = ConfigBuilder(5)
            val nodeRegistry = Registry(1)
            val spanRegistry = Registry(0)
            // Each plugin configures all five targets before the next plugin starts, so a later
            // plugin sees, and can overwrite, what earlier ones set.
            for (plugin in ordered) {
                plugin.configureParser(parserSetup)
                plugin.configureTheme(theme)
                plugin.configureConfig(config)
                plugin.configureNodes(nodeRegistry)
                plugin.configureSpans(spanRegistry)
            }
            // The theme is copied only after every plugin has configured it, so the config
            // receives the final plugin-adjusted values.
            val themeCopy = ThemeSpec()
            themeCopy.active = theme.active
            themeCopy.largeSpacing = theme.largeSpacing
            themeCopy.smallSpacing = theme.smallSpacing
            themeCopy.thinWidth = theme.thinWidth
            themeCopy.mediumSpacing = theme.mediumSpacing
            themeCopy.borderWidth = theme.borderWidth
            themeCopy.secondaryWidth = theme.secondaryWidth
            themeCopy.itemSpacing = theme.itemSpacing
            val spanMap = Collections.unmodifiableMap(spanRegistry.entries)
            val linkResolver = LinkResolver(spanMap, false)
            config.theme = themeCopy
            config.linkResolver = linkResolver
            // These defaults fill only slots that no plugin set, so a plugin's choice always takes
            // precedence.
            if (config.syntax == null) {
                config.syntax = SyntaxFallback(20)
            }
            if (config.factory == null) {
                config.factory = DefaultFactory(22)
            }
            if (config.spanFactory == null) {
                config.spanFactory = DefaultSpanFactory(16)
            }
            if (config.primaryHandler == null) {
                config.primaryHandler = DefaultHandler(22)
            }
            if (config.secondaryHandler == null) {
                config.secondaryHandler = DefaultHandler(21)
            }
            val renderConfig = RenderConfig(config)
            val blockParsers = parserSetup.blockFactories as ArrayList<*>
            val enabledTypes = parserSetup.enabledTypes as LinkedHashSet<*>
            // Plugin-supplied block factories come first. After them comes the built-in factory
            // for each enabled type, in the set's insertion order.
            val parserFactories = ArrayList<Any?>()
            parserFactories.addAll(blockParsers)
            for (type in enabledTypes) {
                parserFactories.add(LineParser.blockFactories.get(type))
            }
            val handler = DefaultHandler(3)
            val processors = parserSetup.target as ArrayList<*>
            val delimiters = parserSetup.delimiters as ArrayList<*>
            val noReferences = Collections.EMPTY_MAP
            val inlineSetup = InlineSetup(delimiters, noReferences)
            ParseContext(inlineSetup)
            val orderedView = Collections.unmodifiableList(ordered)
            val parser = LineParser(parserFactories, handler, delimiters)
            // Feeds the text to the parser line by line, treating "\r\n" as one break.
            var lineStart = 0
            while (true) {
                val length = text.length
                var lineEnd = lineStart
                while (true) {
                    // Reaching the end of the text without finding a line break is signalled by
                    // -1, which selects the finishing branch below.
                    if (lineEnd >= length) {
                        lineEnd = -1
                        break
                    }
                    val ch = text[lineEnd]
                    if (ch == '\n' || ch == '\r') {
                        break
                    }
                    lineEnd++
                }
                if (lineEnd == -1) {
                    // The tail is parsed only when the text is non-empty and some of it remains.
                    // So "a\n" parses just "a", and an empty text parses nothing before finish.
                    if (text.length > 0 && (lineStart == 0 || lineStart < text.length)) {
                        parser.parseLine(text.substring(lineStart))
                    }
                    // After finish, inline content is parsed for each open block. The context for
                    // this is built from the definitions and references the parser collected
                    // across all lines.
                    parser.finish(parser.current)
                    val definitions = parser.definitions
                    val references = parser.references
                    val documentSetup = InlineSetup(definitions, references)
                    val parseContext = ParseContext(documentSetup)
                    val blocks = parser.openBlocks.iterator()
                    while (blocks.hasNext()) {
                        (blocks.next() as BlockHandle).parseInlines(parseContext)
                    }
                    val document = parser.documentBlock.node as DocumentNode
                    val processorIterator = processors.iterator()
                    if (processorIterator.hasNext()) {
                        throw androidx.privacysandbox.ads.adservices.java.internal.a_2.p(processorIterator)
                    }
                    val renderRegistry = Registry(2)
                    val renderFactory = DefaultFactory(16)
                    val spanBuilder = SpanBuilder()
                    val nodeMap = Collections.unmodifiableMap(nodeRegistry.entries)
                    // The document is rendered into a SpanBuilder. Its text and recorded spans are
                    // then copied onto a BuiltText, keeping each span's start, end and flags.
                    val renderer = RenderSetup(renderConfig, renderRegistry, spanBuilder, nodeMap, renderFactory)
                    renderer.render(document)
                    val output = renderer.target as SpanBuilder
                    val rawText = output.text
                    var builder: SpannableStringBuilder = BuiltText(rawText)
                    for (entry in output.spans as ArrayDeque<SpanEntry>) {
                        builder.setSpan(entry.what, entry.start, entry.end, entry.flags)
                    }
                    // If rendering produced no text but the source was not empty, the source is
                    // shown unstyled instead, so non-empty input never yields an empty body.
                    if (TextUtils.isEmpty(builder) && !TextUtils.isEmpty(text)) {
                        builder = SpannableStringBuilder(text)
                    }
                    // The link color is read from a resource through impl and reaches the
                    // converters only through LinkStyle.
                    val linkColor = ColorResources.color(2131100745, impl)
                    val plainText = builder.toString()
                    val richBuilder = RichTextBuilder()
                    richBuilder.append(plainText)
                    val linkStyle = LinkStyle(linkColor)
                    // Converts the platform spans into rich text styles.
                    for (converter in SpanConverter.all as Iterable<SpanConverter>) {
                        // Each converter collects spans of its own type across the whole text. A
                        // span whose type matches several converters is therefore applied once per
                        // converter, and every converter receives onLink.
                        val spans = builder.getSpans(0, builder.length, converter.spanType())
                        for (span in spans) {
                            val style = span as CharacterStyle
                            converter.apply(style, builder.getSpanStart(style), builder.getSpanEnd(style), richBuilder, linkStyle, onLink)
                        }
                    }
                    // The body uses the same 16-unit side padding as the title, so both line up.
                    TextBlocks.body(
                        richBuilder.build(),
                        androidx.compose.foundation.layout.b_2.j(modifier, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10),
                        0L,
                        0,
                        null,
                        composer,
                        48,
                        1020,
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.b(modifier, wideGap))
                    // This return is the only way out of the outer loop, and it skips the Q() call
                    // below, which runs only when the body was skipped.
                    impl.p(true)
                    return
                }
                parser.parseLine(text.substring(lineStart, lineEnd))
                lineStart = lineEnd + 1
                // A "\r" followed by "\n" counts as one break. For example, in "a\r\nb", "a" is
                // parsed, lineStart moves from 2 to 3, and "b" is then parsed as the final line.
                if (lineStart < text.length && text[lineEnd] == '\r' && text[lineStart] == '\n') {
                    lineEnd += 2
                    lineStart = lineEnd
                }
            }
        }
        (composer as androidx.compose.runtime.r_2).Q()
    }
}
