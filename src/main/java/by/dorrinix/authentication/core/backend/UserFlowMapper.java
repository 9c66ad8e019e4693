/*
 * A Flow that collects a t_2 upstream through a response-checking collector wrapped around the
 * caller's collector. Kind picks which of two checkers is used.
 */
package by.dorrinix.authentication.core.backend;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.t_2;
import lang.Unit;

public final class UserFlowMapper implements Flow {
    public final t_2 $upstream;
    public final int kind;

    public UserFlowMapper(t_2 upstream, int kind) {
        this.kind = kind;
        this.$upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        int i = this.kind;
        t_2 upstream = this.$upstream;
        // Kind 0 uses ResponseCheckingCollector. Any other kind uses HttpResponseChecker. Either
        // way, a suspension marker from the upstream is passed back as is, and a finished
        // collection returns Unit.
        switch (i) {
            case 0:
                Object checkedResult = upstream.collect(new ResponseCheckingCollector(collector), continuation);
                return checkedResult == CoroutineSingletons.COROUTINE_SUSPENDED ? checkedResult : Unit.INSTANCE;
            default:
                Object httpResult = upstream.collect(new HttpResponseChecker(collector), continuation);
                return httpResult == CoroutineSingletons.COROUTINE_SUSPENDED ? httpResult : Unit.INSTANCE;
        }
    }
}
