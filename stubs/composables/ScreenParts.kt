// Stand-in helper: Material 3 parts with plain parameters (a nullable modifier, colours as packed values, the default
// mask of the compiled call) so that Java stand-ins can call their compiled forms with a composer: the top app bar
// (material3.n_2) and its colours (material3.K2_2), IconButton (material3.n1_2.e), and the app's own text and button composables that R8 moved into
// T8.a_2 (a text, a body text, a coloured button, a labelled field and a pick list).
@file:OptIn(ExperimentalMaterial3Api::class)

package composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

/** A packed colour, or Color.Unspecified for a default (a bit of [defaults] set, or no colour given). */
private fun colorOf(packed: Long, defaults: Int, bit: Int): Color =
    if (defaults and (1 shl bit) != 0 || packed == 0L) Color.Unspecified else Color(packed.toULong())

/** TopAppBar with its title, navigation icon and actions (each but the title may be absent) and its colours. */
@Composable
fun TopAppBarOf(
    title: @Composable () -> Unit,
    modifier: Modifier?,
    navigationIcon: (@Composable () -> Unit)?,
    actions: (@Composable RowScope.() -> Unit)?,
    colors: TopAppBarColors?,
) {
    TopAppBar(
        title = title,
        modifier = modifier ?: Modifier,
        navigationIcon = navigationIcon ?: {},
        actions = actions ?: {},
        colors = colors ?: TopAppBarDefaults.topAppBarColors(),
    )
}

/** TopAppBarDefaults.topAppBarColors with the five colours packed; a bit of [defaults] keeps that colour's default. */
@Composable
fun TopAppBarColorsOf(
    containerColor: Long,
    scrolledContainerColor: Long,
    navigationIconContentColor: Long,
    titleContentColor: Long,
    actionIconContentColor: Long,
    defaults: Int,
): TopAppBarColors = TopAppBarDefaults.topAppBarColors(
    containerColor = colorOf(containerColor, defaults, 0),
    scrolledContainerColor = colorOf(scrolledContainerColor, defaults, 1),
    navigationIconContentColor = colorOf(navigationIconContentColor, defaults, 2),
    titleContentColor = colorOf(titleContentColor, defaults, 3),
    actionIconContentColor = colorOf(actionIconContentColor, defaults, 4),
)

/** A text block with its alignment (TextAlign's int value: 1 left, 2 right, 3 centre, 4 justify, 5 start, 6 end). */
@Composable
fun BodyTextOf(text: String, modifier: Modifier?, textAlign: Int, color: Long) {
    Text(
        text = text,
        modifier = modifier ?: Modifier,
        color = if (color == 0L) Color.Unspecified else Color(color.toULong()),
        textAlign = TextAlign.values().firstOrNull { it.toString() == alignName(textAlign) },
    )
}

private fun alignName(value: Int): String = when (value) {
    1 -> "Left"
    2 -> "Right"
    3 -> "Center"
    4 -> "Justify"
    5 -> "Start"
    6 -> "End"
    else -> "Unspecified"
}

/** IconButton with its content (an icon). */
@Composable
fun IconButtonOf(onClick: () -> Unit, modifier: Modifier?, content: @Composable () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier ?: Modifier, content = content)
}

/** A button in the packed colour with white content. */
@Composable
fun ColoredButtonOf(onClick: () -> Unit, color: Long, modifier: Modifier?, content: @Composable RowScope.() -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier ?: Modifier,
        colors = ButtonDefaults.buttonColors(containerColor = Color(color.toULong()), contentColor = Color.White),
        content = content,
    )
}

/** An outlined field showing [value] under [label]; edits go to [onValueChange]. */
@Composable
fun LabeledFieldOf(value: String, label: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(value = value, onValueChange = onValueChange, label = { Text(label) })
}

/** The items as a menu (each shown as its text); a pick goes to [onPick] with its index, outside taps to [onDismiss]. */
@Composable
fun PickListOf(items: List<*>, onPick: (Int, Any?) -> Unit, onDismiss: () -> Unit) {
    DropdownMenu(expanded = true, onDismissRequest = onDismiss) {
        items.forEachIndexed { index, item ->
            DropdownMenuItem(text = { Text(item.toString()) }, onClick = { onPick(index, item) })
        }
    }
}
