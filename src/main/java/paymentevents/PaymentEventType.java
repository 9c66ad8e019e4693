package paymentevents;

import by.dorrinix.payment.core.payment.centrifuge.events.BalanceChangedEvent;
import by.dorrinix.payment.core.payment.centrifuge.events.Card3dsRequiredEvent;
import by.dorrinix.payment.core.payment.centrifuge.events.CardAuthErrorEvent;
import by.dorrinix.payment.core.payment.centrifuge.events.CardAuthStatusChangedEvent;
import by.dorrinix.payment.core.payment.centrifuge.events.CardPaymentErrorEvent;
import by.dorrinix.payment.core.payment.centrifuge.events.CardPaymentStatusChangedEvent;
import by.dorrinix.payment.core.payment.centrifuge.events.CardTokenizeOperationErrorEvent;
import by.dorrinix.payment.core.payment.centrifuge.events.CardTokenizeOperationStatusChangedEvent;
import by.dorrinix.payment.core.payment.centrifuge.events.CardTokenizeSuccessEvent;
import by.dorrinix.payment.core.payment.centrifuge.events.CardVerificationValueRequiredEvent;
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentCreatedEvent;
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentDeletedEvent;
import by.dorrinix.payment.core.payment.centrifuge.events.SubscriptionStatusChangedEvent;

import realtime.EventDescriptor;

/**
 * Describes the thirteen kinds of realtime payment event, one shared constant per kind, numbered 0
 * to 12 by typeId. For a given typeId, getDataClass returns the nested data class used for that
 * event's payload and getEventName returns its dotted event name. Both methods switch on the same
 * number, so the two switches must keep the same case numbers. In both, typeId 12 and any number
 * without its own case fall to the default branch. For example, CARD_AUTH_ERROR (typeId 2) yields
 * CardAuthErrorData and "card.authorization.error". To add a kind, add a constant with a new
 * number and a case for it in both switches.
 */
public final class PaymentEventType implements EventDescriptor {
   public static final PaymentEventType BALANCE_CHANGED;
   public static final PaymentEventType CARD_3DS_REQUIRED;
   public static final PaymentEventType CARD_AUTH_ERROR;
   public static final PaymentEventType CARD_AUTH_STATUS_CHANGED;
   public static final PaymentEventType CARD_PAYMENT_ERROR;
   public static final PaymentEventType CARD_PAYMENT_STATUS_CHANGED;
   public static final PaymentEventType CARD_TOKENIZE_OPERATION_ERROR;
   public static final PaymentEventType CARD_TOKENIZE_OPERATION_STATUS_CHANGED;
   public static final PaymentEventType CARD_TOKENIZE_SUCCESS;
   public static final PaymentEventType CARD_VERIFICATION_VALUE_REQUIRED;
   public static final PaymentEventType PROPOSAL_COMMENT_CREATED;
   public static final PaymentEventType PROPOSAL_COMMENT_DELETED;
   public static final PaymentEventType SUBSCRIPTION_STATUS_CHANGED;
   /**
    * Each value from 0 to 12 picks matching branches in getDataClass and getEventName. This is the
    * only state an instance carries.
    */
   public final int typeId;

   static {
      // Numbers follow declaration order, from 0 for BALANCE_CHANGED to 12 for
      // SUBSCRIPTION_STATUS_CHANGED. These are the numbers the switches below test, so renumbering
      // one constant means changing its case in both methods.
      PaymentEventType type = new PaymentEventType(0);
      BALANCE_CHANGED = type;
      type = new PaymentEventType(1);
      CARD_3DS_REQUIRED = type;
      type = new PaymentEventType(2);
      CARD_AUTH_ERROR = type;
      type = new PaymentEventType(3);
      CARD_AUTH_STATUS_CHANGED = type;
      type = new PaymentEventType(4);
      CARD_PAYMENT_ERROR = type;
      type = new PaymentEventType(5);
      CARD_PAYMENT_STATUS_CHANGED = type;
      type = new PaymentEventType(6);
      CARD_TOKENIZE_OPERATION_ERROR = type;
      type = new PaymentEventType(7);
      CARD_TOKENIZE_OPERATION_STATUS_CHANGED = type;
      type = new PaymentEventType(8);
      CARD_TOKENIZE_SUCCESS = type;
      type = new PaymentEventType(9);
      CARD_VERIFICATION_VALUE_REQUIRED = type;
      type = new PaymentEventType(10);
      PROPOSAL_COMMENT_CREATED = type;
      type = new PaymentEventType(11);
      PROPOSAL_COMMENT_DELETED = type;
      type = new PaymentEventType(12);
      SUBSCRIPTION_STATUS_CHANGED = type;
   }

   /**
    * Any int is accepted without a check. For example, new PaymentEventType(40) finds no case in
    * either switch, so it reports SubscriptionStatusChangedData and "subscription.status_changed".
    * Such an instance is a separate object from the matching constant, and this class does not
    * override equals, so comparing it with a constant by equals or == gives false.
    */
   public PaymentEventType(int typeId) {
      this.typeId = typeId;
   }

   @Override
   public final Class getDataClass() {
      Class dataClass;
      // Traced example: CARD_PAYMENT_STATUS_CHANGED has typeId 5, reaches case 5 and returns
      // CardPaymentStatusChangedData.
      switch(this.typeId) {
      case 0:
         dataClass = BalanceChangedEvent.BalanceChangedData.class;
         break;
      case 1:
         dataClass = Card3dsRequiredEvent.Card3dsRequiredData.class;
         break;
      case 2:
         dataClass = CardAuthErrorEvent.CardAuthErrorData.class;
         break;
      case 3:
         dataClass = CardAuthStatusChangedEvent.CardAuthStatusChangedData.class;
         break;
      case 4:
         dataClass = CardPaymentErrorEvent.CardPaymentErrorData.class;
         break;
      case 5:
         dataClass = CardPaymentStatusChangedEvent.CardPaymentStatusChangedData.class;
         break;
      case 6:
         dataClass = CardTokenizeOperationErrorEvent.CardTokenizeOperationErrorData.class;
         break;
      case 7:
         dataClass = CardTokenizeOperationStatusChangedEvent.CardTokenizeOperationStatusChangedData.class;
         break;
      case 8:
         dataClass = CardTokenizeSuccessEvent.CardTokenizeSuccessData.class;
         break;
      case 9:
         dataClass = CardVerificationValueRequiredEvent.CardVerificationValueRequiredData.class;
         break;
      case 10:
         dataClass = ProposalCommentCreatedEvent.ProposalCommentCreatedData.class;
         break;
      case 11:
         dataClass = ProposalCommentDeletedEvent.ProposalCommentDeletedData.class;
         break;
      // Taken for typeId 12 and for every number outside 0 to 11, including negative ones.
      default:
         dataClass = SubscriptionStatusChangedEvent.SubscriptionStatusChangedData.class;
      }

      return dataClass;
   }

   @Override
   public final String getEventName() {
      String eventName;
      // Names are returned exactly as written. Most parts are separated by dots, but some parts
      // hold underscores instead, as in typeId 9, which returns
      // "card.verification_value.required", and typeId 12.
      switch(this.typeId) {
      case 0:
         eventName = "balance.changed";
         break;
      case 1:
         eventName = "card.3ds.required";
         break;
      case 2:
         eventName = "card.authorization.error";
         break;
      case 3:
         eventName = "card.authorization.status.changed";
         break;
      case 4:
         eventName = "card.payment.error";
         break;
      case 5:
         eventName = "card.payment.status.changed";
         break;
      case 6:
         eventName = "card.tokenize.operation.error";
         break;
      case 7:
         eventName = "card.tokenize.operation.status.changed";
         break;
      case 8:
         eventName = "card.tokenize.success";
         break;
      case 9:
         eventName = "card.verification_value.required";
         break;
      case 10:
         eventName = "proposal.comment.created";
         break;
      case 11:
         eventName = "proposal.comment.deleted";
         break;
      // As in getDataClass, this branch covers 12 and every unlisted number. A kind that gets a
      // case in only one switch would still take the subscription entry from the other.
      default:
         eventName = "subscription.status_changed";
      }

      return eventName;
   }
}
