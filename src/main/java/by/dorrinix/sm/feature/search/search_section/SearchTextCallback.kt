package by.dorrinix.sm.feature.search.search_section

// Text callback shared by the search field and the text input; arity selects which one.
class SearchTextCallback(
    private val viewModel: SearchSectionViewModel,
    private val arity: Int,
) : (String) -> Unit {

    override fun invoke(text: String) {
        when (arity) {
            // Every arity forwards the text unchanged to viewModel.search.
            0 -> viewModel.search(text)
            else -> viewModel.search(text)
        }
    }
}
