package by.dorrinix.sm.feature.main_scren

import androidx.compose.runtime.a1_2

/** A State's value as the page's compiled lambdas read it, through its getter. */
internal fun <T> a1_2<T>.getValue(): T = value
