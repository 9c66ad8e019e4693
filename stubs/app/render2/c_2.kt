// Stand-in: Compose's AndroidParagraphIntrinsics (internal there) under the minified name app.render2.c_2, as the
// members its typeface callback uses: e the font family resolver (text.font.k), j the newest resolved-typeface entry.
package app.render2

import crypto.l_2

class c_2(@JvmField val e: Any?, @JvmField var j: l_2)
