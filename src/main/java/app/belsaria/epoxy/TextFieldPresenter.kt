package app.belsaria.epoxy

/** Takes the text a view hands over on click (ClickHandler kind 7). */
fun interface TextFieldPresenter {
    fun setText(text: String?)
}
