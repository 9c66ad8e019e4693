/*
 * A Flow that passes every value of an upstream flow through an adapter collector. The adapter is
 * chosen by kind and built around the caller's collector and one extra argument. Collecting only
 * happens when collect is called, so wrong types surface there as ClassCastException and not in
 * the constructor.
 */
package by.dorrinix.authentication;

import by.dorrinix.authentication.core.entity.UserSocialCredentials;
import by.dorrinix.authentication.core.interactor.SocialCredentialsAttachCollector;
import by.dorrinix.authentication.core.interactor.UserIdCollector;

import com.google.firebase.sessions.I;
import com.google.firebase.sessions.L_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.A_2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.t_2;
import lang.Unit;

public final class MappingFlow implements Flow {
    public final Object $argument;
    public final Flow $upstream;
    public final int kind;

    public MappingFlow(Flow upstream, Object argument, int kind) {
        this.kind = kind;
        this.$upstream = upstream;
        this.$argument = argument;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // The argument is cast to the type that kind needs. For example, kind 1 with argument
        // "abc" builds UserIdCollector(collector, "abc").
        int i = this.kind;
        Object obj = this.$argument;
        Flow upstream = this.$upstream;
        switch (i) {
            case 0:
                // Kind 0 also needs the upstream to be an A_2, and it gives the collector the
                // AuthRepository.
                Object tokenResult = ((A_2) upstream).collect(new RefreshedTokenCollector(collector, (AuthRepository) obj), continuation);
                // A suspension marker is handed back unchanged so the caller suspends too. Any
                // finished result is reported as Unit.
                return tokenResult == CoroutineSingletons.COROUTINE_SUSPENDED ? tokenResult : Unit.INSTANCE;
            case 1:
                Object userIdResult = upstream.collect(new UserIdCollector(collector, (String) obj), continuation);
                return userIdResult == CoroutineSingletons.COROUTINE_SUSPENDED ? userIdResult : Unit.INSTANCE;
            case 2:
                Object socialResult = upstream.collect(new SocialCredentialsAttachCollector(collector, (UserSocialCredentials) obj), continuation);
                return socialResult == CoroutineSingletons.COROUTINE_SUSPENDED ? socialResult : Unit.INSTANCE;
            default:
                // Every kind other than 0, 1 and 2 lands here. It needs a t_2 upstream and an L_2
                // argument.
                Object sessionResult = ((t_2) upstream).collect(new I(collector, (L_2) obj), continuation);
                return sessionResult == CoroutineSingletons.COROUTINE_SUSPENDED ? sessionResult : Unit.INSTANCE;
        }
    }
}
