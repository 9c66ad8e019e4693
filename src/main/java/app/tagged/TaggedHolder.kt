package app.tagged

import accessibility.NodeInfo
import accessibility.NodeProviderApi26
import accessibility.NodeProviderLegacy
import adult.AdultRestrictionResult
import analytics.CrashEventLogger
import analyticsconnector.AnalyticsConnectorImpl
import android.content.ClipDescription
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.foundation.text.input.internal.r_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.K_2
import androidx.core.view.k0_2
import androidx.core.view.m0_2
import androidx.core.view.o_2
import androidx.datastore.preferences.protobuf.q0_2
import androidx.profileinstaller.ProfileInstallReceiver
import barcode.BarcodeWriter
import breadcrumbs.AnalyticsEventReceiver
import breadcrumbs.BreadcrumbSource
import by.dorrinix.authentication.feature.captcha.CaptchaKeys
import by.dorrinix.authentication.feature.captcha.CaptchaResult
import callbacks.Callback
import common.TaggedCallback
import components.TaggedComponent
import concurrent.TaskRunner
import connection.ConnectionOptions
import coordinator.ChildParams
import crashlytics.BreadcrumbHandler
import crashlytics.CommonUtils
import crashlytics.CoreRunnable
import crashlytics.CrashController
import crashlytics.CrashHandlingTask
import crashlytics.TaskAwaiter
import crashsettings.SettingsProvider
import defaults.DefaultsComponent
import disposables.DisposableUtils
import encoding.JsonEncoderConfig
import encoding.JsonEncoderContext
import files.FileStore
import functions.EventConsumer
import holders.TaggedTriple
import inputcontent.ContentInfoApi25
import auth.interceptor.AdultRestrictionInterceptor
import auth.interceptor.CaptchaInterceptor
import auth.interceptor.SiteRulesInterceptor
import `j$`.util.Objects
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.StringWriter
import java.util.Arrays
import java.util.EnumMap
import java.util.LinkedHashSet
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.reflect.jvm.internal.impl.types.j0_2
import kotlinx.coroutines.g_2
import matrix.BitMatrix
import modules.ContextModule
import org.json.JSONException
import org.json.JSONObject
import pool.ConnectionPoolImpl
import pool.PoolListener
import profiles.InstallDiagnostics
import providers.Provider
import settings.Settings
import settings.SettingsTransform
import siterules.SiteRulesResult
import taskutils.TaskUtils
import tasks.OnCompleteListener
import tasks.SuccessContinuation
import tasks.Task
import threads.NamedThreadFactory
import zoom.ZoomAttacher

// One class serving many roles; [kind] selects the behaviour and [target] holds the role's state.
open class TaggedHolder : BarcodeWriter, Callback, InstallDiagnostics, BreadcrumbSource, CrashEventLogger,
	AnalyticsEventReceiver, SuccessContinuation, o_2, StatusResult, OnCompleteListener, Provider, EventConsumer {
	@JvmField
	val kind: Int

	@JvmField
	var target: Any? = null

	/** Kind 24: the JSON adapter of the API log messages (app.network.LoggingInterceptor's report of a failed call). */
	@Suppress("UNCHECKED_CAST")
	val moshi: com.squareup.moshi.JsonAdapter<Any?>
		get() = target as com.squareup.moshi.JsonAdapter<Any?>

	constructor(kind: Int, target: Any?) {
		this.kind = kind
		this.target = target
	}

	constructor(kind: Int, value: Boolean) {
		this.kind = kind
	}

	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			21 -> target = LinkedHashSet<Any?>()
			23 -> target = if (Build.VERSION.SDK_INT >= 26) NodeProviderApi26(this) else NodeProviderLegacy(this)
			else -> target = BarcodeEncoder(0)
		}
	}

	constructor(settingsFile: FileStore) : this(17, File(settingsFile.filesDir as File, "com.crashlytics.settings.json"))

	constructor(
		i: Int,
		i1: Int,
		i2: Int,
		i3: Int,
		z: Boolean,
		z1: Boolean,
		h1: TaggedHolder?,
	) : this(
		16,
		kotlin.run {
			val unit = TimeUnit.MINUTES
			val taskRunner = TaskRunner.INSTANCE
			val r = ConnectionOptions(taskRunner, i, i1, i2, i3, z, z1, h1)
			val a1 = PoolListener.NONE
			ConnectionPoolImpl(taskRunner, unit, a1, r)
		},
	)

	constructor(status: ApiStatus) : this(12, status)

	constructor(uri: Uri?, description: ClipDescription?, uri1: Uri?) : this(
		26,
		if (Build.VERSION.SDK_INT >= 25) ContentInfoApi25(uri, description, uri1) else TaggedTriple(uri, description, uri1, 16),
	)

	constructor(b1: CrashHandlingTask?, s1: String?) : this(8, b1)

	constructor(threadFactory: NamedThreadFactory) : this(
		20,
		ThreadPoolExecutor(
			0,
			Int.Companion.MAX_VALUE,
			60L,
			TimeUnit.SECONDS,
			SynchronousQueue(),
			threadFactory,
		),
	)

	override fun noOp() {}

	override fun accept(o: Any) {
		when(kind) {
			27 -> {
				val b1 = target as AdultRestrictionInterceptor
				if (o is AdultRestrictionResult) {
					b1.isAdultPopupAccepted = o.result

					b1.adultRestrictionSubScription?.let { DisposableUtils.dispose(it) }

					b1.isReady = true
				}
			}
			28 -> {
				val b1 = target as CaptchaInterceptor
				if (o is CaptchaResult) {
					val a1 = o.token
					CaptchaKeys.instance.captchaKey = a1

					b1.subscription?.let { DisposableUtils.dispose(it) }

					b1.resolved = true
				}
			}
			else -> {
				val b1 = target as SiteRulesInterceptor
				if (o is SiteRulesResult) {
					b1.retryWithRules = o.result

					b1.subscription?.let { DisposableUtils.dispose(it) }

					b1.resolved = true
				}
			}
		}
	}

	override fun registerAnalyticsReceiver(b1: BreadcrumbHandler?) {
		target = b1
		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
		}
	}

	override fun getStatus(): ApiStatus = target as ApiStatus

	override fun onTaskResult(m_: Task) {
		val e1: Exception? = m_.getException()
		if (e1 == null) {
			if (m_.canceled) {
				(target as g_2).o(null)
			} else {
				(target as g_2).resumeWith(m_.getResult())
			}
		} else {
			(target as g_2).resumeWith(q0_2.i(e1))
		}
	}

	override fun logDiagnosticCompressed() { Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED") }

	open fun onMessage(i: Int, e_: NodeInfo?, s1: String?, bundle: Bundle?) {}

	open fun findCallback(i: Int): NodeInfo? = null

	override fun get(): Any {
		val b1 = (target as ContextModule).context as Context
		val j_ = TaggedCallback(7)
		val f_ = TaggedComponent(7)
		return TaggedTriple(b1, j_, f_, 11)
	}

	override fun logInstallResult(i: Int, o: Any?) {
		var s1 = ""
		when (i) {
			6,7,8 -> {
				when (i) {
					6 -> { s1 = "RESULT_BASELINE_PROFILE_NOT_FOUND" }
					7 -> { s1 = "RESULT_IO_EXCEPTION" }
					8 -> { s1 = "RESULT_PARSE_EXCEPTION" }
				}
				Log.e("ProfileInstaller", s1, o as Throwable?)
			}
			else -> {
				when (i) {
					1 -> { s1 = "RESULT_INSTALL_SUCCESS" }
					2 -> { s1 = "RESULT_ALREADY_INSTALLED" }
					3 -> { s1 = "RESULT_UNSUPPORTED_ART_VERSION" }
					4 -> { s1 = "RESULT_NOT_WRITABLE" }
					5 -> { s1 = "RESULT_DESIRED_FORMAT_UNSUPPORTED" }
					10 -> { s1 = "RESULT_INSTALL_SKIP_FILE_SUCCESS" }
					11 -> { s1 = "RESULT_DELETE_SKIP_FILE_SUCCESS" }
				}
				Log.d("ProfileInstaller", s1)
			}
		}
		(target as ProfileInstallReceiver).setResultCode(i)
	}

	override fun encodeUpcA(s1: String?, i: Int, map: EnumMap<*, *>?): BitMatrix {
		if (i != 15) throw IllegalArgumentException("Can only encode UPC-A, but got ".plus(j0_2.x(i)))
		// UPC-A is delegated with a leading zero
		return (target as BarcodeEncoder).encode("0".plus(s1.toString()), 8, map)
	}

	fun serializeToString(o: Any?): String {
		val writer = StringWriter()
		try {
			val b1 = target as JsonEncoderConfig
			val e_ = JsonEncoderContext(writer, b1.objectEncoders, b1.valueEncoders, b1.defaultEncoder, b1.ignoreNulls)
			e_.add(o)
			e_.finish()
			e_.jsonWriter.flush()
		} catch (e1: IOException) {}
		return writer.toString()
	}

	override fun sendCachedReports(o: Any?): Task {
		when(kind) {
			8 -> {
				val c_ = o as Settings?
				val e1 = (target as CrashHandlingTask).controller
				val n: Task
				if (c_ == null) {
					Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
					n = TaskUtils.forResult(null)
				} else {
					n = TaskUtils.whenAll(Arrays.asList(CrashController.prepareReports(e1), e1.reportingCoordinator.sendReports(e1.workers.common, null)))
				}
				return n
			}
			else -> {
				val c_ = o as Settings?
				val b1 = target as r_2
				val n: Task
				if (c_ == null) {
					Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
					n = TaskUtils.forResult(null)
				} else {
					val m_ = b1.c as CrashController
					CrashController.prepareReports(m_)
					m_.reportingCoordinator.sendReports(m_.workers.common, null)
					m_.sendReportsResult.complete(null)
					n = TaskUtils.forResult(null)
				}
				return n
			}
		}
	}

	open fun lookupCallback(i: Int): NodeInfo? = null

	override fun recordBreadcrumb(bundle: Bundle?, s1: String?) {
		val b1 = target as BreadcrumbHandler? ?: return
		try {
			val s2 = "\$A\$:" + eventToJson(bundle, s1)
			val a1 = b1.core
			val l = System.currentTimeMillis() - a1.startTime
			a1.workers.common.submit(CoreRunnable(a1, l, s2, 0))
		} catch (e1: JSONException) {
			Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
		}
	}

	fun applyScale(f1: Float, f2: Float, f3: Float) {
		val b1 = target as ZoomAttacher
		if (b1.getScale() < b1.maxScale || f1 < 1.0f) {
			b1.matrix.postScale(f1, f1, f2, f3)
			b1.applyMatrix()
		}
	}

	companion object {
		@JvmStatic
		@Throws(JSONException::class)
		fun eventToJson(bundle: Bundle?, name: String?): String {
			val `object` = JSONObject()
			val parameters = JSONObject()
			for (key in bundle!!.keySet()) {
				parameters.put(key, bundle[key])
			}
			`object`.put("name", name)
			`object`.put("parameters", parameters)
			return `object`.toString()
		}
	}

	override fun logCrashEvent(bundle: Bundle?) {
		(target as AnalyticsConnectorImpl).logEvent(bundle, "clx", "_ae")
	}

	fun handleUncaughtException(s_: SettingsProvider?, thread: Thread, e1: Throwable?) {
		val b1 = target as CrashController
		synchronized(b1) {
			val s1 = "Handling uncaught exception \"" + e1 + "\" from thread " + thread.getName()
			if (Log.isLoggable("FirebaseCrashlytics", 3)) Log.d("FirebaseCrashlytics", s1, null)
			val currentTimeMillis = System.currentTimeMillis()
			val m_: Task = b1.workers.common.submitTask(CrashHandlingTask(b1, currentTimeMillis, e1, thread, s_))
			try {
				TaskAwaiter.await(m_)
			} catch (e2: TimeoutException) {
				Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
			} catch (e2: Exception) {
				Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e2)
			}
		}
	}

	@Throws(JSONException::class)
	fun parseSettings(obj: JSONObject?): Settings {
		val i = obj!!.getInt("settings_version")

		val d_: SettingsTransform = when(i) {
			3 -> TaggedComponent(5)
			else -> {
				Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null)

				DefaultsComponent(5)
			}
		}
		return d_.parse(target as TaggedComponent, obj)
	}

	override fun r(
		view: View,
		n: m0_2
	): m0_2 {
		val a1: k0_2 = n.a
		var insets = n
		val b1 = target as CoordinatorLayout
		if (!Objects.equals(b1.n, n)) {
			b1.n = n
			val d = n.d()
			var i = 0
			var z = true
			val z1 = d > 0
			b1.o = z1
			if (z1 || b1.getBackground() != null) {
				z = false
			}
			b1.setWillNotDraw(z)
			if (!a1.o()) {
				val childCount = b1.getChildCount()
				while (true) {
					if (i >= childCount) {
						break
					} else {
						val childAt: View = b1.getChildAt(i)
						val a2 = K_2.a
						val behavior = (childAt.getLayoutParams() as ChildParams).behavior
						if (!childAt.getFitsSystemWindows() || behavior == null) {
							i++
						} else {
							// The child's behavior gets the insets first; once it consumes them, no later child does.
							insets = m0_2(behavior.onApplyWindowInsets(b1, childAt, insets.insets))
							if (!insets.a.o()) i++ else break
						}
					}
				}
			}
			b1.requestLayout()
		}
		return insets
	}

	open fun onCommand(i: Int, i1: Int, bundle: Bundle?): Boolean = false

	fun readCachedSettings(): JSONObject? {
		var openFile: FileInputStream? = null
		if (Log.isLoggable("FirebaseCrashlytics", 3)) Log.d("FirebaseCrashlytics", "Checking for cached settings...", null as Throwable?)
		try {
			val b1 = target as File
			if (!b1.exists()) {
				if (Log.isLoggable("FirebaseCrashlytics", 2)) {
					Log.v("FirebaseCrashlytics", "Settings file does not exist.", null as Throwable?)
				}
				return null
			}
			openFile = FileInputStream(b1)
			return JSONObject(CommonUtils.streamToString(openFile))
		} catch (e3: Exception) {
			Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e3)
			return null
		} finally {
			CommonUtils.closeOrLog(openFile, "Error while closing settings cache file.")
		}
	}
}
