/*
 * Flow wrapper that, when collected, places a checking collector between the upstream flow and the
 * downstream collector and then collects the upstream through it. The int id given at construction
 * picks the collector: 0 for ResponseCheckingCollector, 1 for OrderStatusCheckingCollector, and
 * any other value for ReadyImageCollector from the uploader package. The result is either the
 * suspension marker, returned unchanged so the caller suspends, or Unit when collection finishes
 * without suspending.
 */
package by.dorrinix.payment.core.backend.repository;

import by.dorrinix.uploader.core.backend.ReadyImageCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.c0_2;

public final class PaymentFlow implements Flow {
    /**
     * Fixed per instance, so a given PaymentFlow always wraps its collector with the same type.
     */
    public final int $r8$classId;
    public final c0_2 $this_unsafeFlow;

    public PaymentFlow(c0_2 upstream, int classId) {
        this.$r8$classId = classId;
        this.$this_unsafeFlow = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The class id selects which checking collector wraps the downstream collector.
        switch (this.$r8$classId) {
            case 0:
                ResponseCheckingCollector responseCheckingCollector = new ResponseCheckingCollector(collector);
                Object collected = this.$this_unsafeFlow.collect(responseCheckingCollector, continuation);
                // Any non-suspended completion value is replaced by Unit, because collect reports
                // only that it finished.
                if (collected != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collected = Unit.INSTANCE;
                }
                return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
            case 1:
                OrderStatusCheckingCollector orderStatusCheckingCollector = new OrderStatusCheckingCollector(collector);
                Object collected2 = this.$this_unsafeFlow.collect(orderStatusCheckingCollector, continuation);
                if (collected2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collected2 = Unit.INSTANCE;
                }
                return collected2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collected2 : Unit.INSTANCE;
            // Ids other than 0 and 1, including negative ones, land here.
            default:
                ReadyImageCollector readyImageCollector = new ReadyImageCollector(collector);
                Object collected3 = this.$this_unsafeFlow.collect(readyImageCollector, continuation);
                if (collected3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    collected3 = Unit.INSTANCE;
                }
                return collected3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collected3 : Unit.INSTANCE;
        }
    }
}
