/*
 * Builds the Compose UI for an account-authentication bottom sheet, plus an Intent builder and a
 * Facebook LoginManager helper. authSheet resolves an AuthManager and a navigation controller and
 * keeps sheet state in remembered holders: visibility, current destination, mailbox, signature and
 * apk path. Depending on the visibility flag it either shows ModalBottomSheet with
 * AuthSheetContent or hosts AuthNavHostContent. authScreen resolves a view model and reads its
 * snackbar, loginResult, loading, social and two-factor members into state; it forwards each
 * non-null event to the caller's lambdas or to AuthManager.completeLogin and lays out text,
 * buttons and a loading overlay. Each composable folds parameter comparisons into a dirty mask,
 * then either emits content or calls Q(), and finally registers a restart lambda that calls itself
 * again with bit 0x1 set in changed.
 */
@file:JvmName("AuthSheetKt")
package by.dorrinix.authentication.feature.auth_sheet

import android.accounts.AccountAuthenticatorResponse
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.compose.animation.core.J
import androidx.compose.foundation.y_2
import androidx.compose.material3.N0_2
import androidx.compose.material3.V0
import androidx.compose.material3.V1_2
import androidx.compose.material3.h1_2
import androidx.compose.material3.n1_2
import androidx.compose.runtime.m_2 as Composer
import androidx.compose.runtime.r_2 as ComposerImpl
import androidx.compose.runtime.c0_2
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.W_2
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.AuthenticationText
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import app.sheet.ModalBottomSheet
import app.ui.base.BaseActivity
import by.dorrinix.authentication.feature.base.AuthUiState as LinkSocialRequest
import by.dorrinix.authentication.feature.base.LinkSocialReset
import by.dorrinix.authentication.feature.base.LoginResult
import by.dorrinix.authentication.feature.base.EmailUiState as RegisterSocialRequest
import by.dorrinix.authentication.feature.base.RegisterSocialReset
import by.dorrinix.authentication.feature.base.TwoFactorReset
import by.dorrinix.authentication.feature.auth_sheet.RegistrationAuthState as AuthViewModel
import by.dorrinix.sm.feature.task_close.DispatchingAdapter
import com.facebook.login.LoginManager
import com.google.android.gms.internal.measurement.a2_2
import com.google.android.gms.internal.measurement.w1_2

/**
 * Exposed as a JvmField, so Java callers read it as a static field of AuthSheetKt rather than
 * through a getter.
 */
@JvmField
val sheetContentLambda = R.f_2(-1597459120, C2.a_2(3), false)

/**
 * Draws a 44-high button after an 8-high element, with enabled and onClick supplied by the caller.
 * authScreen passes changed = 48 (0x30), which marks onClick as already settled, so only enabled
 * is compared here.
 */
fun loginButton(enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
    var composer = composer
    composer = composer as ComposerImpl
    composer.X(-2051531623)
    var dirty = changed
    // The enabled comparison runs only when the caller left bits 0x6 clear. A true result sets 0x4
    // and a false one sets 0x2; for example, changed = 0x30 with a true result gives dirty 0x34.
    if (changed and 0x6 == 0) {
        dirty = (if (composer.g(enabled)) 0x4 else 0x2) or changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or if (composer.h(onClick)) 0x20 else 0x10
    }
    // The second argument is false only when bit 0x1 is clear and both 0x2 (enabled) and 0x10
    // (onClick) are set, the bits a false comparison leaves. For example, dirty 0x12 leads to the
    // Q() branch, while 0x34 reaches the drawing code.
    if (composer.N(dirty and 0x1, dirty and 0x13 != 0x12)) {
        A.d_2.b(composer, androidx.compose.foundation.layout.c_2.b(androidx.compose.ui.n_2.b, 8f))
        val modifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a, 44f)
        val containerColor = e7.j_2.g(2131100745, composer)
        val contentColor = e7.j_2.g(2131100742, composer)
        val stringText = k0.g_2(g7.i_2.x(2131952006, composer))
        // Parameter bits shift left by three before masking. Dirty 0x24 becomes 0x120, whose parts
        // 0x20 and 0x100 plus 0x6 give 0x126.
        val flags = dirty shl 3
        w1_2.b(modifier, enabled, onClick, containerColor, contentColor, stringText, null, composer, flags and 0x70 or 0x6 or (flags and 0x380), 0x1c0)
    } else {
        composer.Q()
    }
    // The restart lambda reuses the same arguments and passes changed or 0x1, not the dirty mask
    // computed in this run.
    composer.r()?.d = { c: Composer, _: Int ->
        loginButton(enabled, onClick, c, changed or 0x1)
    }
}

/**
 * Needs a non-null view model, which is resolved here unless a restart supplies it. Whenever a
 * login result arrives, it also needs a host activity that is a BaseActivity.
 */
fun authScreen(
    login: () -> Unit,
    register: () -> Unit,
    registerSocial: (RegisterSocialRequest) -> Unit,
    linkSocial: (LinkSocialRequest) -> Unit,
    twoFactory: (AuthenticationState) -> Unit,
    response: AccountAuthenticatorResponse?,
    authText: AuthenticationText?,
    authManager: AuthManager?,
    authenticator: AuthViewModel?,
    composer: Composer,
    changed: Int
) {
    var composer = composer
    composer = composer as ComposerImpl
    composer.X(-1815938086)
    // Only response (through h) and authText (through f) are compared, and 0x2400000 is ORed in
    // unconditionally. The other parameters rely entirely on the bits the caller put in changed.
    val dirty = changed or (if (composer.h(response)) 0x20000 else 0x10000) or
        (if (composer.f(authText)) 0x100000 else 0x80000) or 0x2400000
    val manager: AuthManager?
    val viewModel: AuthViewModel?
    if (composer.N(dirty and 0x1, dirty and 0x2492493 != 38347922)) {
        composer.S()
        val empty = androidx.compose.runtime.l_2.a
        // On a restart, bit 0x1 in changed together with a false composer.x() reuses the manager
        // and view model the previous run captured. Nothing is injected or resolved again in that
        // case.
        if (changed and 0x1 != 0 && !composer.x()) {
            composer.Q()
            manager = authManager
            viewModel = authenticator
        } else {
            // Koin-injected AuthManager
            composer.W(-1168520582)
            val koinScope = Vd.b_2.a(composer)
            composer.W(-1633490746)
            // The AuthManager is fetched again only if the scope compared by f() differs or the
            // cached value is still the empty marker. Otherwise the same instance is reused across
            // recompositions.
            val scopeChanged = composer.f(null) or composer.f(koinScope)
            var rememberKoinInject = composer.K()
            if (scopeChanged || rememberKoinInject === empty) {
                rememberKoinInject = koinScope.a(AuthManager::class, null, null)
                composer.g0(rememberKoinInject)
            }
            composer.p(false)
            composer.p(false)
            manager = rememberKoinInject as AuthManager
            // Koin view model bound to the current ViewModelStoreOwner
            composer.W(-1614864554)
            // Fails fast with IllegalStateException when no owner is found, before any extras or
            // scope are read.
            val owner = s1.a_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = ae.c_2.q(owner)
            val viewModelScope = Vd.b_2.a(composer)
            // The view model is resolved from the owner's L0(), the extras derived from that owner
            // and the current scope, and then cast to AuthViewModel.
            val resolved = android.support.v4.media.session.a_2.x(AuthViewModel::class, owner.L0(), extras, viewModelScope)
            composer.p(false)
            viewModel = resolved as AuthViewModel
        }
        composer.q()
        AuthConfig.settings
        r9.b_2.J("login_page", AuthConfig.current().analyticsCategory, composer, 6)
        val activity = composer.j(androidx.activity.compose.g_2.a) as Activity?
        var rememberBottomSheetState = composer.K()
        if (rememberBottomSheetState === empty) {
            rememberBottomSheetState = V1_2()
            composer.g0(rememberBottomSheetState)
        }
        val bottomSheetState = rememberBottomSheetState as V1_2
        var rememberCoroutineScope = composer.K()
        if (rememberCoroutineScope === empty) {
            rememberCoroutineScope = androidx.compose.runtime.b_2.m(composer)
            composer.g0(rememberCoroutineScope)
        }
        val coroutineScope = rememberCoroutineScope as kotlinx.coroutines.v_2
        // Six view-model members are read into state holders. loading starts as false and the rest
        // start as null, so the first frame shows no overlay and triggers no event branch.
        val messageState = androidx.compose.runtime.b_2.k(ae.c_2.D(viewModel!!.snackbar, composer), null, null, composer, 0x30, 0x2)
        val loginResultState = androidx.compose.runtime.b_2.k(ae.c_2.D(viewModel.loginResult, composer), null, null, composer, 0x30, 0x2)
        val loadingState = androidx.compose.runtime.b_2.k(ae.c_2.D(viewModel.loading, composer), false, null, composer, 0x30, 0x2)
        val linkSocialState = androidx.compose.runtime.b_2.k(ae.c_2.D(viewModel.linkSocialEvent, composer), null, null, composer, 0x30, 0x2)
        val registerSocialState = androidx.compose.runtime.b_2.k(ae.c_2.D(viewModel.registerSocialEvent, composer), null, null, composer, 0x30, 0x2)
        val twoFactorState = androidx.compose.runtime.b_2.k(ae.c_2.D(viewModel.twoAuth, composer), null, null, composer, 0x30, 0x2)
        // Events are handled inside composition. While a value stays non-null, every recomposition
        // passes through its branch again, so each social branch pairs its callback with a reset
        // coroutine started on the view model.
        val linkRequest = linkSocialState.value as LinkSocialRequest?
        if (linkRequest != null) {
            linkSocial.invoke(linkRequest)
            // The callback runs first and LinkSocialReset is started afterwards, so the request is
            // handed over before the view model is asked to clear it.
            kotlinx.coroutines.x_2.w(W_2.h(viewModel), null, LinkSocialReset(viewModel, null), 3)
        }
        val registerRequest = registerSocialState.value as RegisterSocialRequest?
        if (registerRequest != null) {
            registerSocial.invoke(registerRequest)
            kotlinx.coroutines.x_2.w(W_2.h(viewModel), null, RegisterSocialReset(viewModel, null), 3)
        }
        val loginResult = loginResultState.value as LoginResult?
        if (loginResult != null) {
            // Requires activity to be non-null and a BaseActivity, because the cast throws
            // otherwise. manager!! throws if no manager reached this point.
            manager!!.completeLogin(activity as BaseActivity, response, loginResult.account, loginResult.token)
        }
        val twoAuthState = twoFactorState.value as AuthenticationState?
        if (twoAuthState != null) {
            // Here the order is reversed: TwoFactorReset is started before twoFactory receives the
            // state.
            kotlinx.coroutines.x_2.w(W_2.h(viewModel), null, TwoFactorReset(viewModel, null), 3)
            twoFactory.invoke(twoAuthState)
        }
        A.P_2.Min
        // Outer Box
        val wrapper = androidx.compose.foundation.layout.b_2.e()
        val boxMeasurePolicy = A.m_2.d(androidx.compose.ui.c_2.a, false)
        val boxKeyHash = composer.T_3
        // Folds the 64-bit key into an Int by XOR-ing its high half onto its low half. For
        // example, 0x0000000100000002 gives 0x3.
        val currentCompositeKeyHash = (boxKeyHash xor (boxKeyHash ushr 32)).toInt()
        val currentLocalMap = composer.l()
        val materialized = androidx.compose.ui.a_2.c(composer, wrapper)
        val nodeConstructor = androidx.compose.ui.node.l_2.b
        composer.Z()
        // When composer.S is set, the node is created through nodeConstructor; otherwise j0() is
        // called instead. The setters that follow apply the measure policy, locals and modifier in
        // the same order for every node.
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.j0()
        }
        val setMeasurePolicy = androidx.compose.ui.node.l_2.e
        androidx.compose.runtime.b_2.w(setMeasurePolicy, composer, boxMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.l_2.d
        androidx.compose.runtime.b_2.w(setLocalMap, composer, currentLocalMap)
        val setCompositeKeyHash = androidx.compose.ui.node.l_2.f
        // The folded hash is written only when composer.S is set or the value read back from the
        // composer differs, so an unchanged hash needs no write.
        if (composer.S || composer.K() != currentCompositeKeyHash) {
            aa.e_2.y(currentCompositeKeyHash, composer, currentCompositeKeyHash, setCompositeKeyHash)
        }
        val setModifier = androidx.compose.ui.node.l_2.c
        androidx.compose.runtime.b_2.w(setModifier, composer, materialized)
        // Column with the screen content
        val fillModifier = androidx.compose.foundation.layout.c_2.l(androidx.compose.foundation.layout.c_2.a)
        val horizontalPadding = 16f
        // Applies 16 at start and end and 0 at top and bottom to the full-size modifier.
        val paddedModifier = androidx.compose.foundation.layout.b_2.j(fillModifier, horizontalPadding, 0f, horizontalPadding, 0f, 10)
        val columnMeasurePolicy = A.v_2.a(A.i_2.c, androidx.compose.ui.c_2.m, composer, 0)
        val columnKeyHash = composer.T_3
        val columnCompositeKeyHash = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
        val columnLocalMap = composer.l()
        val materialized2 = androidx.compose.ui.a_2.c(composer, paddedModifier)
        composer.Z()
        if (composer.S) {
            composer.k(nodeConstructor)
        } else {
            composer.j0()
        }
        androidx.compose.runtime.b_2.w(setMeasurePolicy, composer, columnMeasurePolicy)
        androidx.compose.runtime.b_2.w(setLocalMap, composer, columnLocalMap)
        if (composer.S || composer.K() != columnCompositeKeyHash) {
            aa.e_2.y(columnCompositeKeyHash, composer, columnCompositeKeyHash, setCompositeKeyHash)
        }
        androidx.compose.runtime.b_2.w(setModifier, composer, materialized2)
        // A caller-supplied title is used as is. The fallback from g7.i_2.x is read only when
        // authText or its title is null, and both branches call W with their own key before the
        // shared p(false).
        var title = authText?.authenticationTitle
        if (title == null) {
            composer.W(822495617)
            title = g7.i_2.x(2131952014, composer)
        } else {
            composer.W(442173214)
        }
        composer.p(false)
        j8.e_2.g(k0.g_2(title), composer)
        val smallSpace = 8f
        val modifier = androidx.compose.ui.n_2.b
        A.d_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, smallSpace))
        var description = authText?.authenticationDescription
        if (description == null) {
            composer.W(822857697)
            description = g7.i_2.x(2131952013, composer)
        } else {
            composer.W(442184832)
        }
        composer.p(false)
        j8.e_2.a(k0.g_2(description), null, 0L, 0, null, composer, 0, 1022)
        A.d_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, smallSpace))
        val registryOwner = androidx.activity.compose.h.a(composer)
        // Every social and account button takes its enabled flag from the negated loading value,
        // so a single loading flag disables the whole column.
        val facebookEnabled = !(loadingState.value as Boolean)
        val facebookChanged = composer.h(registryOwner) or composer.h(viewModel)
        var rememberFacebookClick = composer.K()
        // Click lambdas are rebuilt only on first composition or when their captured registryOwner
        // or viewModel changes. Otherwise the buttons receive the same instance across
        // recompositions.
        if (facebookChanged || rememberFacebookClick === empty) {
            rememberFacebookClick = A5.e_2(26, registryOwner, viewModel)
            composer.g0(rememberFacebookClick)
        }
        // changed = 0 means facebookButton receives no pre-set bits from this call.
        facebookButton(facebookEnabled, rememberFacebookClick as () -> Unit, composer, 0)
        val googleEnabled = !(loadingState.value as Boolean)
        val googleChanged = composer.h(viewModel)
        var rememberGoogleClick = composer.K()
        if (googleChanged || rememberGoogleClick === empty) {
            rememberGoogleClick = androidx.compose.foundation.text.contextmenu.internal.m_2(13, viewModel)
            composer.g0(rememberGoogleClick)
        }
        socialButton(googleEnabled, rememberGoogleClick as () -> Unit, composer, 0)
        val otherSocialEnabled = !(loadingState.value as Boolean)
        val otherSocialChanged = composer.h(viewModel)
        var rememberOtherSocialClick = composer.K()
        if (otherSocialChanged || rememberOtherSocialClick === empty) {
            rememberOtherSocialClick = N0_2(13, viewModel)
            composer.g0(rememberOtherSocialClick)
        }
        m7.u_2.a(otherSocialEnabled, rememberOtherSocialClick as (Any?) -> Unit, composer, 0)
        A.d_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, horizontalPadding))
        j8.e_2.e(null, composer, 0, 3)
        A.d_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, horizontalPadding))
        j8.e_2.a(k0.g_2(g7.i_2.x(2131952009, composer)), null, 0L, 0, null, composer, 0, 1022)
        A.d_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, smallSpace))
        // 48 (0x30) tells loginButton and registerButton to skip the onClick comparison, so only
        // enabled is checked.
        loginButton(!(loadingState.value as Boolean), login, composer, 48)
        registerButton(!(loadingState.value as Boolean), register, composer, 48)
        A.d_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, horizontalPadding))
        composer.p(true)
        // The overlay is composed after the column inside the same outer box. It uses the
        // full-size modifier, so while loading is true it is placed over the content already laid
        // out.
        if (loadingState.value as Boolean) {
            // Progress overlay on top of the content
            composer.W(-1985494539)
            val overlayModifier = y_2.d(androidx.compose.foundation.layout.c_2.c, e7.j_2.g(2131100722, composer), A_2.a)
            val overlayMeasurePolicy = A.m_2.d(androidx.compose.ui.c_2.e, false)
            val overlayKeyHash = composer.T_3
            val overlayCompositeKeyHash = (overlayKeyHash xor (overlayKeyHash ushr 32)).toInt()
            val overlayLocalMap = composer.l()
            val materialized3 = androidx.compose.ui.a_2.c(composer, overlayModifier)
            composer.Z()
            if (composer.S) {
                composer.k(nodeConstructor)
            } else {
                composer.j0()
            }
            androidx.compose.runtime.b_2.w(setMeasurePolicy, composer, overlayMeasurePolicy)
            androidx.compose.runtime.b_2.w(setLocalMap, composer, overlayLocalMap)
            if (composer.S || composer.K() != overlayCompositeKeyHash) {
                aa.e_2.y(overlayCompositeKeyHash, composer, overlayCompositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.b_2.w(setModifier, composer, materialized3)
            h1_2.a(null, e7.j_2.g(2131100745, composer), 0f, 0L, 0, 0f, composer, 0, 61)
            composer.p(true)
        } else {
            composer.W(-1992543102)
        }
        composer.p(false)
        val bottomCenter = androidx.compose.ui.c_2.h
        // The same bottomSheetState instance remembered above is passed both here and to the
        // message branch below.
        n1_2.h(bottomSheetState, androidx.compose.foundation.layout.a_2.a.a(modifier, bottomCenter), null, composer, 6, 4)
        composer.p(true)
        // A non-null message is passed, together with the sheet state, coroutine scope and view
        // model, to a.a_2.u. A null message composes nothing at this point.
        val message = messageState.value as y2.d_2?
        if (message == null) {
            composer.W(801471499)
        } else {
            composer.W(801471500)
            a.a_2.u(message, bottomSheetState, coroutineScope, viewModel, composer, 56)
        }
        composer.p(false)
    } else {
        composer.Q()
        manager = authManager
        viewModel = authenticator
    }
    // The restart lambda forwards manager and viewModel as resolved in this run, so the bit-0x1
    // branch can reuse them instead of resolving again.
    composer.r()?.d = { c: Composer, _: Int ->
        authScreen(
            login,
            register,
            registerSocial,
            linkSocial,
            twoFactory,
            response,
            authText,
            manager,
            viewModel,
            c,
            changed or 0x1
        )
    }
}

/**
 * Requires key to be non-null whenever the start effect is built. When the navigation branch runs,
 * it also requires a Context that is an Activity and a non-null controller.
 */
fun authSheet(
    response: AccountAuthenticatorResponse?,
    startDestination: String?,
    path: String?,
    authText: AuthenticationText?,
    key: String?,
    authManager: AuthManager?,
    navController: x1.x_2?,
    composer: Composer,
    changed: Int
) {
    var composer = composer
    composer = composer as ComposerImpl
    composer.X(468179703)
    // Five parameters are compared using bits from 0x2 up to 0x4000, and 0x90000 is set
    // unconditionally. For example, a key for which f() is true adds 0x4000.
    val dirty = changed or (if (composer.h(response)) 0x4 else 0x2) or
        (if (composer.f(startDestination)) 0x20 else 0x10) or
        (if (composer.f(path)) 0x100 else 0x80) or
        (if (composer.f(authText)) 0x800 else 0x400) or
        (if (composer.f(key)) 0x4000 else 0x2000) or 0x90000
    val manager: AuthManager?
    val controller: x1.x_2?
    if (composer.N(dirty and 0x1, dirty and 0x92493 != 599186)) {
        composer.S()
        val empty = androidx.compose.runtime.l_2.a
        val dirtyDefaults: Int
        if (changed and 0x1 != 0 && !composer.x()) {
            composer.Q()
            manager = authManager
            // Clearing 0x3f0000 drops the forced 0x90000 along with the rest of that range, so
            // later checks see only the five compared slots and the lower bits.
            dirtyDefaults = dirty and 0x3f0000.inv()
            controller = navController
        } else {
            // Koin-injected AuthManager
            composer.W(-1168520582)
            val koinScope = Vd.b_2.a(composer)
            composer.W(-1633490746)
            val scopeChanged = composer.f(null) or composer.f(koinScope)
            var rememberKoinInject = composer.K()
            if (scopeChanged || rememberKoinInject === empty) {
                rememberKoinInject = koinScope.a(AuthManager::class, null, null)
                composer.g0(rememberKoinInject)
            }
            composer.p(false)
            composer.p(false)
            manager = rememberKoinInject as AuthManager
            // Saveable navigation controller
            val navigators = arrayOf<x1.E_2>()
            val context = composer.j(LocalContext) as Context
            val inputs = arrayOf<Any?>(*navigators)
            // The controller factory is rebuilt only when context changes. The inputs array is
            // empty, so no further value is passed to S.n_2.d alongside the saver.
            val saver = S.m_2(Y1.a_2(24), Rd.a_2(context, 1))
            val contextChanged = composer.h(context)
            var rememberCreateController = composer.K()
            if (contextChanged || rememberCreateController === empty) {
                rememberCreateController = androidx.compose.foundation.text.contextmenu.internal.m_2(12, context)
                composer.g0(rememberCreateController)
            }
            controller = S.n_2.d(inputs, saver, rememberCreateController as () -> Any?, composer, 0, 4) as x1.x_2?
            dirtyDefaults = dirty and 0x3f0000.inv()
        }
        composer.q()
        val context = composer.j(LocalContext) as Context?
        val activity = context as? Activity
        // Five holders are created once: visibility false, destination "Start", and mailbox,
        // signature and apkPath null. The start effect, content and graph lambdas all capture
        // these same instances.
        var rememberContentVisible = composer.K()
        if (rememberContentVisible === empty) {
            rememberContentVisible = androidx.compose.runtime.b_2.s(false)
            composer.g0(rememberContentVisible)
        }
        val contentVisible = rememberContentVisible as c0_2<Boolean>
        val snackbarHostState = V0.f(null, composer, 6, 2)
        var rememberCurrentDestination = composer.K()
        if (rememberCurrentDestination === empty) {
            rememberCurrentDestination = androidx.compose.runtime.b_2.s("Start")
            composer.g0(rememberCurrentDestination)
        }
        val currentDestination = rememberCurrentDestination as c0_2<String>
        var rememberSelectedMailbox = composer.K()
        if (rememberSelectedMailbox === empty) {
            rememberSelectedMailbox = androidx.compose.runtime.b_2.s(null)
            composer.g0(rememberSelectedMailbox)
        }
        val selectedMailbox = rememberSelectedMailbox as c0_2<Any?>
        var rememberSignature = composer.K()
        if (rememberSignature === empty) {
            rememberSignature = androidx.compose.runtime.b_2.s(null)
            composer.g0(rememberSignature)
        }
        val signature = rememberSignature as c0_2<Any?>
        var rememberApkPath = composer.K()
        if (rememberApkPath === empty) {
            rememberApkPath = androidx.compose.runtime.b_2.s(null)
            composer.g0(rememberApkPath)
        }
        val apkPath = rememberApkPath as c0_2<Any?>
        // If f(key) was true, dirty holds 0x4000, so keyBits is 0x2000 and the test 0x4000 ==
        // 0x4000 passes. If it was false, dirty holds 0x2000, keyBits is 0x4000 (not above 0x4000)
        // and 0x2000 != 0x4000, so keyChanged is false.
        val keyBits = dirtyDefaults and 0xe000 xor 0x6000
        val keyChanged = keyBits > 0x4000 && composer.f(key) || dirtyDefaults and 0x6000 == 0x4000
        var rememberStartEffect = composer.K()
        if (keyChanged || rememberStartEffect === empty) {
            // key!! throws when key is null on first composition or after it changes. The effect
            // captures contentVisible and currentDestination, which the branches below also read.
            rememberStartEffect = AuthSheetStartEffect(key!!, contentVisible, currentDestination)
            composer.g0(rememberStartEffect)
        }
        // Passes key as the last argument, tying this call to the current key value.
        androidx.compose.runtime.b_2.f(rememberStartEffect as suspend kotlinx.coroutines.v_2.() -> Unit, composer, key)
        // contentVisible picks between the sheet and the navigation graph. Because it starts
        // false, the first composition takes the navigation branch.
        if (contentVisible.value) {
            composer.W(1783982423)
            val content = R.k.d(
                947666806,
                AuthSheetContent(response, authText, contentVisible, currentDestination, selectedMailbox, signature, apkPath),
                composer
            )
            // The dismiss lambda is rebuilt when manager, response or activity changes.
            // contentVisible is a remembered holder, so the same instance is captured each time
            // without its own comparison.
            val dismissChanged = composer.h(manager) or composer.h(response) or composer.h(activity)
            var rememberDismiss = composer.K()
            if (dismissChanged || rememberDismiss === empty) {
                rememberDismiss = J(manager, response, activity, contentVisible, 3)
                composer.g0(rememberDismiss)
            }
            app.sheet.ModalBottomSheet(snackbarHostState, androidx.compose.ui.Modifier, 0L, 0L, false, content, rememberDismiss as () -> Unit, composer, 196608)
            composer.p(false)
        } else {
            composer.W(1785914343)
            val destination = currentDestination.value
            // Besides the captured objects, the graph is rebuilt when startDestination (0x20
            // within 0x70), path (0x100 within 0x380) or key is reported changed. authText plays
            // no part in this check.
            val graphChanged = composer.h(manager) or composer.h(response) or composer.h(activity) or
                composer.h(controller) or (dirtyDefaults and 0x70 == 0x20) or (dirtyDefaults and 0x380 == 0x100) or
                (keyBits > 0x4000 && composer.f(key) || dirtyDefaults and 0x6000 == 0x4000)
            var rememberNavGraph = composer.K()
            if (graphChanged || rememberNavGraph === empty) {
                // The non-null assertions need a manager, an Activity context and a controller; if
                // any one is missing, building the graph throws.
                rememberNavGraph = AuthNavHostContent(
                    manager!!,
                    response,
                    activity!!,
                    controller!!,
                    contentVisible,
                    currentDestination,
                    apkPath,
                    signature,
                    selectedMailbox,
                    startDestination,
                    path,
                    key
                )
                composer.g0(rememberNavGraph)
            }
            // The controller and the destination value read above are passed along with the
            // remembered graph lambda.
            a2_2.a(controller, destination, null, null, null, null, null, null, rememberNavGraph as (Any?) -> Unit, composer, 0)
            composer.p(false)
        }
    } else {
        composer.Q()
        manager = authManager
        controller = navController
    }
    composer.r()?.d = { c: Composer, _: Int ->
        authSheet(
            response,
            startDestination,
            path,
            authText,
            key,
            manager,
            controller,
            c,
            changed or 0x1
        )
    }
}

/**
 * Assigns value to the given holder. For a holder such as authSheet's contentVisible, this changes
 * which branch that composable takes on its next pass.
 */
fun setSheetVisible(state: c0_2<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Unlike loginButton, enabled and onClick are compared on every call whatever bits changed already
 * holds. With changed = 0 from authScreen, dirty equals 0x12 only when both comparisons are false.
 */
fun facebookButton(enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
    var composer = composer
    composer = composer as ComposerImpl
    composer.X(646700343)
    val dirty = (if (composer.g(enabled)) 0x4 else 0x2) or changed or (if (composer.h(onClick)) 0x20 else 0x10)
    if (composer.N(dirty and 0x1, dirty and 0x13 != 0x12)) {
        A.d_2.b(composer, androidx.compose.foundation.layout.c_2.b(androidx.compose.ui.n_2.b, 8f))
        val modifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a, 44f)
        val containerColor = e7.j_2.g(2131099773, composer)
        val contentColor = e7.j_2.g(2131100733, composer)
        val icon = T8.a_2.R(2131231080, composer)
        val text = k0.g_2(g7.i_2.x(2131952023, composer))
        val flags = dirty shl 3
        // Keeps the shifted bits 0x70 and 0x380 and adds 0x6, so dirty 0x24 gives 0x126 as in
        // loginButton. The trailing argument here is 0x180 rather than 0x1c0, and an icon value is
        // passed instead of null.
        w1_2.b(modifier, enabled, onClick, containerColor, contentColor, text, icon, composer, flags and 0x380 or (flags and 0x70 or 0x6), 0x180)
    } else {
        composer.Q()
    }
    composer.r()?.d = { c: Composer, _: Int ->
        facebookButton(enabled, onClick, c, changed or 0x1)
    }
}

/**
 * Mirrors loginButton, including skipping the enabled and onClick comparisons when the caller's
 * bits are already set. Only the numbers passed to e7.j_2.g and g7.i_2.x differ.
 */
fun registerButton(enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
    var composer = composer
    composer = composer as ComposerImpl
    composer.X(-288365356)
    var dirty = changed
    if (changed and 0x6 == 0) {
        dirty = (if (composer.g(enabled)) 0x4 else 0x2) or changed
    }
    if (changed and 0x30 == 0) {
        dirty = dirty or if (composer.h(onClick)) 0x20 else 0x10
    }
    if (composer.N(dirty and 0x1, dirty and 0x13 != 0x12)) {
        A.d_2.b(composer, androidx.compose.foundation.layout.c_2.b(androidx.compose.ui.n_2.b, 8f))
        val modifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a, 44f)
        val containerColor = e7.j_2.g(2131100751, composer)
        val contentColor = e7.j_2.g(2131100745, composer)
        val stringText = k0.g_2(g7.i_2.x(2131952052, composer))
        val flags = dirty shl 3
        w1_2.b(modifier, enabled, onClick, containerColor, contentColor, stringText, null, composer, flags and 0x70 or 0x6 or (flags and 0x380), 0x1c0)
    } else {
        composer.Q()
    }
    composer.r()?.d = { c: Composer, _: Int ->
        registerButton(enabled, onClick, c, changed or 0x1)
    }
}

/**
 * Mirrors facebookButton, comparing both arguments on every call. Only the numbers passed to
 * e7.j_2.g, T8.a_2.R and g7.i_2.x differ.
 */
fun socialButton(enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
    var composer = composer
    composer = composer as ComposerImpl
    composer.X(607756486)
    val dirty = (if (composer.g(enabled)) 0x4 else 0x2) or changed or (if (composer.h(onClick)) 0x20 else 0x10)
    if (composer.N(dirty and 0x1, dirty and 0x13 != 0x12)) {
        A.d_2.b(composer, androidx.compose.foundation.layout.c_2.b(androidx.compose.ui.n_2.b, 8f))
        val modifier = androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a, 44f)
        val containerColor = e7.j_2.g(2131099776, composer)
        val contentColor = e7.j_2.g(2131100733, composer)
        val icon = T8.a_2.R(2131231188, composer)
        val text = k0.g_2(g7.i_2.x(2131952075, composer))
        val flags = dirty shl 3
        w1_2.b(modifier, enabled, onClick, containerColor, contentColor, text, icon, composer, flags and 0x380 or (flags and 0x70 or 0x6), 0x180)
    } else {
        composer.Q()
    }
    composer.r()?.d = { c: Composer, _: Int ->
        socialButton(enabled, onClick, c, changed or 0x1)
    }
}

/**
 * Builds an explicit Intent for AuthenticationSheetActivity. All three extras are put even when
 * null, under the names "path", "key" and "startDestination", which the receiving side has to read
 * by the same names.
 */
fun Context.authIntent(startDestination: String?, path: String?, key: String?): Intent {
    val intent = Intent(this, AuthenticationSheetActivity::class.java)
    intent.putExtra("path", path)
    intent.putExtra("key", key)
    intent.putExtra("startDestination", startDestination)
    return intent
}

/**
 * Creates a callback manager and a contract around it, ensures a LoginManager instance exists and
 * resets earlier session data. It then registers facebookCallback under the login request code and
 * starts login only when launcher is non-null.
 */
fun loginWithFacebook(launcher: g.i_2?, facebookCallback: DispatchingAdapter) {
    val callbackManager = u7.h()
    val activityResultContract = A9.c_2(22, callbackManager)
    val lock = LoginManager.b
    // Only an unlocked null check guards entry to the lock. The instance is then read back from
    // LoginManager.d for the rest of the call.
    if (LoginManager.d == null) {
        synchronized(lock) {
            LoginManager.d = LoginManager()
        }
    }
    val loginManager = LoginManager.d
    d7.a_2.l
    // clear the current session
    d7.d_2.f.x().c(null, true)
    b9.b_2.x(null)
    d7.i_2.f.r().a(null, true)
    // express_login_allowed is stored as false through the editor, and apply() is called before
    // the request is made.
    val editor = loginManager.a.edit()
    editor.putBoolean("express_login_allowed", false)
    editor.apply()
    val requestCode = u7.g_2.Login.a()
    val callback = com.facebook.login.x_2(loginManager, facebookCallback)
    // The callback is registered before the launcher check, so with a null launcher it still ends
    // up stored under requestCode without any login being started.
    callbackManager.a.put(requestCode, callback)
    if (launcher != null) {
        // Starts the login with the launcher, the contract built around callbackManager, and a
        // value built from "email".
        loginManager.b(launcher, activityResultContract, e7.g_2.v("email"))
    }
}
