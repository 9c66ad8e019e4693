// Stand-in: RxBinding's text-change source of a TextView under the invented name textview.TextViewWrapper.
package textview

import android.widget.TextView

class TextViewWrapper(@JvmField val view: TextView?)
