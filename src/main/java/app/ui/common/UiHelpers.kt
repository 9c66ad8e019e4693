/*
 * Gathers unrelated helpers in one object, grouped by the chains they form. The reflection chain
 * is recursive: toJavaType turns type descriptors into java.lang.reflect types,
 * buildParameterizedType and toJavaTypeProjection turn each argument back through toJavaType, and
 * nested inner classes recurse through their outer classes. In the image chain,
 * resolveSizeConstraint gives computeConstrainedSize either a pixel size or a MIN_VALUE/MAX_VALUE
 * marker that is never clamped. The UI chain has showSnackbarRes and showErrorSnackbar end in
 * showSnackbar, which picks a host view group, styles the bar and registers it with a shared
 * manager under a lock. Around these sit byte, pin and view-animation helpers and Compose wrappers
 * for lifecycle observers and context menus.
 */
package app.ui.common

import android.app.Activity
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.gestures.n0_2
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.text.contextmenu.provider.h
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.annotations.AnnotationOwnerElement
import app.bytes.ByteConversions
import app.compose.lifecycle.LifecycleOwnerLocals
import app.compose.toggle.ToggleLayout
import app.core.MultiTypeHolder
import app.crypto.ByteSequence
import app.error.ErrorMessages
import app.image.ImageDimension
import app.image.ImageScale
import app.image.ImageSize
import app.image.PixelDimension
import app.lifecycle.LifecycleDispatcher
import permissions.PermissionStateHolder
import app.reflect.JvmClassMapping
import app.snackbar.CallbackHandler
import app.snackbar.TimeoutRecord
import app.support.SupportUtils
import app.ui.animation.CollapseAnimation
import app.ui.animation.ExpandAnimation
import app.ui.base.BaseMoxyActivity
import app.utils.CommonUtils
import app.views.ViewVisibility
import by.dorrinix.centrifuge.core.backend.NotificationsBackend
import by.dorrinix.sm.feature.buy_responds.BuyRespondsActivity
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.reflect.jvm.internal.impl.types.j0_2
import java.io.Closeable
import java.io.IOException
import java.io.Serializable
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.security.cert.X509Certificate
import java.util.Collections

object UiHelpers {

	@JvmField
	var flingBehavior: n0_2? = null

	@JvmField
	var centrifugeBackend: NotificationsBackend? = null

	@JvmStatic
	fun BuyRespondsActivity.showSnackbarRes(@StringRes text: Int, topMargin: Int?) {
		// The string is resolved before delegating; the top margin passes through unchanged, so
		// null still fails inside showSnackbar.
		showSnackbar(getString(text), topMargin = topMargin)
	}

	@JvmStatic
	fun ByteArray.startsWith(bytes: ByteArray?): Boolean {
		// A null prefix or one longer than the array gives false; an empty prefix gives true,
		// since the loop never runs. Example: [1,2,3] starts with [1,2] but not with [2].
		if (bytes == null || this.size < bytes.size) return false
		for (index in bytes.indices) {
			if (this[index] != bytes[index]) return false
		}
		return true
	}

	@JvmStatic
	fun resolveSizeConstraint(current: ImageDimension, unbounded: ImageScale): Int {
		// Only a pixel dimension yields a real size; otherwise FILL yields Int.MIN_VALUE and FIT
		// Int.MAX_VALUE as markers that computeConstrainedSize leaves unclamped.
		if (current is PixelDimension) return current.px
		return when (unbounded) {
			ImageScale.FILL -> Int.MIN_VALUE
			ImageScale.FIT -> Int.MAX_VALUE
		}
	}

	@JvmStatic
	fun Long.toRawFloatBits(): Long {
		// Each 32-bit half is converted numerically to a float, not reinterpreted, and that
		// float's raw bits are kept; the mask stops sign extension before the shift. Example:
		// halves 3 and 5 give 0x40400000 and 0x40A00000.
		val high =
			java.lang.Float.floatToRawIntBits((this shr 32).toInt().toFloat()).toLong() and 0xFFFFFFFFL shl 32
		val low = java.lang.Float.floatToRawIntBits((this and 0xFFFFFFFFL).toInt().toFloat()).toLong() and 0xFFFFFFFFL
		return high or low
	}

	@JvmStatic
	@Composable
	fun PermissionLifecycleEffect(
		permissionState: PermissionStateHolder,
		observer: Lifecycle.Event = Lifecycle.Event.ON_RESUME
	) {
		// Keyed on permissionState, so a new holder builds a new dispatcher while recompositions
		// reuse the old one.
		val lifecycleEventObserver: LifecycleEventObserver = remember(permissionState) {
			LifecycleDispatcher(0, observer, permissionState)
		}
		// The !! throws when no lifecycle owner is provided to the composition.
		val lifecycle = LifecycleOwnerLocals.LocalLifecycleOwner.current!!.lifecycle
		// The observer is removed on dispose or when the lifecycle or observer changes, so an
		// observer is never left registered on a stale lifecycle.
		DisposableEffect(lifecycle, lifecycleEventObserver) {
			lifecycle.addObserver(lifecycleEventObserver)
			onDispose {
				lifecycle.removeObserver(lifecycleEventObserver)
			}
		}
	}

	@JvmStatic
	@Composable
	fun ToggleComposable(
		visible: Boolean,
		content: @Composable () -> Unit
	) {
		ToggleLayout.ToggleBox(visible, content)
	}

	@JvmStatic
	@Composable
	fun contextMenuComposable(
		modifier: androidx.compose.ui.Modifier,
		content: @Composable () -> Unit
	) {
		// Starts null; the same state object goes both to the lambda built below and to s_2, which
		// keeps them in sync.
		val isDark = remember { mutableStateOf<Boolean?>(null) }
		val selectionState: () -> androidx.compose.ui.layout.LayoutCoordinates? = remember {
			androidx.compose.foundation.lazy.k(isDark, 4)
		}
		val textContextMenu =
			SupportUtils.rememberMenuDataProvider(androidx.compose.foundation.text.contextmenu.internal.l_2.b)
		val localContextMenuState =
			CommonUtils.rememberContextMenuState(selectionState)

		// Binds localContextMenuState to h.b and textContextMenu to h.a for everything composed in
		// content.
		CompositionLocalProvider(
			h.b provides localContextMenuState,
			h.a provides textContextMenu
		) {
			androidx.compose.foundation.text.contextmenu.internal.s_2(
				modifier,
				isDark,
				content,
				textContextMenu,
				selectionState,
				0
			).invoke(currentComposer, 0)
		}
	}

	@JvmStatic
	@Composable
	fun contextMenuHost(
		modifier: androidx.compose.ui.Modifier,
		content: @Composable () -> Unit
	) {
		// The branch chosen depends on which of the two locals already has a value: both give a
		// plain Box with propagateMinConstraints, only one gives its matching provider, and
		// neither falls back to contextMenuComposable, which fills both.
		val isMenuOnly = h.a.current != null
		val isTextOnly = h.b.current != null
		when {
			(isMenuOnly && isTextOnly)
				-> Box(
				modifier = modifier,
				propagateMinConstraints = true
			) {
				content()
			}

			isMenuOnly -> CommonUtils.provideContextMenu(
				modifier,
				content,
			)

			isTextOnly -> androidx.compose.foundation.text.contextmenu.internal.p_2.d(
				modifier,
				content
			)

			else -> contextMenuComposable(modifier, content)
		}
	}

	/**
	 * Closes 'closeable', logging an IOException instead of throwing it. Does nothing
	 * if 'closeable' is null.
	 * @param closeable to close
	 */
	@JvmStatic
	fun closeQuietly(closeable: Closeable?) {
		try {
			closeable?.close()
		} catch (cause: IOException) {
			// Only a fixed tag and message are logged; the caught exception itself is not passed
			// on.
			SupportUtils.logError("IOUtil", "closeSecure IOException")
		}
	}

	@JvmStatic
	fun Type.typeName(): String =
		when (this) {
			is Class<*> -> {
				if (isArray) {
					// The sequence holds the class and each component type until getComponentType
					// returns null, so its length minus one is the array depth. Example: int[][]
					// gives [int[][], int[], int], printed as "int[][]".
					val unwrap = generateSequence(this, Class<*>::getComponentType)

					val arraySuffix = "[]".repeat(unwrap.count() - 1)

					"${unwrap.last().name}$arraySuffix"
				} else {
					name
				}
			}
			else -> toString()
		}

	@JvmStatic
	fun checkNotNullElements(size: Int, elements: Array<out Any?>) {
		// Only the first size entries are checked; a size above the array length throws an index
		// exception before any null is found.
		for (i in 0 until size) {
			if (elements[i] == null) {
				throw NullPointerException("at index $i")
			}
		}
	}

	@JvmStatic
	fun collapseView(v: View) {
		val initHeight = v.measuredHeight
		val a: Animation = CollapseAnimation(v, initHeight, 0)
		// The duration equals the height in dp as milliseconds. Example: 300 px at density 3
		// collapses in 100 ms.
		val durationMills = initHeight / v.context.resources.displayMetrics.density
		a.duration = durationMills.toLong()
		v.startAnimation(a)
	}

	@JvmStatic
	fun computeConstrainedSize(
		sourceWidth: Int,
		sourceHeight: Int,
		currentSize: ImageSize,
		scale: ImageScale,
		maxSize: ImageSize
	): Long {
		var width: Int
		var height: Int
		// ORIGINAL takes the source dimensions; any other size goes through resolveSizeConstraint,
		// which may return a marker.
		if (currentSize == ImageSize.ORIGINAL) {
			width = sourceWidth
			height = sourceHeight
		} else {
			width = resolveSizeConstraint(currentSize.width, scale)
			height = resolveSizeConstraint(currentSize.height, scale)
		}
		val maxSizeWidth = maxSize.width
		val maxSizeHeight = maxSize.height
		// The max size clamps only real pixel values, so a FILL or FIT marker passes through
		// unchanged. Example: width 2000 with max 1080 becomes 1080.
		if (maxSizeWidth is PixelDimension && width != Int.MIN_VALUE && width != Int.MAX_VALUE) {
			width = min(width, maxSizeWidth.px)
		}
		if (maxSizeHeight is PixelDimension && height != Int.MIN_VALUE && height != Int.MAX_VALUE) {
			height = min(height, maxSizeHeight.px)
		}
		return coil3.util.i_2.c(width, height)
	}

	@JvmStatic
	fun TypeDescriptor.toJavaType(asProjection: Boolean): java.lang.reflect.Type {
		// Type parameters become TypeVariableWrapper; a class key becomes a Class chosen by
		// asProjection; any other classifier throws.
		return when (val classifier = classifier) {
			is TypeParameterDescriptor -> TypeVariableWrapper(classifier)

			is KClassKey -> {
				val typeName = if (asProjection) {
					JvmClassMapping.toObjectClass(classifier)
				} else {
					JvmClassMapping.toJavaClass(classifier)
				}
				val arguments = arguments
				if (arguments.isNotEmpty()) {
					if (typeName.isArray) {
						// Primitive arrays carry their element type in the class itself, so their
						// type argument is ignored.
						if (typeName.componentType.isPrimitive) {
							typeName
						} else {
							val argument = arguments.singleOrNull()
								?: throw IllegalArgumentException(
									"kotlin.Array must have exactly one type argument: $this"
								)

							val projection = argument.variance
							val type = argument.type

							when (projection) {
								// A star (null) or IN projection gives the raw array class;
								// INVARIANT and OUT convert the element type.
								null,
								TypeVariance.IN -> typeName

								TypeVariance.INVARIANT,
								TypeVariance.OUT -> type!!.toJavaType(false).let {
									// A plain element class keeps the array class itself
									if (it is Class<*>) {
										typeName
									} else {
										// A generic element type such as List<String> cannot be
										// expressed by a Class, so the array is wrapped around it
										// instead.
										AnalyticsTracker(it)
									}
								}
							}
						}
					} else {
						typeName.buildParameterizedType(arguments)
					}
				} else {
					typeName
				}
			}

			else -> throw UnsupportedOperationException(
				"Unsupported type classifier: $this"
			)
		}
	}

	@JvmStatic
	fun computeScale(
		srcWidth: Int,
		srcHeight: Int,
		dstWidth: Int,
		dstHeight: Int,
		scale: ImageScale
	): Double {
		// Example: a 200x100 source into 100x100 gives 0.5 and 1.0; FILL takes 1.0 to cover the
		// box, FIT takes 0.5 to fit inside it. A zero source dimension yields infinity.
		val widthPercent = dstWidth / srcWidth.toDouble()
		val heightPercent = dstHeight / srcHeight.toDouble()
		return when (scale) {
			ImageScale.FILL -> maxOf(widthPercent, heightPercent)
			ImageScale.FIT -> minOf(widthPercent, heightPercent)
		}
	}

	@JvmStatic
	fun Serializable?.toLongArray(): LongArray? {
		// An IntArray is copied and widened; a LongArray is returned as the same instance;
		// anything else, including null, gives null.
		return when (this) {
			is IntArray -> LongArray(size) { this[it].toLong() }
			is LongArray -> this
			else -> null
		}
	}

	@JvmStatic
	fun Class<*>.buildParameterizedType(
		arguments: List<TypeArgument>
	): TaskInfoHolder {
		val outer = declaringClass

		// A top-level class takes every argument with no owner, and a static nested class takes
		// the same list with the declaring class as owner.
		return if (outer == null) {

			val javaArguments = arguments.map { argument -> argument.toJavaTypeProjection() }

			TaskInfoHolder(this, null, javaArguments)

		} else if (Modifier.isStatic(this.modifiers)) {

			TaskInfoHolder(this, outer, arguments.map { argument -> argument.toJavaTypeProjection() })
		}

		else {

			// An inner class's argument list starts with its own parameters, and the rest belong
			// to the outer class. Example: Outer<A>.Inner<B> with [B, A] gives Inner [B] and
			// recurses with Outer [A].
			val numberOfInnerTypeParameters = typeParameters.size

			TaskInfoHolder(

				this,

				outer.buildParameterizedType(
					arguments.subList(numberOfInnerTypeParameters, arguments.size)
				),

				arguments
					.subList(0, numberOfInnerTypeParameters)
					.map { argument -> argument.toJavaTypeProjection() }
			)
		}
	}

	@JvmStatic
	fun ByteArray.multiplyBlockByX(): ByteArray {
		val value = this
		// Works on exactly one 16-byte block, treated as a big-endian 128-bit value.
		require(value.size == 16) { "value must be a block." }

		var product = ByteArray(16)
		for (i in 0..15) {
			// Each byte shifts left by one, and the next byte's top bit moves into its low bit;
			// shr on the sign-extended Int then and 1 isolates that bit.
			product[i] = ((value[i].toInt() shl 1) and 0xFF).toByte()
			if (i < 15) {
				product[i] = (product[i].toInt() or ((value[i + 1].toInt() shr 7) and 1)).toByte()
			}
		}
		// A sign-extended top bit of byte 0 gives all ones or zero, so the mask yields 0x87 only
		// when a bit was shifted out, reducing the doubled value.
		product[15] = (product[15].toInt() xor (((value[0].toInt() shr 7) and 0x87))).toByte()
		return product
	}

	@JvmStatic
	fun expandView(v: View, onAnimationEnd: () -> Unit) {
		// The view is measured against its parent's width with free height to learn its natural
		// height; the cast requires the parent to be a View.
		val matchParentMeasureSpec = View.MeasureSpec.makeMeasureSpec((v.parent as View).width, 1073741824)
		val wrapContentMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0)
		v.measure(matchParentMeasureSpec, wrapContentMeasureSpec)
		val targetHeight = v.measuredHeight
		val layoutParams = v.layoutParams
		// Height is set to zero before the view is made visible, so the expansion starts from
		// nothing rather than flashing at full size.
		layoutParams?.height = 0
		ViewVisibility.setVisible(v)
		val a: Animation = ExpandAnimation(onAnimationEnd, targetHeight, v)
		// As in collapseView, the duration is one millisecond per dp of target height.
		val durationMillis = targetHeight / v.context.resources.displayMetrics.density
		a.duration = durationMillis.toLong()
		v.startAnimation(a)
	}

	@JvmStatic
	fun loadEmojiConsistencySet(): Set<*> {
		try {
			val classByName = Class.forName("android.text.EmojiConsistency")
			// Any failure (class or method absent, null result, an element that is not an
			// IntArray, or any throwable) yields the empty set instead of a partial one.
			val set = classByName.getMethod("getEmojiConsistencySet").invoke(null) as Set<*>?
				?: return Collections.EMPTY_SET
			for (line in set) {
				if (line !is IntArray) {
					return Collections.EMPTY_SET
				}
			}
			return set
		} catch (th: Throwable) {
			return Collections.EMPTY_SET
		}
	}

	@JvmStatic
	fun TypeArgument.toJavaTypeProjection(): java.lang.reflect.Type {
		// A null variance means a star projection. Every case converts with asProjection true.
		val variance = variance ?: return WildcardTypeWrapper.STAR
		val type = type!!
		return when (variance) {
			TypeVariance.INVARIANT -> type.toJavaType(true)
			// IN passes the converted type as the second WildcardTypeWrapper argument, OUT as the
			// first.
			TypeVariance.IN -> WildcardTypeWrapper(null, type.toJavaType(true))
			TypeVariance.OUT -> WildcardTypeWrapper(type.toJavaType(true), null)
		}
	}

	@JvmStatic
	fun View.resolveViewParent(): ViewParent? {
		// A detached view falls back to a ViewParent stored as a tag; a tag of another type gives
		// null.
		return parent ?: (getTag(2131362888) as? ViewParent)
	}

	@JvmStatic
	fun progressionLastElement(start: Int, stop: Int, step: Int): Int {
		if (step > 0) {
			// The end is moved back by the gap between stop and the start's residue. Example:
			// start 1, stop 10, step 4 gives 10 - (2 - 1) mod 4 = 9, matching 1, 5, 9. If start is
			// already at or past stop, stop is returned.
			return if (start >= stop) stop else stop - (stop.mod(step) - start.mod(step)).mod(step)
		}
		if (step < 0) {
			// Mirrors the positive case. Example: start 10, stop 1, step -4 gives 1 + (2 - 1) mod
			// 4 = 2, matching 10, 6, 2.
			return if (start <= stop) stop else stop + (start.mod(-step) - stop.mod(-step)).mod(-step)
		}
		throw IllegalArgumentException("Step is zero.")
	}

	@JvmStatic
	fun bitIndexOf(type: Int): Int {
		// Only powers of two from 1 to 256 are accepted, each mapped to its exponent, so 16 gives
		// 4; every other value throws.
		return when (type) {
			1 -> 0
			2 -> 1
			4 -> 2
			8 -> 3
			16 -> 4
			32 -> 5
			64 -> 6
			128 -> 7
			256 -> 8
			else -> throw IllegalArgumentException(j0_2.l(type, "type needs to be >= FIRST and <= LAST, type="))
		}
	}

	@JvmStatic
	fun walkViewParents(
		editorHandler: InputConnection?,
		outAttrs: EditorInfo,
		editableText: TextView
	) {
		if (editorHandler != null && outAttrs.hintText == null) {
			var parent: ViewParent? = editableText.parent
			while (parent is View) {
				parent = parent.parent
			}
		}
	}

	@JvmStatic
	fun X509Certificate.sha256Pin(): String {
		// The pin is the text "sha256/" followed by the Base64 text of the hash of the
		// certificate's encoded public key.
		return "sha256/${publicKeySha256().toBase64()}"
	}

	@JvmStatic
	fun kotlin.reflect.jvm.internal.impl.load.java.lazy.i_2.createLazyAnnotations(
		annotationsOwner: AnnotationOwnerElement
	): kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2 {
		return kotlin.reflect.jvm.internal.impl.load.java.lazy.f_2(this, annotationsOwner, false)
	}

	@JvmStatic
	fun X509Certificate.publicKeySha256(): ByteSequence {
		val encoded = publicKey.encoded
		// PublicKey.getEncoded gives the key's standard encoded form, so the hash covers the
		// algorithm identifier as well as the key bytes.
		return ByteConversions.toByteSequence(encoded).digest("SHA-256")
	}

	@JvmStatic
	fun BaseMoxyActivity.showErrorSnackbar(
		throwable: Throwable,
		default: Int?
	) {
		// When no message can be derived nothing is shown; the Int is passed on as the top margin.
		ErrorMessages.getErrorMessage(this, throwable, true)?.let { showSnackbar(it, default) }
	}

	/**
	 * Shows a rounded snackbar with [message], attached to a CoordinatorLayout, the content
	 * frame or the view group that follows a toolbar, with [topMargin] as its top margin.
	 */
	@JvmStatic
	fun Activity.showSnackbar(message: String?, topMargin: Int?) {
		var view: View? = findViewById(android.R.id.content)
		val text = message ?: ""

		var parent: ViewGroup? = null
		// Walks up from the content view. A CoordinatorLayout or the content FrameLayout ends the
		// walk, any other FrameLayout is kept as a fallback that higher ones replace, and a
		// toolbar hands off to a later sibling.
		outer@ do {
			if (view is CoordinatorLayout) {
				parent = view
				break
			}
			if (view is FrameLayout) {
				if (view.id == android.R.id.content) {
					parent = view
					break
				}
				parent = view
			} else if ((view is Toolbar || view is android.widget.Toolbar) && view.parent is ViewGroup) {
				val parent2 = view.parent as ViewGroup
				if (parent2.childCount > 1) {
					val parentCount = parent2.childCount
					var childStart = 0
					// Finds the toolbar's index, then steps forward to the first ViewGroup sibling
					// after it. Example: children [Toolbar, TextView, LinearLayout] select the
					// LinearLayout; getChildAt past the end gives null, which ends the search.
					search@ while (childStart < parentCount) {
						if (parent2.getChildAt(childStart) === view) {
							if (childStart < parentCount - 1) {
								var childIterator: View?
								do {
									if (childStart >= parentCount) {
										break@search
									}
									childStart += 1
									childIterator = parent2.getChildAt(childStart)
								} while (childIterator !is ViewGroup)
								parent = childIterator as ViewGroup
								break@outer
							}
							break
						}
						childStart += 1
					}
				}
			}
			if (view != null) {
				val parent3 = view.parent
				view = if (parent3 is View) parent3 else null
			}
		} while (view != null)

		// Parent may still be null when no candidate was found along the walk.
		val notice = CallbackHandler(parent)
		val snackbarMessageView = notice.layout
		snackbarMessageView.messageView.text = text
		notice.duration = -1
		val resources = Resources.getSystem()
		// The radius is 6 dp rounded to whole pixels, using the system's display metrics rather
		// than the activity's; RoundRectShape needs an x and a y radius for each of the four
		// corners.
		val cornerRadius = (6.0f * resources.displayMetrics.density).roundToInt().toFloat()
		val outerCorners = floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius)
		val shapeDrawable = ShapeDrawable(RoundRectShape(outerCorners, null, null))
		shapeDrawable.paint.color = getColor(2131099838)
		snackbarMessageView.setBackground(shapeDrawable)
		val snackbarTextMessage = snackbarMessageView.findViewById<TextView>(2131362684)
		snackbarTextMessage.textSize = 14.0f
		snackbarTextMessage.typeface = Typeface.createFromAsset(getResources().assets, getString(2131951963))
		// Sides and bottom get 8 dp, while the top uses the caller's pixel value as is; a null
		// topMargin throws at the !! below.
		val newMargin = (8.0f * Resources.getSystem().displayMetrics.density).roundToInt()
		val layoutParams = snackbarMessageView.layoutParams as FrameLayout.LayoutParams
		layoutParams.setMargins(newMargin, topMargin!!, newMargin, newMargin)
		snackbarTextMessage.setTextColor(-1)
		snackbarTextMessage.maxLines = 4

		val manager = MultiTypeHolder.obtainBackgroundInstance()
		val callbackDuration = notice.duration
		val callbackTarget = notice.callback
		// All reads and writes of the manager's records happen under the lock on its primary
		// object.
		synchronized(manager.primary!!) {
			// For a tracked callback only the timing is refreshed: removeCallbacksAndMessages with
			// the record as token drops just that record's pending messages before it is scheduled
			// again.
			if (manager.track(callbackTarget)) {
				val record = manager.tertiary as TimeoutRecord
				record.duration = callbackDuration
				(manager.secondary as Handler).removeCallbacksAndMessages(record)
				manager.scheduleDelayedCall(manager.tertiary as TimeoutRecord)
				return
			}
			// A waiting record for the same callback is updated in place; otherwise it is
			// replaced, so only one record ever waits.
			val record = manager.quaternary as TimeoutRecord?
			if (record != null && record.callbackRef.get() === callbackTarget) {
				(manager.quaternary as TimeoutRecord).duration = callbackDuration
			} else {
				manager.quaternary = TimeoutRecord(callbackTarget, callbackDuration)
			}
			val current = manager.tertiary as TimeoutRecord?
			if (current != null && MultiTypeHolder.postCallbackMessage(current, 4)) {
				return
			}
			manager.tertiary = null
			manager.dispatchPending()
		}
	}

	/** TextViewCompat's API 28 calls the text utilities make: the view's measuring parameters. */
	@JvmStatic
	fun getTextMetricsParams(textView: TextView): android.text.PrecomputedText.Params = textView.textMetricsParams

	/** The locale's ten digit strings (API 28). */
	@JvmStatic
	fun getDigitStrings(symbols: android.icu.text.DecimalFormatSymbols): Array<String> = symbols.digitStrings

	/** The distance from the view's top to its first baseline (API 28). */
	@JvmStatic
	fun setFirstBaselineToTopHeight(textView: TextView, height: Int) {
		textView.firstBaselineToTopHeight = height
	}
}
