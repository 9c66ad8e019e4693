package by.dorrinix.core.network;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class NetworkFlows {
    public static final NetworkFlows INSTANCE = new NetworkFlows();

    /**
     * Returns source with its errors handled by block (handleErrors: logged, then block, then completion).
     */
    public static Flow wrapFlow(Flow source, Object block) {
        return ErrorHandlingFlowCollectorKt.handleErrors(source, (Function2) block);
    }
}
