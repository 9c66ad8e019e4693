// Stand-in for a minified library name: TapTargetView's ViewTapTarget (a target on one view) under the word package
// taptarget.
package taptarget

import android.view.View

class ViewTapTarget(view: View, title: CharSequence) : TapTarget(view, title)
