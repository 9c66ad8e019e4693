/*
 * Supplies five shared Callable constants, one per kind 0 to 4, each of which builds a new
 * NetworkException2 for a fixed response class on every call. The public constructor accepts any
 * int, so a kind outside 0 to 4 still works and behaves like messagesType.
 */
package by.dorrinix.sm.feature.chat;

import by.dorrinix.core.network.NetworkException2;
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentCreatedEvent;
import by.dorrinix.sm.core.backend.entity.services.chat.Messages;

import java.util.concurrent.Callable;

import chatdata.ChatEventData;

public final class ChatResponseTypes implements Callable {

    public static final ChatResponseTypes booleanType;
    public static final ChatResponseTypes proposalCommentType;
    public static final ChatResponseTypes stringType;
    public static final ChatResponseTypes chatEventType;
    public static final ChatResponseTypes messagesType;

    /**
     * Chooses the class passed to NetworkException2 in call(); it is set once in the constructor
     * and never changes.
     */
    public final int kind;

    static {
        booleanType = new ChatResponseTypes(0);
        proposalCommentType = new ChatResponseTypes(1);
        stringType = new ChatResponseTypes(2);
        chatEventType = new ChatResponseTypes(3);
        messagesType = new ChatResponseTypes(4);
    }

    public ChatResponseTypes (int i) {
        this.kind = i;
    }

     @Override
     public final Object call() {
         // Each call returns a fresh object; nothing is cached between calls.
         switch (this.kind) {
             case 0:
                 return new NetworkException2(Boolean.class);
             case 1:
                 return new NetworkException2(ProposalCommentCreatedEvent.ProposalCommentCreatedData.class);
             case 2:
                 return new NetworkException2(String.class);
             case 3:
                 return new NetworkException2(ChatEventData.class);
             // Reached for kind 4 and for every other unlisted value, including negatives.
             default:
                 return new NetworkException2(Messages.class);
         }
     }
}
