// Stand-in: Kotlin's String.replace(oldChar, newChar) as R8 inlined it under app.core (replaceChar).
@file:JvmName("StringReplace")

package app.core

fun String.replaceChar(oldChar: Char, newChar: Char): String = replace(oldChar, newChar)
