// Stand-in: kotlin.coroutines.jvm.internal.ContinuationImpl under its minified name Db.c_2: the base of the state
// machine frames that compiled suspend functions keep their label and locals in.
package Db;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation<Object> completion) {
        super(completion);
    }
}
