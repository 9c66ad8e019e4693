package by.dorrinix.core.network;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.A_2;
import kotlinx.coroutines.flow.c0_2;

public final class NetworkFlows {
    public static final NetworkFlows INSTANCE = new NetworkFlows();

    /**
     * Returns a new flow that wraps source and block in an ErrorHandlingFlowCollector.
     */
    public static c0_2 wrapFlow(A_2 source, Function2 block) {
        return new c0_2(new ErrorHandlingFlowCollector(source, block, null));
    }
}
