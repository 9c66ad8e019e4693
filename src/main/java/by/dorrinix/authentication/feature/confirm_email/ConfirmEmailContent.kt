/*
 * Packs many two-argument callbacks into one class, and the index fixed at construction picks
 * which when branch invoke runs. Most branches cast p1 to ComposerImpl and p2 to Int. They pass
 * composer.N the low bit of that Int and whether its low two bits differ from 2, and then either
 * make their own call or call skipToGroupEnd. Branch 27 instead takes a channel name and an error
 * text, logs them and calls CentrifugeManager.reportError. ConfirmEmailScreens wraps instances
 * with indices 0 and 1 in LambdaHolder fields.
 */
package by.dorrinix.authentication.feature.confirm_email

import androidx.compose.material3.i0_2
import androidx.compose.material3.x2_2
import androidx.compose.runtime.r_2 as ComposerImpl
import by.dorrinix.authentication.R
import by.dorrinix.authentication.feature.sms_validation.SmsValidationScreen
import by.dorrinix.centrifuge.CentrifugeManager
import colors.ColorResources
import com.google.android.gms.internal.measurement.a2_2
import logging.Logger
import org.slf4j.helpers.f_2
import strings.StringResources

// Shared composable and callback lambdas, selected by index
class ConfirmEmailContent(val index: Int) : (Any?, Any?) -> Any {
    /**
     * Each call runs only the branch chosen by index and returns Unit. A p1 or p2 of the wrong
     * type makes the first cast throw ClassCastException before any other call runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        when(index) {
            0 -> {
                val composer = p1 as ComposerImpl
                // Only bits 0 and 1 of i are read in any branch, so higher bits never change the
                // outcome.
                val i = p2 as Int
                // Worked example: i = 3 gives N(1, true), since 3 and 3 is 3. i = 2 gives N(0,
                // false), since 2 and 3 is 2. The call below runs only when N returns true.
                if (composer.N(i and 1, (i and 3) != 2)) {
                    // Indices 5, 8, 12, 15, 18, 22 and 25 repeat this exact call with the same
                    // arguments, so editing it here changes index 0 alone.
                    i0_2.b(a2_2.n(), null, null, 0L, composer, 48, 12)
                } else {
                    // The false path does nothing but call skipToGroupEnd, here and in every other
                    // branch that takes a composer.
                    composer.skipToGroupEnd()
                }
                // Every branch ends in return Unit to satisfy the Any return type of invoke.
                return Unit
            }
            1 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    // Differs from index 0 only in passing f_2.i() instead of a2_2.n(). Indices 3,
                    // 6, 9, 13, 16, 19, 23 and 26 make this same call.
                    i0_2.b(f_2.i(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                // The test is negated: when N returns true this branch makes no call at all, and
                // otherwise only skipToGroupEnd runs. Indices 4, 7, 11, 14, 17, 21 and 24 behave
                // the same way.
                if (!composer.N(i and 1, (i and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    i0_2.b(f_2.i(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (!composer.N(i and 1, (i and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    i0_2.b(a2_2.n(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    i0_2.b(f_2.i(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (!composer.N(i and 1, (i and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    i0_2.b(a2_2.n(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    i0_2.b(f_2.i(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    // This is the only branch that calls SmsValidationScreen, passing null for its
                    // first two arguments and 0 as its last.
                    SmsValidationScreen(null, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (!composer.N(i and 1, (i and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    i0_2.b(a2_2.n(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    i0_2.b(f_2.i(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (!composer.N(i and 1, (i and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    i0_2.b(a2_2.n(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    i0_2.b(f_2.i(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (!composer.N(i and 1, (i and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    i0_2.b(a2_2.n(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    i0_2.b(f_2.i(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    // The text comes from R.string.error_reset_password, looked up through
                    // StringResources with the current composer. Every other argument before the
                    // composer is null, zero or false.
                    x2_2.a(StringResources.string(R.string.error_reset_password, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (!composer.N(i and 1, (i and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    i0_2.b(a2_2.n(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    i0_2.b(f_2.i(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (!composer.N(i and 1, (i and 3) != 2)) {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    i0_2.b(a2_2.n(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    i0_2.b(f_2.i(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                // Unlike the other branches, this one takes no composer. p1 is a nullable channel
                // name, while p2 is cast to a non-null String, so a null error makes that cast
                // throw.
                val chanel = p1 as String?
                val error = p2 as String
                // The channel and the error are passed in that order to match the two %s
                // placeholders, and a null channel is passed through as null.
                Logger.d("subscribe error, chanel = %s, error = %s", chanel, error)
                // reportError runs after the log call and gets null for both arguments, not the
                // channel or the error received here.
                CentrifugeManager.reportError(null, null)
                return Unit
            }
            28 -> {
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    // Same shape as index 20, but with the R.string.password_reset_success text
                    // and with R.color.black resolved through ColorResources as the third
                    // argument, where index 20 passes 0L.
                    x2_2.a(StringResources.string(R.string.password_reset_success, composer), null, ColorResources.color(R.color.black, composer), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // else covers index 29 and above as well as any negative index, so any index
                // outside 0 to 28 runs this composer branch.
                val composer = p1 as ComposerImpl
                val i = p2 as Int
                if (composer.N(i and 1, (i and 3) != 2)) {
                    // Uses f_2.i() like index 1, but also passes the
                    // R.string.authentication_warning text and R.color.black, with 0 and 4 in
                    // place of 48 and 12.
                    i0_2.b(f_2.i(), StringResources.string(R.string.authentication_warning, composer), null, ColorResources.color(R.color.black, composer), composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
