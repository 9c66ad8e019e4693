// Stand-in for a minified library name: Kotlin's getProgressionLastElement (the last element of start..end by step)
// under the invented name ranges.ProgressionUtil.
package ranges

object ProgressionUtil {
    @JvmStatic
    fun lastElement(start: Int, end: Int, step: Int): Int {
        if (step > 0) {
            if (start >= end) return end
            return end - Math.floorMod(Math.floorMod(end, step) - Math.floorMod(start, step), step)
        }
        if (start <= end) return end
        return end + Math.floorMod(Math.floorMod(start, -step) - Math.floorMod(end, -step), -step)
    }
}
