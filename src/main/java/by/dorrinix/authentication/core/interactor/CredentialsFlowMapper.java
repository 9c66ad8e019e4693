/*
 * A Flow that gives every upstream value to one of six credential collectors, each built around
 * the caller's collector and the same UserCredentials. Kind selects the collector. No work happens
 * until collect runs, and the credentials object is passed on as is, not copied.
 */
package by.dorrinix.authentication.core.interactor;

import by.dorrinix.authentication.core.entity.UserCredentials;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import lang.Unit;

public final class CredentialsFlowMapper implements Flow {
    public final UserCredentials $credentials;
    public final Flow $upstream;
    public final int kind;

    public CredentialsFlowMapper(Flow upstream, UserCredentials userCredentials, int kind) {
        this.kind = kind;
        this.$upstream = upstream;
        this.$credentials = userCredentials;
    }

    /**
     * The result is the upstream's own suspension marker when it suspends, and Unit once
     * collection finishes. Exceptions from the upstream or collectors propagate out.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        int i = this.kind;
        UserCredentials userCredentials = this.$credentials;
        Flow upstream = this.$upstream;
        // Kinds 0 to 4 map in order to store, profile, mapper, emitter and attach collectors. For
        // example, kind 3 wraps the collector in UserCredentialsEmitter with the held credentials.
        switch (i) {
            case 0:
                Object storeResult = upstream.collect(new CredentialsStoreCollector(collector, userCredentials), continuation);
                return storeResult == CoroutineSingletons.COROUTINE_SUSPENDED ? storeResult : Unit.INSTANCE;
            case 1:
                Object profileResult = upstream.collect(new UserCredentialsCollector(collector, userCredentials), continuation);
                return profileResult == CoroutineSingletons.COROUTINE_SUSPENDED ? profileResult : Unit.INSTANCE;
            case 2:
                Object mapperResult = upstream.collect(new UserCredentialsMapper(collector, userCredentials), continuation);
                return mapperResult == CoroutineSingletons.COROUTINE_SUSPENDED ? mapperResult : Unit.INSTANCE;
            case 3:
                Object emitterResult = upstream.collect(new UserCredentialsEmitter(collector, userCredentials), continuation);
                return emitterResult == CoroutineSingletons.COROUTINE_SUSPENDED ? emitterResult : Unit.INSTANCE;
            case 4:
                Object attachResult = upstream.collect(new UserCredentialsAttachCollector(collector, userCredentials), continuation);
                return attachResult == CoroutineSingletons.COROUTINE_SUSPENDED ? attachResult : Unit.INSTANCE;
            // Kind 5 and any value not listed above, negative numbers included, use
            // CredentialsSyncCollector.
            default:
                Object syncResult = upstream.collect(new CredentialsSyncCollector(collector, userCredentials), continuation);
                return syncResult == CoroutineSingletons.COROUTINE_SUSPENDED ? syncResult : Unit.INSTANCE;
        }
    }
}
