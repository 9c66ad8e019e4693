package listpage

import android.app.Activity

/**
 * A screen of a paged list (SocialRegisterAction2 kind 10 shows a page's load error in its footer): its list's
 * controller, once the list is set up.
 */
abstract class ListPage : Activity() {

    abstract fun requireController(): Controller

    /** The list's controller: the footer under the loaded rows, here with the load error's text. */
    interface Controller {
        fun showFooterError(reason: String?)
    }
}
