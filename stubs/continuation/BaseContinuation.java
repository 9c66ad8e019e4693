// Stands for kotlin.coroutines.jvm.internal.ContinuationImpl (minified name): the base of the state
// machine frames that the compiled suspend functions keep their labels and locals in.
package continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class BaseContinuation extends ContinuationImpl {

    public BaseContinuation(Continuation<Object> completion) {
        super(completion);
    }
}
