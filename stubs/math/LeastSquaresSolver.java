// Stand-in: the polynomial least-squares fit Compose's velocity tracker uses, under the word-package name
// math.LeastSquaresSolver: fit(x, y, count, coefficients) fits a polynomial of degree coefficients.length - 1 to the
// first count points and writes its coefficients (constant first); it throws IllegalArgumentException when the points
// can't determine it (too few, or all at one x).
package math;

public final class LeastSquaresSolver {
    private LeastSquaresSolver() {
    }

    public static void fit(float[] x, float[] y, int count, float[] coefficients) {
        int n = coefficients.length;
        if (count < n) {
            throw new IllegalArgumentException("At least " + n + " points are needed, " + count + " given");
        }
        // Normal equations: sum over the points of x^(i+j) times c_j equals the sum of y times x^i.
        double[][] a = new double[n][n + 1];
        for (int p = 0; p < count; p++) {
            double[] powers = new double[2 * n];
            powers[0] = 1;
            for (int k = 1; k < powers.length; k++) {
                powers[k] = powers[k - 1] * x[p];
            }
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    a[i][j] += powers[i + j];
                }
                a[i][n] += y[p] * powers[i];
            }
        }
        // Gaussian elimination with partial pivoting
        for (int col = 0; col < n; col++) {
            int pivot = col;
            for (int r = col + 1; r < n; r++) {
                if (Math.abs(a[r][col]) > Math.abs(a[pivot][col])) {
                    pivot = r;
                }
            }
            if (Math.abs(a[pivot][col]) < 1e-12) {
                throw new IllegalArgumentException("The points don't determine the polynomial");
            }
            double[] swap = a[col];
            a[col] = a[pivot];
            a[pivot] = swap;
            for (int r = 0; r < n; r++) {
                if (r != col) {
                    double factor = a[r][col] / a[col][col];
                    for (int k = col; k <= n; k++) {
                        a[r][k] -= factor * a[col][k];
                    }
                }
            }
        }
        for (int i = 0; i < n; i++) {
            coefficients[i] = (float) (a[i][n] / a[i][i]);
        }
    }
}
