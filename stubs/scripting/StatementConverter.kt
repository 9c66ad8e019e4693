// Stand-in: the measurement script interpreter's statement converter under the word-package name
// scripting.StatementConverter: a parsed statement (t1_2) becomes an operation node (o_2).
package scripting

import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.t1_2

object StatementConverter {
    @JvmStatic
    fun convert(statement: t1_2): n_2 = o_2(statement.operation, statement.arguments)
}
