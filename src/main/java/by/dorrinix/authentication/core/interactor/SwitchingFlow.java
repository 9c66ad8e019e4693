/*
 * Adapts an upstream Flow by collecting it through one wrapping collector chosen by an integer
 * variant, and passes the caller's collector into that wrapper so emitted values reach it through
 * the wrapper. The variant is fixed at construction and read on every collect call. Each collect
 * call collects upstream exactly once, and returns either the suspension marker or Unit.
 */
package by.dorrinix.authentication.core.interactor;

import by.dorrinix.sm.core.interactor.SectionsCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import lang.UnitValue;

/* Collects the upstream flow through one of several wrapping collectors, picked by variant. */
public final class SwitchingFlow implements Flow {
    /**
     * Selects the wrapper: 0 to 10 each map to their own collector class, and any other value
     * falls to SectionsCollector. Example: 3 wraps with SuccessWrappingCollector, and 42 wraps
     * with SectionsCollector.
     */
    public final int variant;
    /**
     * The source flow; nothing is collected until collect runs, and then it is collected once for
     * that call.
     */
    public final Flow upstream;

    public SwitchingFlow(Flow flow, int i) {
        this.variant = i;
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation $completion) {
        switch (this.variant) {
            case 0:
                Object collect = this.upstream.collect(new RecoveryEmailCollector(flowCollector), $completion);
                // COROUTINE_SUSPENDED is handed back unchanged so the caller suspends as well; any
                // other outcome of upstream.collect is replaced by Unit, the completed value.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : UnitValue.INSTANCE;
            case 1:
                Object collect2 = this.upstream.collect(new by.dorrinix.payment.feature.choose_payment.InvoiceResultCollector(flowCollector), $completion);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : UnitValue.INSTANCE;
            case 2:
                Object collect3 = this.upstream.collect(new by.dorrinix.payment.feature.choose_payment.PaymentIdMapper(flowCollector), $completion);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : UnitValue.INSTANCE;
            case 3:
                Object collect4 = this.upstream.collect(new by.dorrinix.payment.feature.choose_payment.SuccessWrappingCollector(flowCollector), $completion);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : UnitValue.INSTANCE;
            case 4:
                Object collect5 = this.upstream.collect(new by.dorrinix.payment.feature.choose_payment.ResponseFlowCollector(flowCollector), $completion);
                return collect5 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect5 : UnitValue.INSTANCE;
            case 5:
                Object collect6 = this.upstream.collect(new by.dorrinix.payment.feature.payment.OrderSuccessWrapper(flowCollector), $completion);
                return collect6 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect6 : UnitValue.INSTANCE;
            case 6:
                Object collect7 = this.upstream.collect(new by.dorrinix.payment.feature.payment.PaymentSuccessWrapper(flowCollector), $completion);
                return collect7 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect7 : UnitValue.INSTANCE;
            case 7:
                Object collect8 = this.upstream.collect(new by.dorrinix.payment.feature.payment.ListResultMapper(flowCollector), $completion);
                return collect8 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect8 : UnitValue.INSTANCE;
            case 8:
                Object collect9 = this.upstream.collect(new by.dorrinix.payment.feature.payment.PaymentIdEmitter(flowCollector), $completion);
                return collect9 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect9 : UnitValue.INSTANCE;
            case 9:
                Object collect10 = this.upstream.collect(new by.dorrinix.payment.feature.payment.PaymentIdFilter(flowCollector), $completion);
                return collect10 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect10 : UnitValue.INSTANCE;
            case 10:
                Object collect11 = this.upstream.collect(new by.dorrinix.sm.core.interactor.MainPagesMapper(flowCollector), $completion);
                return collect11 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect11 : UnitValue.INSTANCE;
            default:
                // Reached for variant 11 and above and for negatives, so no variant value makes
                // collect throw here.
                Object collect12 = this.upstream.collect(new SectionsCollector(flowCollector), $completion);
                return collect12 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect12 : UnitValue.INSTANCE;
        }
    }
}
