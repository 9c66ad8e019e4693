/*
 * Handles one server reply for a subscription context. An error reply only reaches the client
 * listener's error callback. Otherwise, a successful reply with a result registers a Subscription
 * under the context's channel and reports the result to the listener. Any publications in the
 * reply are then parsed and passed to the client one at a time.
 */
package centrifuge2;

import listeners.ScopeMarker;
import messages.Message;
import protocol.CommandReply;
import protocol.Publication;
import subscriptions.Subscription;
import subscriptions.SubscriptionContext;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MessageDispatcher {
    public final CentrifugeClient client;
    public final SubscriptionContext context;

    public MessageDispatcher(CentrifugeClient client, SubscriptionContext context) {
        this.client = client;
        this.context = context;
    }

    /**
     * The cast to CommandReply means any other Message type fails with ClassCastException. A
     * non-null error takes precedence, so nothing is registered and any publications in that reply
     * are ignored.
     */
    public void dispatch(Message message) {
        SubscriptionContext context = this.context;
        CentrifugeClient client = this.client;
        HashMap subs = client.subscriptions;
        ScopeMarker listener;
        Subscription subscription;
        Publication pub;

        CommandReply msg = (CommandReply) message;

        String error = (String) msg.error;
        if (error != null) {
            listener = client.listener;
            if (listener != null) {
                listener.onError.invoke(null, error);
            }

        } else {
            // success is a Boolean and is null-checked before unboxing. A reply without a result
            // registers nothing but still has its publications delivered below.
            if (msg.success != null && msg.success && msg.result != null) {
                // An existing subscription for the channel is kept, so a repeated success reply
                // does not replace it or its context.
                if (subs.containsKey(context.channel)) {
                    subscription = (Subscription) subs.get(context.channel);
                } else {
                    subscription = new Subscription();
                    subscription.context = context;
                    subs.put(context.channel, subscription);
                }

                listener = client.listener;
                if (listener != null) {
                    listener.onSuccess.invoke(msg.result);
                }
            }

            JSONArray pubs = msg.publications;
            if (pubs != null) {
                for (int i = 0; i < pubs.length(); ++i) {
                    // optJSONObject yields null for an entry that is not an object, and that null
                    // is stored and handed to parse unchanged.
                    JSONObject json = pubs.optJSONObject(i);
                    pub = new Publication();
                    pub.json = json;
                    pub.parse(json);
                    client.onPublication(pub);
                }
            }
        }
    }
}
