/*
 * Builds the SMS validation screen with Jetpack Compose. SmsValidationScreen resolves a
 * SmsValidationViewModel and an AuthManager, turns the view model's flows into state and acts on
 * their values during composition: it marks the account, shows messages, starts AuthFlow and shows
 * a snackbar. It then lays out a full-size box holding a Material3 layout with a top bar, a
 * snackbar host and a body, plus a loading overlay and a dialog. SmsValidationContent is a
 * separate column with a title, a text field and a button that passes the entered text to
 * onGetCodeCallback. Both functions write their UI state into slots with g0 and reuse it while the
 * read-back slot is not the shared empty marker.
 */
@file:JvmName("SmsValidationKt")
package by.dorrinix.authentication.feature.sms_validation

import A.f0
import A.r_2
import android.accounts.Account
import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.gestures.C_2
import androidx.compose.ui.a
import composables.LayoutCalls.LayoutWeightElement
import androidx.compose.foundation.text.d0_2
import androidx.compose.material3.L1_2
import androidx.compose.material3.S1_2
import androidx.compose.material3.V1_2
import androidx.compose.material3.b
import androidx.compose.runtime.V_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.i0_2
import androidx.compose.runtime.q0_2
import androidx.compose.runtime.w0_2
import androidx.compose.ui.layout.U_2
import androidx.compose.ui.node.D_2
import androidx.compose.ui.platform.A1_2
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.a
import androidx.compose.ui.platform.V0
import androidx.compose.ui.platform.W0_2
import androidx.compose.ui.text.input.B_2
import androidx.lifecycle.W_2
import androidx.lifecycle.b0_2
import androidx.lifecycle.g0
import by.dorrinix.authentication.AuthFlow
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.core.crashlytics.LogoutException
import by.dorrinix.authentication.feature.auth_sheet.AuthSheetStateUpdater
import by.dorrinix.authentication.feature.authentication.SmsValidationBodyLambda
import by.dorrinix.authentication.feature.authentication.SnackbarHostLambda
import by.dorrinix.authentication.feature.confirm_email.ConfirmEmailContent
import com.google.android.gms.internal.measurement.w1_2
import a.a_2 as DialogHost

/**
 * Each of these blocks is built once when the file loads, from a fixed integer key and a
 * ConfirmEmailContent chosen by index 10 to 13.
 */
val ComposableLambda1 = R.f_2(980690827, ConfirmEmailContent(10), false)

val ComposableLambda2 = R.f_2(-1372707635, ConfirmEmailContent(11), false)

val ComposableLambda3 = R.f_2(-303371534, ConfirmEmailContent(12), false)

val ComposableLambda4 = R.f_2(1587174304, ConfirmEmailContent(13), false)

/**
 * Unlike the four above, this block is built from a material3 internal block with index 3 instead
 * of a ConfirmEmailContent.
 */
val ComposableLambda5 = R.f_2(-1494673120, androidx.compose.material3.internal.a_2(3), false)

/**
 * Draws the phone entry column. The text, the error and the enabled flag live in state that this
 * function remembers, so the caller's code and codeRequestEnabled only feed them and do not drive
 * them on every pass.
 */
fun SmsValidationContent(
	title: String,
	code: String?,
	codeRequestEnabled: Boolean,
	focusRequester: androidx.compose.ui.focus.t_2,
	onGetCodeCallback: Mb.l_2,
	parentComposer: androidx.compose.runtime.m_2?,
	changed: Int
) {
	val composer = parentComposer as androidx.compose.runtime.r_2
	composer.X(-1512384388)
	// Each checked argument adds one of two bits. title adds 4 or 2, code adds 32 or 16,
	// codeRequestEnabled adds 256 or 128, and onGetCodeCallback adds 16384 or 8192. focusRequester
	// adds nothing here, so its bits come only from changed.
	val dirty = changed or (if (composer.f(title)) 4 else 2) or (if (composer.f(code)) 32 else 16) or
		(if (composer.g(codeRequestEnabled)) 256 else 128) or (if (composer.h(onGetCodeCallback)) 16384 else 8192)
	// The second argument is false only when dirty masked by 0x2493 equals 0x2492. That needs the
	// low bit of each of the four checks (2, 16, 128 and 8192), bit 1024 from changed, and bit 1
	// clear. With changed = 0, bit 1024 is never set, so the body always runs.
	if (composer.N(dirty and 1, (dirty and 0x2493) != 9362)) {
		var rememberedText: Any? = composer.K()
		val empty: V_2 = androidx.compose.runtime.l_2.a
		// Remember pattern: a new value is built and stored only when the read-back slot is the
		// empty marker. Later passes get the same state holder back.
		if (rememberedText === empty) {
			rememberedText = androidx.compose.runtime.b_2.s(B_2(null, 7, 0L))
			composer.g0(rememberedText)
		}
		val phoneTextState = rememberedText as c0_2<B_2>
		var rememberedError: Any? = composer.K()
		if (rememberedError === empty) {
			rememberedError = androidx.compose.runtime.b_2.s(null)
			composer.g0(rememberedError)
		}
		val phoneError = rememberedError as c0_2<String?>
		var rememberedEnabled: Any? = composer.K()
		// Seeded once from codeRequestEnabled. A later different codeRequestEnabled argument does
		// not reach this state, because it is rebuilt only when the slot is empty.
		if (rememberedEnabled === empty) {
			rememberedEnabled = androidx.compose.runtime.b_2.s(codeRequestEnabled)
			composer.g0(rememberedEnabled)
		}
		val codeRequestEnabledState = rememberedEnabled as c0_2<Boolean>
		val rememberedInteraction: Any? = composer.K()
		val interactionSource = (if (rememberedInteraction === empty)
			aa.e_2.m(composer) else rememberedInteraction) as androidx.compose.foundation.interaction.l_2
		val keyboardController = composer.j(V0.p) as A1_2?
		val codeChanged = (dirty and 0x70) == 32
		var rememberedInputHandler: Any? = composer.K()
		// Example: with changed = 0, a true composer.f(code) gives dirty and 0x70 = 32, so the
		// handler is rebuilt. A false result gives 16, so the stored one is reused.
		if (codeChanged || rememberedInputHandler === empty) {
			// The code given is put into the field (setPhoneNumber), again whenever it changes.
			rememberedInputHandler = SetPhoneNumberEffect(code, phoneTextState)
			composer.g0(rememberedInputHandler)
		}
		androidx.compose.runtime.b_2.f(rememberedInputHandler!!, composer, yb.q_2.a)
		val horizontalPadding = 16f
		val modifier = androidx.compose.ui.n_2.b
		// The column's modifier chain applies the 16f horizontal padding and 12f, then a layout
		// element, and makes the column scroll with a scroll state built from the composer.
		val scrollModifier: androidx.compose.ui.q_2 = androidx.compose.foundation.y_2.n(
			A.d_2.h(
				androidx.compose.foundation.layout.b_2.j(modifier, horizontalPadding, 0.0f, horizontalPadding, 12f, 2)
			).a(androidx.compose.foundation.layout.c_2.c),
			androidx.compose.foundation.y_2.l(composer)
		)
		val arrangement: A.e_2 = A.i_2.f
		val alignment: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.c_2.m
		val columnPolicy: A.x_2 = A.v_2.a(arrangement, alignment, composer, 6)
		val columnKeyHash = composer.T_3
		// The composite key folds the upper 32 bits of the 64-bit value into the lower ones before
		// toInt. For example, 0x1_0000_0002 becomes 0x1_0000_0003, then 3.
		val columnKey = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
		val columnLocalMap: q0_2 = composer.l()
		val columnModifier: androidx.compose.ui.q_2 = androidx.compose.ui.a_2.c(composer, scrollModifier)
		val nodeFactory: D_2 = androidx.compose.ui.node.l_2.b
		composer.Z()
		// The layout node is created with nodeFactory only when S is set. Otherwise j0 is called,
		// and the property writes below apply to the node that already exists.
		if (composer.S) {
			composer.k(nodeFactory)
		} else {
			composer.j0()
		}
		val setMeasurePolicy: androidx.compose.ui.node.k = androidx.compose.ui.node.l_2.e
		androidx.compose.runtime.b_2.w(setMeasurePolicy, composer, columnPolicy)
		val setLocalMap: androidx.compose.ui.node.k = androidx.compose.ui.node.l_2.d
		androidx.compose.runtime.b_2.w(setLocalMap, composer, columnLocalMap)
		val setCompositeKey: androidx.compose.ui.node.k = androidx.compose.ui.node.l_2.f
		// The key is written only on the S pass or when it differs from the value read back, which
		// avoids a write on every recomposition.
		if (composer.S || composer.K() != columnKey) {
			aa.e_2.y(columnKey, composer, columnKey, setCompositeKey)
		}
		val setModifier: androidx.compose.ui.node.k = androidx.compose.ui.node.l_2.c
		androidx.compose.runtime.b_2.w(setModifier, composer, columnModifier)
		// An inner column uses the same alignment but arrangement A.i_2.c and the plain modifier.
		// It holds the spacers, texts and field, and it repeats the node steps of the outer
		// column.
		val innerPolicy: A.x_2 = A.v_2.a(A.i_2.c, alignment, composer, 0)
		val innerKeyHash = composer.T_3
		val innerKey = (innerKeyHash xor (innerKeyHash ushr 32)).toInt()
		val innerLocalMap: q0_2 = composer.l()
		val innerModifier: androidx.compose.ui.q_2 = androidx.compose.ui.a_2.c(composer, modifier)
		composer.Z()
		if (composer.S) {
			composer.k(nodeFactory)
		} else {
			composer.j0()
		}
		androidx.compose.runtime.b_2.w(setMeasurePolicy, composer, innerPolicy)
		androidx.compose.runtime.b_2.w(setLocalMap, composer, innerLocalMap)
		if (composer.S || composer.K() != innerKey) {
			aa.e_2.y(innerKey, composer, innerKey, setCompositeKey)
		}
		androidx.compose.runtime.b_2.w(setModifier, composer, innerModifier)
		// Fixed 40f and 28f spacers separate the title and the string resource text from one
		// another and from the field below.
		A.d_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 40f))
		j8.e_2.g(k0.g_2(title), composer)
		A.d_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, 28f))
		j8.e_2.a(k0.g_2(g7.i_2.x(2131952493, composer)), null, 0L, 0, null, composer, 0, 1022)
		val value = phoneTextState.value as B_2
		val fillElement: androidx.compose.ui.q_2 = androidx.compose.foundation.layout.c_2.a
		// The field fills the width, is attached to the caller's focusRequester and gets
		// horizontalPadding at one edge, chosen by the mask 13.
		val fillMaxWidth: androidx.compose.ui.q_2 = androidx.compose.foundation.layout.b_2.j(
			androidx.compose.ui.focus.c_2.k(androidx.compose.foundation.layout.c_2.l(fillElement), focusRequester),
			0.0f,
			horizontalPadding,
			0.0f,
			0.0f,
			13
		)
		val label = g7.i_2.x(2131952371, composer)
		val errorValue = phoneError.value as String?
		val errorText = phoneError.value as String?
		val annotatedError = if (errorText != null) k0.g_2(errorText) else null
		val keyboardChanged = composer.f(keyboardController)
		val callbackBits = dirty and 0xe000
		// The done action is rebuilt when the keyboard controller check reports a change or when
		// the callback bits equal 16384. For example, a callback that adds 8192 keeps the old
		// action.
		val doneChanged = keyboardChanged or (callbackBits == 16384)
		var rememberedDone: Any? = composer.K()
		if (doneChanged || rememberedDone === empty) {
			val onDone = androidx.compose.animation.core.a_2(
				focusRequester,
				keyboardController,
				onGetCodeCallback,
				phoneTextState,
				6
			)
			composer.g0(onDone)
			rememberedDone = onDone
		}
		val onDone = rememberedDone as Mb.l_2
		// Only the first action slot of c0_2 is filled, with onDone. The remaining slots stay null
		// or default per mask 62.
		val keyboardActions = androidx.compose.foundation.text.c0_2(onDone, null, null, 62)
		val keyboardOptions = d0_2(4, 7, 115)
		var rememberedUpdater: Any? = composer.K()
		if (rememberedUpdater === empty) {
			// Built only once. It receives the error, text and enabled state holders, so every
			// value change from the field goes through these same holders for the life of this
			// composition.
			rememberedUpdater = AuthSheetStateUpdater(phoneError, phoneTextState, codeRequestEnabledState, 5)
			composer.g0(rememberedUpdater)
		}
		val onValueChange = rememberedUpdater as Mb.l_2
		// The error is passed twice: as the plain string and as an annotated string. When no error
		// is set, both are null.
		T8.a_2.i(
			value,
			onValueChange,
			fillMaxWidth,
			interactionSource,
			errorValue,
			keyboardOptions,
			keyboardActions,
			label,
			null,
			annotatedError,
			false,
			composer,
			3120,
			3072,
			0,
			16766336
		)
		composer.p(true)
		val rowWidth: androidx.compose.ui.q_2 = androidx.compose.foundation.layout.c_2.l(fillElement)
		val fullAlpha = 1.0f
		if (!(1.0f > 0.0)) {
			B.a_2.a("invalid weight; must be greater than zero")
		}
		// The row fills the width and carries weight 1.0f with fill false, so it takes the
		// remaining space inside the outer column.
		val rowModifier: androidx.compose.ui.q_2 = rowWidth.a(LayoutWeightElement(1.0f, false))
		val rowPolicy: f0 = A.d0_2.a(A.i_2.b, androidx.compose.ui.c_2.l, composer, 54)
		val rowKeyHash = composer.T_3
		val rowKey = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
		val rowLocalMap: q0_2 = composer.l()
		val rowMaterialized: androidx.compose.ui.q_2 = androidx.compose.ui.a_2.c(composer, rowModifier)
		composer.Z()
		if (composer.S) {
			composer.k(nodeFactory)
		} else {
			composer.j0()
		}
		androidx.compose.runtime.b_2.w(setMeasurePolicy, composer, rowPolicy)
		androidx.compose.runtime.b_2.w(setLocalMap, composer, rowLocalMap)
		if (composer.S || composer.K() != rowKey) {
			aa.e_2.y(rowKey, composer, rowKey, setCompositeKey)
		}
		androidx.compose.runtime.b_2.w(setModifier, composer, rowMaterialized)
		// Both the enabled flag and the alpha read codeRequestEnabledState, not the parameter.
		// false gives a disabled button at alpha 0.5, and true gives 1.0.
		val enabled = codeRequestEnabledState.value as Boolean
		// Dimmed while the code cannot be requested
		val buttonModifier: androidx.compose.ui.q_2 = androidx.compose.ui.draw.g_2.a(
			androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.n(modifier), 44f),
			if (!(codeRequestEnabledState.value as Boolean)) 0.5f else fullAlpha
		)
		val contentColor = e7.j_2.g(2131100787, composer)
		val containerColor = e7.j_2.g(2131100784, composer)
		val buttonText = k0.g_2(g7.i_2.x(2131951969, composer))
		var rememberedClick: Any? = composer.K()
		// The click action holds onGetCodeCallback and the text state. It is rebuilt only when the
		// callback bits equal 16384.
		if (callbackBits == 16384 || rememberedClick === empty) {
			rememberedClick = GetCodeClickAction(onGetCodeCallback, phoneTextState, 0)
			composer.g0(rememberedClick)
		}
		w1_2.b(buttonModifier, enabled, rememberedClick as Mb.a_2<Unit>, contentColor, containerColor, buttonText, null, composer, 0, 448)
		composer.p(true)
		composer.p(true)
	} else {
		composer.Q()
	}
	val scope: w0_2? = composer.r()
	if (scope != null) {
		// Recomposes with the same arguments
		scope.d = SmsValidationContent(title, code, codeRequestEnabled, focusRequester, onGetCodeCallback, changed)
	}
}

/**
 * Hosts the whole SMS screen. The view model and AuthManager come from the arguments only on the
 * reuse path; otherwise they are resolved anew. All view model reactions happen during
 * composition, before the layout is emitted.
 */
fun SmsValidationScreen(
	viewModel: SmsValidationViewModel?,
	authManager: AuthManager?,
	parentComposer: androidx.compose.runtime.m_2?,
	changed: Int
) {
	val composer = parentComposer as androidx.compose.runtime.r_2
	composer.X(-1911127737)
	// 0x4b6 always sets bits 2, 16, 128 and 1024. As a result, dirty and 0x493 equals 1170 unless
	// bit 1 of changed is set. Example: changed = 0 gives 1170, so the else branch runs; changed =
	// 1 gives 1171, so the body runs.
	val dirty = changed or 0x4b6
	val screenViewModel: SmsValidationViewModel?
	val screenAuthManager: AuthManager?
	if (composer.N(dirty and 1, (dirty and 0x493) != 1170)) {
		composer.S()
		val empty: V_2 = androidx.compose.runtime.l_2.a
		// With bit 1 of changed set and x() false, the passed viewModel and authManager are kept.
		// Otherwise both are resolved, even if arguments were given.
		if ((changed and 1) != 0 && !composer.x()) {
			composer.Q()
			screenViewModel = viewModel
			screenAuthManager = authManager
		} else {
			composer.W(-1614864554)
			val owner: g0? = s1.a_2.a(composer)
			if (owner == null) {
				// Resolution needs a store owner in the composition. Without one, this throws
				// instead of building a view model.
				throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
			}
			val extras = ae.c_2.q(owner)
			val koinScope = Vd.b_2.a(composer)
			// The view model is looked up by class from the owner's store, the owner's extras and
			// the scope read from the composer.
			val resolved = android.support.v4.media.session.a_2.x(
				SmsValidationViewModel::class,
				owner.L0(),
				extras,
				koinScope
			)
			composer.p(false)
			screenViewModel = resolved as SmsValidationViewModel
			composer.W(-1168520582)
			val injectScope = Vd.b_2.a(composer)
			composer.W(-1633490746)
			val scopeChanged = composer.f(null) or composer.f(injectScope)
			var rememberedManager: Any? = composer.K()
			// The AuthManager is fetched again only when the null check or the scope check reports
			// a change. Otherwise the stored instance is reused.
			if (scopeChanged || rememberedManager === empty) {
				rememberedManager = injectScope.a(AuthManager::class, null, null)
				composer.g0(rememberedManager)
			}
			composer.p(false)
			composer.p(false)
			screenAuthManager = rememberedManager as AuthManager
		}
		composer.q()
		val context = composer.j(LocalContext) as Context
		// The activity may be null. In that case the account result, the AuthFlow start and the
		// code-sent snackbar skip their activity-bound steps.
		val activity = composer.j(androidx.activity.compose.g_2.a) as Activity?
		val keyboardController = composer.j(V0.p) as A1_2?
		var rememberedScope: Any? = composer.K()
		if (rememberedScope === empty) {
			rememberedScope = androidx.compose.runtime.b_2.m(composer)
			composer.g0(rememberedScope)
		}
		val coroutineScope = rememberedScope as kotlinx.coroutines.v_2
		var rememberedSnackbar: Any? = composer.K()
		if (rememberedSnackbar === empty) {
			rememberedSnackbar = V1_2()
			composer.g0(rememberedSnackbar)
		}
		val snackbarHostState = rememberedSnackbar as V1_2
		val vm = screenViewModel!!
		// Each flow becomes state with an initial value: null for the dialog, validated,
		// authRequest, errorMessage and details; false for codeSent, loading and submitting; PHONE
		// for the method; true for canResend.
		val dialogState: a1_2<Any?> = androidx.compose.runtime.b_2.k(ae.c_2.D(vm.dialog, composer), null, null, composer, 48, 2)
		val codeSentFlow: kotlinx.coroutines.flow.i_2 = ae.c_2.D(vm.codeSent, composer)
		val initialFalse = false
		val codeSentState: a1_2<Any?> = androidx.compose.runtime.b_2.k(codeSentFlow, initialFalse, null, composer, 48, 2)
		val validationTypeFlow: kotlinx.coroutines.flow.i_2 = ae.c_2.D(vm.method, composer)
		val phoneType = SmsValidationType.PHONE
		val validationTypeState: a1_2<Any?> = androidx.compose.runtime.b_2.k(validationTypeFlow, phoneType, null, composer, 48, 2)
		val loadingState: a1_2<Any?> = androidx.compose.runtime.b_2.k(ae.c_2.D(vm.isLoading, composer), initialFalse, null, composer, 48, 2)
		val hideKeyboardState: a1_2<Any?> = androidx.compose.runtime.b_2.k(ae.c_2.D(vm.isSubmitting, composer), initialFalse, null, composer, 48, 2)
		// The timer starts as a pair of false and 0L, so no countdown is applied until the view
		// model emits a pair whose first value is true.
		val timerState: a1_2<Any?> = androidx.compose.runtime.b_2.k(ae.c_2.D(vm.timer, composer), yb.i_2(initialFalse, 0L), null, composer, 0, 2)
		val inputEnabledState: a1_2<Any?> = androidx.compose.runtime.b_2.k(ae.c_2.D(vm.canResend, composer), true, null, composer, 48, 2)
		val validatedState: a1_2<Any?> = androidx.compose.runtime.b_2.k(ae.c_2.D(vm.validated, composer), null, null, composer, 48, 2)
		val authRequestState: a1_2<Any?> = androidx.compose.runtime.b_2.k(ae.c_2.D(vm.authRequest, composer), null, null, composer, 48, 2)
		val errorMessageState: a1_2<Any?> = androidx.compose.runtime.b_2.k(ae.c_2.D(vm.errorMessage, composer), null, null, composer, 48, 2)
		val detailsState: a1_2<Any?> = androidx.compose.runtime.b_2.k(ae.c_2.D(vm.details, composer), null, null, composer, 48, 2)
		var rememberedAuthError: Any? = composer.K()
		if (rememberedAuthError === empty) {
			rememberedAuthError = androidx.compose.runtime.b_2.s(null)
			composer.g0(rememberedAuthError)
		}
		val authErrorState = rememberedAuthError as c0_2<String?>
		var rememberedFocus: Any? = composer.K()
		if (rememberedFocus === empty) {
			rememberedFocus = androidx.compose.ui.focus.t_2()
			composer.g0(rememberedFocus)
		}
		val focusRequester = rememberedFocus as androidx.compose.ui.focus.t_2
		var rememberedCodeText: Any? = composer.K()
		if (rememberedCodeText === empty) {
			rememberedCodeText = androidx.compose.runtime.b_2.s(B_2(null, 7, 0L))
			composer.g0(rememberedCodeText)
		}
		val codeTextState = rememberedCodeText as c0_2<B_2>
		var rememberedErrorText: Any? = composer.K()
		if (rememberedErrorText === empty) {
			rememberedErrorText = androidx.compose.runtime.b_2.s(null)
			composer.g0(rememberedErrorText)
		}
		val errorTextState = rememberedErrorText as c0_2<String?>
		val rememberedInteraction: Any? = composer.K()
		val interactionSource = (if (rememberedInteraction === empty)
			aa.e_2.m(composer) else rememberedInteraction) as androidx.compose.foundation.interaction.l_2
		var rememberedMillis: Any? = composer.K()
		if (rememberedMillis === empty) {
			rememberedMillis = i0_2(0L)
			composer.g0(rememberedMillis)
		}
		val timerMillis = rememberedMillis as androidx.compose.runtime.b0_2
		// When the pair's first value is true, its seconds become milliseconds in timerMillis; for
		// example, 30 becomes 30000L. resetTimer is then launched in the view model's scope.
		if ((timerState.value as yb.i_2<*, *>).first as Boolean) {
			val seconds = ((timerState.value as yb.i_2<*, *>).second as Number).toLong()
			(timerMillis as i0_2).i(seconds * 1000L)
			kotlinx.coroutines.x_2.w(W_2.h(vm), null, { vm.resetTimer() }, 3)
		}
		// This branch runs for any non-null validated value, including false.
		if (validatedState.value as Boolean? == null) {
			composer.W(-317141517)
			composer.p(false)
		} else {
			composer.W(-317141516)
			// Marks the current account as SMS-validated
			val account: Account? = screenAuthManager!!.currentAccount()
			if (account != null) {
				// When there is no current account, nothing is written. The case is logged with a
				// LogoutException, and the toast and finish still follow.
				screenAuthManager.accountManager.setUserData(account, "sms_validate", "true")
			} else {
				screenAuthManager.errorReporter().log("Logout from setUserValidated()", LogoutException())
			}
			Toast.makeText(context, g7.i_2.x(2131952059, composer), 0).show()
			// -1 is Activity.RESULT_OK, so the caller receives success before the activity
			// finishes.
			activity?.setResult(-1)
			activity?.finish()
			composer.p(false)
		}
		val errorMessage = errorMessageState.value as Int?
		if (errorMessage == null) {
			composer.W(-316833253)
			composer.p(false)
		} else {
			composer.W(-316833252)
			// errorMessage holds a string resource id. Its text goes into errorTextState, and
			// clearSecondState is launched after it.
			errorTextState.value = g7.i_2.x(errorMessage, composer)
			kotlinx.coroutines.x_2.w(W_2.h(vm), null, { vm.clearSecondState() }, 3)
			composer.p(false)
		}
		if ((hideKeyboardState.value as Boolean) && keyboardController != null) {
			(keyboardController as W0_2).a()
		}
		val authRequest = authRequestState.value as Boolean?
		if (authRequest == null) {
			composer.W(-316630544)
		} else {
			// A non-null authRequest starts AuthFlow only when an activity exists. The flag clear
			// below runs in both cases.
			composer.W(-316630543)
			val requestFlag: Boolean = authRequest
			if (activity == null) {
				composer.W(313921733)
			} else {
				composer.W(313921734)
				// true uses a continuation bound to the view model and the code text state. false
				// uses one bound to authErrorState and the view model.
				if (requestFlag) {
					composer.W(-1914363969)
					val modelChanged = composer.h(vm)
					var rememberedCallback: Any? = composer.K()
					if (modelChanged || rememberedCallback === empty) {
						rememberedCallback = ShowCodeErrorContinuation(vm, codeTextState, 0)
						composer.g0(rememberedCallback)
					}
					AuthFlow.start(screenAuthManager, activity, rememberedCallback as Mb.l_2)
					composer.p(false)
				} else {
					composer.W(-1914043460)
					val modelChanged = composer.h(vm)
					var rememberedCallback: Any? = composer.K()
					if (modelChanged || rememberedCallback === empty) {
						rememberedCallback = ShowCodeErrorContinuation(authErrorState, vm)
						composer.g0(rememberedCallback)
					}
					AuthFlow.start(screenAuthManager, activity, rememberedCallback as Mb.l_2)
					composer.p(false)
				}
			}
			composer.p(false)
			// ClearFlagContinuation is launched in the view model's scope after either branch.
			kotlinx.coroutines.x_2.w(W_2.h(vm), null, { vm.ClearFlagContinuation() }, 3)
		}
		composer.p(false)
		// When codeSent is true and an activity exists, the timer is reset, any snackbar on screen
		// is dismissed, and a new one is shown with the two string resources.
		if (codeSentState.value as Boolean) {
			composer.W(-315948853)
			val message = g7.i_2.x(2131952666, composer)
			val actionLabel = g7.i_2.x(2131952667, composer)
			if (activity == null) {
				composer.W(-315751074)
				composer.p(false)
			} else {
				composer.W(-315751073)
				kotlinx.coroutines.x_2.w(W_2.h(vm), null, { vm.resetTimer() }, 3)
				// Dismisses the snackbar that is currently shown
				val currentSnackbar = snackbarHostState.b.value as L1_2?
				if (currentSnackbar != null) {
					(currentSnackbar as S1_2).a()
				}
				// The show block is rebuilt when the message, the action label or the context
				// check reports a change.
				val snackbarChanged = composer.f(message) or composer.f(actionLabel) or composer.h(context)
				var rememberedShow: Any? = composer.K()
				if (snackbarChanged || rememberedShow === empty) {
					val showSnackbar: suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
						{ showSnackbarAndOpenSupport(snackbarHostState, message, actionLabel, context) }
					composer.g0(showSnackbar)
					rememberedShow = showSnackbar
				}
				// The snackbar is launched in the composition-bound scope, not the view model's.
				// The view model calls above use the view model's scope.
				kotlinx.coroutines.x_2.w(coroutineScope, null, rememberedShow as suspend kotlinx.coroutines.CoroutineScope.() -> Unit, 3)
				composer.p(false)
			}
		} else {
			composer.W(-324646213)
		}
		composer.p(false)
		// A full-size box with top-start alignment wraps the layout, the loading overlay and the
		// focus call. It uses the same node steps as SmsValidationContent.
		val fillMaxSize: androidx.compose.ui.q_2 = A.d_2.f(androidx.compose.ui.n_2.b)
		val boxPolicy: U_2 = A.m_2.d(androidx.compose.ui.c_2.a, false)
		val boxKeyHash = composer.T_3
		val boxKey = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
		val boxLocalMap: q0_2 = composer.l()
		val boxModifier: androidx.compose.ui.q_2 = androidx.compose.ui.a_2.c(composer, fillMaxSize)
		val nodeFactory: D_2 = androidx.compose.ui.node.l_2.b
		composer.Z()
		if (composer.S) {
			composer.k(nodeFactory)
		} else {
			composer.j0()
		}
		androidx.compose.runtime.b_2.w(androidx.compose.ui.node.l_2.e, composer, boxPolicy)
		androidx.compose.runtime.b_2.w(androidx.compose.ui.node.l_2.d, composer, boxLocalMap)
		val setCompositeKey: androidx.compose.ui.node.k = androidx.compose.ui.node.l_2.f
		if (composer.S || composer.K() != boxKey) {
			aa.e_2.y(boxKey, composer, boxKey, setCompositeKey)
		}
		androidx.compose.runtime.b_2.w(androidx.compose.ui.node.l_2.c, composer, boxModifier)
		val screenTitle: String
		// PHONE picks one title resource. Any other SmsValidationType picks the other.
		if ((validationTypeState.value as SmsValidationType) === phoneType) {
			composer.W(-488527394)
			screenTitle = g7.i_2.x(2131952494, composer)
			composer.p(false)
		} else {
			composer.W(-488435200)
			screenTitle = g7.i_2.x(2131952495, composer)
			composer.p(false)
		}
		val shape: A.G_2 = A.d_2.c(0)
		val backgroundColor = e7.j_2.g(2131100796, composer)
		// The Material3 layout gets the top bar, the snackbar host and the body as keyed blocks.
		// The body receives the title and every piece of state built above, so its inputs and this
		// screen share the same holders.
		androidx.compose.material3.w1_2.a(
			null,
			R.k.d(-83391471, C_2(vm, validationTypeState, activity, 6), composer),
			null,
			R.k.d(-51754349, SnackbarHostLambda(snackbarHostState, 5), composer),
			null,
			0,
			backgroundColor,
			0L,
			shape,
			R.k.d(
				304257180,
				SmsValidationBodyLambda(
					screenTitle,
					focusRequester,
					vm,
					validationTypeState,
					authErrorState,
					keyboardController,
					codeTextState,
					errorTextState,
					interactionSource,
					loadingState,
					detailsState,
					timerMillis,
					hideKeyboardState,
					inputEnabledState
				),
				composer
			),
			composer,
			805309488,
			181
		)
		// The loading overlay is added over the layout only while loadingState is true.
		if (loadingState.value as Boolean) {
			composer.W(-477242619)
			b0.c_2.a(composer)
		} else {
			composer.W(-498170347)
		}
		composer.p(false)
		// The focusRequester handed to the body is passed here after the layout, inside the box.
		Wc.g_2.a(focusRequester, composer)
		composer.p(true)
		val dialog = dialogState.value as y2.d_2?
		if (dialog == null) {
			composer.W(-303584194)
			composer.p(false)
		} else {
			// A non-null dialog value is shown with the snackbar state, the coroutine scope and
			// the view model. A null value shows nothing.
			composer.W(-303584193)
			DialogHost.u(dialog, snackbarHostState, coroutineScope, vm, composer, 56)
			composer.p(false)
		}
	} else {
		composer.Q()
		screenViewModel = viewModel
		screenAuthManager = authManager
	}
	val scope: w0_2? = composer.r()
	if (scope != null) {
		// Recomposes with the same arguments
		scope.d = A.r_2(changed, 15, screenViewModel, screenAuthManager)
	}
}

/**
 * The SMS screen's snackbar as its host shows it (AuthComponentLambda kind 5 hands it to the host): Material's
 * Snackbar for the host's current message.
 */
@JvmField
val SnackbarContent = R.f_2(-1386463415, SnackbarContentBlock, false)
