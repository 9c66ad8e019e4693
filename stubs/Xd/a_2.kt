// Stand-in: Koin's KoinComponent under its minified name Xd.a_2; e() is getKoin().
package Xd

import org.koin.core.Koin

interface a_2 {
    fun e(): Koin
}
