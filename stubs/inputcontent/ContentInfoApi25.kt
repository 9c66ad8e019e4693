// Stand-in for a minified library name: AndroidX's InputContentInfoCompat on API 25+ (content a keyboard commits:
// its uri, description and link) under the invented name inputcontent.ContentInfoApi25.
package inputcontent

import android.content.ClipDescription
import android.net.Uri

class ContentInfoApi25(@JvmField val contentUri: Uri?, @JvmField val description: ClipDescription?, @JvmField val linkUri: Uri?)
