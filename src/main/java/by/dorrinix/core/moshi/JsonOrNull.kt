package by.dorrinix.core.moshi

import com.squareup.moshi.JsonQualifier

/**
 * Moshi JSON qualifier annotation.
 */
@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class JsonOrNull
