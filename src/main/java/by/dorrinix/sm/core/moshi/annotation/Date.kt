/*
 * Moxy-style JSON qualifier: Moshi uses it to match a property with adapter methods carrying the
 * same annotation.
 */
package by.dorrinix.sm.core.moshi.annotation

import com.squareup.moshi.JsonQualifier

@JsonQualifier
annotation class Date
