// Stand-in: the commands of Compose's text input service (internal to Compose) under the minified name
// androidx.compose.ui.text.input.D_2, in the order the posted task folds them.
package androidx.compose.ui.text.input

enum class D_2 {
    StartInput,
    StopInput,
    ShowKeyboard,
    HideKeyboard,
}
