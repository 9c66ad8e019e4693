// Stand-in: a view helper under the word-package name utils: contextOf is the context a view runs in.
package utils

import android.content.Context
import android.view.View

fun contextOf(view: View): Context = view.context
