// Stand-in: a view pager's page holder under the minified name pager.Logger2: the view of one page.
package pager

import android.view.View

open class Logger2(val view: View)
