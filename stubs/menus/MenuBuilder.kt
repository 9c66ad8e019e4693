// Stand-in: Compose foundation's text context-menu builder under the word-package name menus.MenuBuilder: the items
// added in order.
package menus

class MenuBuilder {
    val items: MutableList<menu.ContextMenuItem> = ArrayList()

    fun item(item: menu.ContextMenuItem) {
        items.add(item)
    }
}
