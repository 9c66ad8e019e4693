/*
 * Converts between JSON strings and Android `Uri` values in both directions.
 */
package by.dorrinix.sm.core.moshi.adapter

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class UriAdapter {

    @FromJson
    fun fromJson(url: String): Uri? {
        return Uri.parse(url)
    }

    @ToJson
    fun toJson(url: Uri): String {
        return url.toString()
    }
}
