package by.dorrinix.authentication.feature

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf

/* A Compose screen as the tests of the account part read and use it: its texts, its fields and its buttons. */

private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
    is ViewRootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}

/** The root views of every window shown (the activity's and those of its dialogs and sheets). */
private fun windowRoots(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<*>
    return synchronized(global) { views.filterIsInstance<View>() }
}

private fun Activity.all(): List<SemanticsNode> =
    (listOf(window.decorView) + windowRoots()).distinct().flatMap { composeRoots(it) }.distinct()
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }

private fun SemanticsNode.text(): String =
    (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)))
        .joinToString()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Every text the screen shows (labels, field values, messages). */
fun Activity.texts(): List<String> = all().map { it.text() }.filter { it.isNotEmpty() }

/**
 * Runs the main looper (unless [pump] is false: while a progress indicator spins the looper is never idle) until [done]
 * or [millis] passed (the requests run on the IO dispatcher).
 */
fun waitFor(millis: Long = 3000, pump: Boolean = true, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < deadline) {
        if (pump) idle()
        if (done()) return true
        Thread.sleep(25)
    }
    return false
}

/** Types the values into the screen's text fields, in their order. */
fun Activity.type(vararg values: String) {
    val fields = all().filter { SemanticsActions.SetText in it.config }
    check(fields.size >= values.size) { "${fields.size} fields on the screen: ${texts()}" }
    values.forEachIndexed { i, value -> fields[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)) }
    idle()
}

/** The clickable element showing [text], if the screen has one. */
private fun Activity.clickable(text: String) =
    all().firstOrNull { node -> SemanticsActions.OnClick in node.config && nodes(node).any { it.text() == text } }

/** Whether the clickable element showing [text] is there and enabled, so a user can tap it. */
fun Activity.canTap(text: String): Boolean = clickable(text)?.let { SemanticsProperties.Disabled !in it.config } == true

/** Taps the enabled clickable element showing [text], then runs the main looper (unless [settle] is false, see [waitFor]). */
fun Activity.tap(text: String, settle: Boolean = true) {
    val button = clickable(text) ?: error("No \"$text\" to tap on the screen: ${texts()}")
    check(SemanticsProperties.Disabled !in button.config) { "\"$text\" is disabled: ${texts()}" }
    button.config[SemanticsActions.OnClick].action!!.invoke()
    if (settle) idle()
}
