/*
 * Dispatches one-argument callbacks for unrelated receivers through a single bound function
 * reference, where the integer kind fixed at construction picks the branch that runs. Each branch
 * casts both the stored receiver and the argument to the types it expects, so a mismatched pairing
 * throws ClassCastException instead of being ignored. Kinds 0 to 3 handle a node's press
 * interactions, hardware key input for a text field, opening a context menu at an offset, and
 * listener registration. Kinds 4 to 25 forward loading, error, result and navigation events to
 * ChoosePaymentActivity or PaymentActivity, and any other kind passes a Throwable to c_2. Kind 1
 * returns a Boolean telling whether the key was consumed, and every other branch returns Unit.
 */
package androidx.compose.foundation

import alerts.Alerts
import android.app.Activity
import android.content.Intent
import android.view.KeyCharacterMap
import android.view.View

import by.dorrinix.payment.feature.card_3ds.Card3dsSecureActivity
import by.dorrinix.payment.feature.choose_payment.ChoosePaymentActivity
import by.dorrinix.payment.feature.payment.PaymentActivity
import by.dorrinix.payment.feature.payment.controller.PaymentChoose
import by.dorrinix.payment.feature.payment_timeout.PaymentTimeoutActivity

import app.payment.card.CardError
import carderrors.CardErrorResult
import cardstate.ErrorFlag
import databinding.ChoosePaymentBinding
import databinding.PaymentBinding
import app.error.ErrorMessages
import geometry.OffsetValue
import keyinput.KeyInputEvent
import keyinput.KeyInputs
import lambdas.CommandLambda
import listeners.ListenerOwner
import notices.Notices
import paymentmethods.PaymentMethodsResult
import paymentmodel.PaymentMethod
import paymentmodel.PaymentMethodsState
import runnables.ActivityRunnable
import textrange.TextRanges

import androidx.compose.foundation.gestures.n0_2

// One bound function reference class; kind selects which target it calls on its receiver.
class d_2(
    arity: Int,
    receiver: Any?,
    ownerClass: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    private val kind: Int
) : kotlin.jvm.internal.i_2(arity, flags, ownerClass, receiver, name, signature), Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Branches are chosen only by kind, never by the runtime type of p1, so the caller must
        // pair each kind with a matching receiver and argument.
        when (kind) {
            0 -> {
                p1 as Boolean
                val node = receiver as q_2
                val pressInteractions = node.V
                // True calls I0 and leaves stored presses alone; false releases every stored press
                // before clearing the map and calling J0.
                if (p1) {
                    node.I0()
                } else {
                    // When q is null no coroutines are launched, but the map is still cleared and
                    // J0 still runs below.
                    if (node.q != null) {
                        // Walks the map's metadata words and handles every occupied slot.
                        val values = pressInteractions.c
                        val metadata = pressInteractions.a
                        // lastIndex is two below the word count, so a 3-word metadata array scans
                        // words 0 and 1, and an array shorter than two words scans nothing.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                // A byte adds its top bit to the mask only when that bit is 1 and
                                // the next bit is 0, so a word is skipped only when all eight of
                                // its bytes have that pattern.
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // For every word before lastIndex, (i - lastIndex) is
                                    // negative, its inverse is non-negative and the shift gives 0,
                                    // so count is 8; at i == lastIndex the inverse of 0 is -1, the
                                    // shift gives 1, and count is 7.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // A byte below 128 has its top bit clear and marks an
                                        // occupied slot; its value sits at index i * 8 + j, so
                                        // slot 3 of word 2 reads values[19].
                                        if ((slot and 0xffL) < 128L) {
                                            val press =
                                                values[(i shl 3) + j] as androidx.compose.foundation.interaction.o_2
                                            // One coroutine per press is launched in m0()'s scope
                                            // with l_2 carrying that press; the loop does not wait
                                            // for any of them.
                                            kotlinx.coroutines.x_2.w(node.m0(), null, l_2(node, press, null), 3)
                                        }
                                        // Shifting right by 8 brings the next slot's byte into the
                                        // low bits tested above.
                                        slot = slot shr 8
                                    }
                                    // Only the last word scans fewer than 8 slots, so a short
                                    // count ends the walk.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                    }
                    // The map is cleared after the launches, and each coroutine already holds its
                    // own press reference, so clearing does not take presses away from them.
                    pressInteractions.a()
                    node.J0()
                }
                return Unit
            }
            1 -> {
                p1 as KeyInputEvent
                val event = p1.nativeKeyEvent
                val textFieldKeyInput = receiver as androidx.compose.foundation.text.y0_2
                val state = textFieldKeyInput.f
                val editable = textFieldKeyInput.d
                // Only action 0 with a non-control character can produce typed text; anything else
                // goes on to the command lookup below.
                val textFieldKeyEvent = if (event.action == 0 && !Character.isISOControl(event.unicodeChar)) {
                    // A dead key is remembered and combined with the next character.
                    val deadKeys = textFieldKeyInput.i
                    val unicodeChar = event.unicodeChar
                    val codePoint: Int?
                    if ((unicodeChar and Int.MIN_VALUE) != 0) {
                        deadKeys.a = unicodeChar and 0x7fffffff
                        codePoint = null
                    } else {
                        val pending = deadKeys.a
                        if (pending != null) {
                            deadKeys.a = null
                            // getDeadChar returns 0 when the accent cannot combine with this
                            // character, and the plain character is then used and the accent is
                            // dropped.
                            val deadChar = KeyCharacterMap.getDeadChar(pending, unicodeChar)
                            codePoint = if (deadChar == 0) unicodeChar else deadChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // The code point is turned into a one-character string, or two UTF-16
                        // units for a supplementary code point, before being wrapped in a_2.
                        androidx.compose.ui.text.input.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    } else {
                        null
                    }
                } else {
                    null
                }
                // A typed character counts as consumed only when the field is editable, and
                // state.a is reset only in that case.
                if (textFieldKeyEvent != null) {
                    return if (editable) {
                        textFieldKeyInput.a(listOf(textFieldKeyEvent))
                        state.a = null
                        true
                    } else false
                }
                // Events for which typeOf does not return 2 are never treated as commands.
                if (KeyInputs.typeOf(event) != 2) return false
                // j.a maps the key event to a command; a key with no mapping returns false.
                val command = textFieldKeyInput.j.a(event) ?: return false
                // A command whose a() is true is refused on a non-editable field; every other
                // command runs.
                if (!command.a() || editable) {
                    // result starts as true and is returned as-is unless the CommandLambda changes
                    // it.
                    val result = kotlin.jvm.internal.Ref.BooleanRef().also { it.element = true }
                    val action = CommandLambda(command, textFieldKeyInput, result, 9)
                    val value = textFieldKeyInput.c
                    // The command works on this V_2 built from the current value, so the value
                    // itself stays unchanged until k is called.
                    val preparedSelection = androidx.compose.foundation.text.selection.V_2(
                        value,
                        textFieldKeyInput.g,
                        textFieldKeyInput.a.d(),
                        state
                    )
                    action.invoke(preparedSelection)

                    // k receives a new value only when the selection or text differs; a command
                    // that moves the cursor from 3 to 4 changes only f and still triggers k.
                    if (!TextRanges.areEqual(preparedSelection.f, value.b) || preparedSelection.g != value.a) {
                        textFieldKeyInput.k.invoke(
                            androidx.compose.ui.text.input.B_2.a(
                                value,
                                preparedSelection.g,
                                preparedSelection.f,
                                4
                            )
                        )
                    }
                    // h.e is set whenever a command ran, whether or not the value changed.
                    textFieldKeyInput.h?.e = true
                    return result.element
                } else {
                    return false
                }
            }
            2 -> {
                p1 as OffsetValue
                val contextMenuModifier = receiver as androidx.compose.foundation.text.contextmenu.modifier.f_2
                // The provider is looked up from the modifier node with the key h.a; when none is
                // found the long press does nothing.
                val provider = androidx.compose.ui.node.i_2.i(
                    contextMenuModifier,
                    androidx.compose.foundation.text.contextmenu.provider.h.a
                ) as androidx.compose.foundation.text.contextmenu.provider.g_2?
                if (provider != null) {
                    // The factory captures the modifier and the packed offset, so the menu state
                    // is tied to the position given by p1.
                    val stateFactory =
                        androidx.compose.foundation.text.contextmenu.modifier.d_2(contextMenuModifier, p1.packedValue)
                    // The menu is opened in a launched coroutine, so this branch returns before
                    // the menu appears.
                    kotlinx.coroutines.x_2.w(
                        contextMenuModifier.m0(),
                        null,
                        androidx.compose.foundation.text.contextmenu.modifier.e_2(
                            contextMenuModifier,
                            provider,
                            stateFactory,
                            null
                        ),
                        3
                    )
                }
                return Unit
            }
            3 -> {
                p1 as Function1<*, *>
                val owner = receiver as ListenerOwner
                // p1 is handed to the owner's registry unchanged; unregistering is not done here.
                owner.registry.register(p1)
                return Unit
            }
            4 -> {
                p1 as Throwable
                val paymnetChooseActivity = receiver as ChoosePaymentActivity
                // An error with no message, null or empty, falls back to a fixed string resource;
                // both paths pass title 0, unlike kind 15.
                val error = ErrorMessages.messageOf(paymnetChooseActivity, p1, false)
                if (error.isNullOrEmpty()) {
                    paymnetChooseActivity.showErrorRes(2131952338, 0)
                } else {
                    paymnetChooseActivity.showError(0, error)
                }
                return Unit
            }
            5 -> {
                p1 as Boolean
                val paymnetChooseActivity = receiver as ChoosePaymentActivity
                paymnetChooseActivity.setLoading(p1)
                return Unit
            }
            6 -> {
                p1 as PaymentMethodsResult
                val paymnetChooseActivity = receiver as ChoosePaymentActivity
                // h runs on a new n0_2 built with 19 before the methods are set, and the method
                // lists are applied only when chooseController exists.
                n0_2(19, paymnetChooseActivity, null).h(2131362062)
                paymnetChooseActivity.chooseController?.setPaymentMethods(
                    p1.first,
                    p1.second,
                    p1.third,
                    paymnetChooseActivity.getIntent().getStringExtra("missing_amount")
                )
                return Unit
            }
            7 -> {
                // Both pair elements are cast separately; if chooseController is null the update
                // is dropped.
                p1 as Pair<*, *>
                receiver as ChoosePaymentActivity
                (receiver as ChoosePaymentActivity).chooseController?.updatePaymentMethods(
                    p1.first as PaymentMethodsState,
                    p1.second as PaymentChoose
                )
                return Unit
            }
            8 -> {
                p1 as Boolean
                (receiver as ChoosePaymentActivity).chooseController?.setProgress(p1)
                return Unit
            }
            9 -> {
                p1 as String?
                (receiver as ChoosePaymentActivity).chooseController?.setInvoiceUrl(p1)
                return Unit
            }
            10 -> {
                p1 as List<*>
                val paymnetChooseActivity = receiver as ChoosePaymentActivity
                // Field errors are accumulated by copying, so a later key for the same field
                // replaces an earlier one: number followed by number_length leaves the length
                // message.
                var cardError = CardError(null, null, null)
                var flag = ErrorFlag(false)
                for (entry in p1 as List<Pair<*, *>>) {
                    // Keys not listed below are ignored, and the loop always runs to the end of
                    // the list.
                    when (entry.first as String) {
                        "amount", "currency" -> {
                            // Each amount or currency entry shows its own error text, and the flag
                            // stays true once set.
                            flag = ErrorFlag(true)
                            paymnetChooseActivity.showError(0, entry.second as String)
                        }
                        "sender_card.number" -> {
                            val string =
                                paymnetChooseActivity.getString(2131952355)
                            cardError = cardError.copy(number = string)
                        }
                        "sender_card.number_length" -> {
                            val string =
                                paymnetChooseActivity.getString(2131952370)
                            cardError = cardError.copy(number = string)
                        }
                        "sender_card.verification_value" -> {
                            val string =
                                paymnetChooseActivity.getString(2131952353)
                            cardError = cardError.copy(cvv = string)
                        }
                        "sender_card.verification_value_lenght" -> {
                            val string =
                                paymnetChooseActivity.getString(2131952368)
                            cardError = cardError.copy(cvv = string)
                        }
                        "sender_card.expired" -> {
                            val string =
                                paymnetChooseActivity.getString(2131952346)
                            cardError = cardError.copy(month = string)
                        }
                        "sender_card.exp_empty" -> {
                            val string =
                                paymnetChooseActivity.getString(2131952354)
                            cardError = cardError.copy(month = string)
                        }
                        "sender_card.exp_month" -> {
                            val string =
                                paymnetChooseActivity.getString(2131952369)
                            cardError = cardError.copy(month = string)
                        }
                    }
                }
                // This is called even for an empty list, with an all-null CardError and a false
                // flag.
                paymnetChooseActivity.chooseController?.showCardError(
                    cardError,
                    flag
                )
                return Unit
            }
            11 -> {
                p1 as PaymentMethod
                receiver as Activity
                val activity = receiver as Activity
                val intent = Intent()
                intent.putExtra("payment_method", p1)
                // -1 is Activity.RESULT_OK; the chosen method travels back under payment_method
                // and the screen closes at once.
                activity.setResult(-1, intent)
                activity.finish()
                return Unit
            }
            12 -> {
                p1 as Boolean
                val paymnetChooseActivity = receiver as ChoosePaymentActivity
                if (p1) {
                    // Nothing happens on false; h runs on a new n0_2 only on true.
                    n0_2(19, paymnetChooseActivity, null).h(2131362523)
                }
                return Unit
            }
            13 -> {
                p1 as Throwable
                val paymnetChooseActivity = receiver as ChoosePaymentActivity
                // h runs first, then the alert is shown and the content view is reset.
                n0_2(19, paymnetChooseActivity, null).h(2131362162)
                Alerts.show(paymnetChooseActivity, p1)
                KeyInputs.resetView((paymnetChooseActivity.getBinding() as ChoosePaymentBinding).contentView)
                return Unit
            }
            14 -> {
                p1 as String
                val paymnetChooseActivity = receiver as ChoosePaymentActivity
                // The fixed callback list is passed under callback next to the url from p1.
                val callbackUrls = arrayListOf("https://ab.portal.example/subscriptions", "https://www.portal.example/")
                val intent = Intent(paymnetChooseActivity, Card3dsSecureActivity::class.java).apply {
                    putExtra("url", p1)
                    putStringArrayListExtra("callback", callbackUrls)
                }
                // Request code 101 keeps this result apart from the 102 used for the timeout
                // screen.
                paymnetChooseActivity.startActivityForResult(intent, 101)
                return Unit
            }
            15 -> {
                p1 as Throwable
                val paymentActivity = receiver as PaymentActivity
                val error = ErrorMessages.messageOf(paymentActivity, p1, false)
                if (error.isNullOrEmpty()) {
                    // Same fallback rule as kind 4, but both paths use the activity's
                    // errorTitleId.
                    paymentActivity.showErrorRes(2131952338, paymentActivity.errorTitleId)
                } else {
                    paymentActivity.showError(paymentActivity.errorTitleId, error)
                }
                return Unit
            }
            16 -> {
                p1 as Boolean
                ((receiver as PaymentActivity).getBinding() as PaymentBinding).progressView.visibility =
                    if (p1) View.VISIBLE else View.GONE
                return Unit
            }
            17 -> {
                p1 as Pair<*, *>
                val paymentActivity = receiver as PaymentActivity
                n0_2(19, paymentActivity, null).h(2131362062)
                // Both pair elements are cast unchecked, so a wrong element type fails inside
                // setCards and not here.
                paymentActivity.paymentController?.setCards(
                    p1.first as List<Nothing>,
                    p1.second as PaymentChoose
                )
                return Unit
            }
            18 -> {
                p1 as CardErrorResult
                val paymentActivity = receiver as PaymentActivity
                var cardError = CardError(null, null, null)
                // Unlike kind 10, amount and currency are ignored, a plain sender_card key shows a
                // notice without touching cardError, and the message is passed on.
                val fieldErrors = p1.errors
                val pd = p1.message
                for (entry in fieldErrors as List<Pair<*, *>>) {
                    when (entry.first as String) {
                        "sender_card" -> {
                            Notices.show(paymentActivity, 2131951789, paymentActivity.errorTitleId, 2)
                        }
                        "sender_card.number" -> {
                            val string =
                                paymentActivity.getString(2131952355)
                            cardError = cardError.copy(number = string)
                        }
                        "sender_card.number_length" -> {
                            val string =
                                paymentActivity.getString(2131952370)
                            cardError = cardError.copy(number = string)
                        }
                        "sender_card.verification_value" -> {
                            // The CVV text depends only on whether the result message is null, not
                            // on what it says.
                            val string = if (pd == null) paymentActivity.getString(2131952353) else paymentActivity.getString(
                                2131951788
                            )
                            cardError = cardError.copy(cvv = string)
                        }
                        "sender_card.verification_value_lenght" -> {
                            val string =
                                paymentActivity.getString(2131952368)
                            cardError = cardError.copy(cvv = string)
                        }
                        "sender_card.expired" -> {
                            val string =
                                paymentActivity.getString(2131952346)
                            cardError = cardError.copy(month = string)
                        }
                        "sender_card.exp_empty" -> {
                            val string =
                                paymentActivity.getString(2131952354)
                            cardError = cardError.copy(month = string)
                        }
                        "sender_card.exp_month" -> {
                            val string =
                                paymentActivity.getString(2131952369)
                            cardError = cardError.copy(month = string)
                        }
                    }
                }
                // Runs even when no field matched, and then passes the all-null CardError.
                paymentActivity.paymentController?.showCardError(cardError, pd)
                return Unit
            }
            19 -> {
                p1 as String
                (receiver as Activity).run {
                    // RESULT_CANCELED still carries advert_id, so the caller gets a value even on
                    // cancel.
                    setResult(Activity.RESULT_CANCELED, Intent().apply {
                        putExtra("advert_id", p1)
                    })
                    finish()
                }
                return Unit
            }
            20 -> {
                p1 as Pair<*, *>
                (receiver as PaymentActivity).handleResult(p1 as Pair<Nothing, Nothing>)
                return Unit
            }
            21 -> {
                p1 as Boolean
                val paymentActivity = receiver as PaymentActivity
                if (p1) {
                    val intent = Intent(paymentActivity, PaymentTimeoutActivity::class.java)
                    // Request code 102 marks the timeout screen's result; the transition override
                    // must follow startActivityForResult so that it applies to this launch.
                    paymentActivity.startActivityForResult(intent, 102)
                    paymentActivity.overridePendingTransition(
                        2130772000,
                        2130772001
                    )
                }
                return Unit
            }
            22 -> {
                p1 as Boolean
                val paymentActivity = receiver as PaymentActivity
                // The error state is set at once, while the ActivityRunnable is posted to
                // containerView's queue and runs after this callback returns.
                paymentActivity.paymentController?.setPaymentError(p1)
                (paymentActivity.getBinding() as PaymentBinding).containerView.post(
                    ActivityRunnable(
                        20,
                        paymentActivity
                    )
                )
                return Unit
            }
            23 -> {
                p1 as Boolean
                val paymentActivity = receiver as PaymentActivity
                if (p1) {
                    n0_2(19, paymentActivity, null).h(2131362523)
                }
                return Unit
            }
            24 -> {
                p1 as Throwable
                val paymentActivity = receiver as PaymentActivity
                // Like kind 13, but without resetting any view after the alert.
                n0_2(19, paymentActivity, null).h(2131362162)
                Alerts.show(paymentActivity, p1)

                return Unit
            }
            25 -> {
                p1 as String
                val paymentActivity = receiver as PaymentActivity
                val callbackUrls = arrayListOf("https://ab.portal.example/subscriptions", "https://www.portal.example/")
                // Same launch as kind 14, using the same callback list and request code 101.
                val intent = Intent(paymentActivity, Card3dsSecureActivity::class.java).apply {
                    putExtra("url", p1)
                    putStringArrayListExtra("callback", callbackUrls)
                }
                paymentActivity.startActivityForResult(intent, 101)
                return Unit
            }
            else -> {
                // Any kind outside 0 to 25, negatives included, lands here and needs a Throwable
                // and a c_2 receiver.
                p1 as Throwable
                (receiver as kotlinx.coroutines.c0_2).l(p1)
                return Unit
            }
        }
    }
}
