// Stand-in for a minified library name: Compose text's LinkInteractionListener under the invented name
// modules.LinkListener (its onClick hands the link to onLinkClick), and LinkAnnotation as modules.LinkAnnotation
// (text.links.UrlSpanAction).
package modules

typealias LinkAnnotation = androidx.compose.ui.text.LinkAnnotation

interface LinkListener : androidx.compose.ui.text.LinkInteractionListener {
    fun onLinkClick(link: LinkAnnotation)

    override fun onClick(link: LinkAnnotation) = onLinkClick(link)
}
