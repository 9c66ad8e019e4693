// Stand-in: the polynomial least-squares fit a velocity tracker uses, under the word name math.LeastSquaresSolver:
// fit(x, y, count, coefficients) fits y = c0 + c1 x + c2 x^2 (a lower degree when there are fewer points) to the
// first count points and writes c0.. into coefficients, solving the normal equations; throws
// IllegalArgumentException when there is no point or no unique fit.
package math

object LeastSquaresSolver {
    @JvmStatic
    fun fit(x: FloatArray, y: FloatArray, count: Int, coefficients: FloatArray): FloatArray {
        if (count < 1) throw IllegalArgumentException("At least one point must be provided")
        val n = minOf(2, count - 1) + 1
        // Normal equations: (A^T A) c = A^T y, with A[h][i] = x[h]^i; the augmented matrix is n x (n + 1).
        val m = Array(n) { DoubleArray(n + 1) }
        for (h in 0 until count) {
            val powers = DoubleArray(2 * n - 1)
            powers[0] = 1.0
            for (k in 1 until powers.size) powers[k] = powers[k - 1] * x[h]
            for (i in 0 until n) {
                for (j in 0 until n) m[i][j] += powers[i + j]
                m[i][n] += powers[i] * y[h]
            }
        }
        // Gaussian elimination with partial pivoting.
        for (col in 0 until n) {
            var pivot = col
            for (row in col + 1 until n) if (Math.abs(m[row][col]) > Math.abs(m[pivot][col])) pivot = row
            if (Math.abs(m[pivot][col]) < 1e-12) throw IllegalArgumentException("No unique fit for these points")
            val swap = m[col]; m[col] = m[pivot]; m[pivot] = swap
            for (row in col + 1 until n) {
                val factor = m[row][col] / m[col][col]
                for (k in col..n) m[row][k] -= factor * m[col][k]
            }
        }
        for (i in n - 1 downTo 0) {
            var sum = m[i][n]
            for (j in i + 1 until n) sum -= m[i][j] * coefficients[j]
            coefficients[i] = (sum / m[i][i]).toFloat()
        }
        for (i in n until coefficients.size) coefficients[i] = 0f
        return coefficients
    }
}
