package util

import android.net.Uri

/** The Uri a string names, or null when there is no string. */
fun parseUri(value: String?): Uri? = value?.let { Uri.parse(it) }
