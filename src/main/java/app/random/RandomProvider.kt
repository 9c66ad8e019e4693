/*
 * Returns the Random held by one b_2 instance each time d is called.
 */
package app.random

import Pb.a_2
import Pb.b_2
import java.util.Random

class RandomProvider : a_2() {

    private val randoms = b_2(0)

    override fun d(): Random {
        return randoms.get()
    }
}
