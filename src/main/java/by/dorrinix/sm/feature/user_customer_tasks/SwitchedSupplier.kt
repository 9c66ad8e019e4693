/*
 * Bundles 23 unrelated lazy actions behind one Function0, with kind choosing the branch and target
 * its input. Each branch casts target to the type it needs, so a kind paired with the wrong target
 * throws ClassCastException. The branches tweak footers and error views, build the upload Retrofit
 * API, start photo loading, size an image memory cache, collect classpath roots, close a scope,
 * read state values or hand back iterators. Apart from the two constructor values, no state is
 * kept, so each call repeats its work.
 */
package by.dorrinix.sm.feature.user_customer_tasks

import Cc.m_2
import Cc.t_2

import G9.o_2

import M1.u_2

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Shader
import android.view.ViewGroup

import androidx.compose.ui.graphics.r_2
import androidx.lifecycle.s_2
import androidx.lifecycle.viewModelScope

import app.comment.CommentProposalHolder
import by.dorrinix.sm.R
import by.dorrinix.sm.ui.widget.ExpandableTextView
import by.dorrinix.uploader.core.backend.UploadApi
import by.dorrinix.uploader.core.backend.UploadBackend
import by.dorrinix.uploader.feature.photos_picker.PhotosPickerActivity
import by.dorrinix.uploader.feature.photos_picker.PhotosPickerViewModel
import by.dorrinix.uploader.feature.photos_picker.loadPhotosCoroutine

import coil3.w_2

import com.squareup.moshi.G_2
import com.vk.id.VKID
import com.vk.id.internal.di.VKIDDeps

import java.io.File
import java.net.URI
import java.util.Collections

import kotlinx.coroutines.launch

import reviews.k

import retrofit2.Retrofit

class SwitchedSupplier(
    val kind: Int,
    val target: Any?,
) : Function0<Any?> {
    /**
     * Always builds kind 15 with the brush as target; packedValue is not used.
     */
    constructor(brush: androidx.compose.ui.graphics.q_2, packedValue: Long) : this(15, brush)


    override operator fun invoke(): Any? = when (kind) {
        0 -> {
            (target as UserCustomerTasksActivity).tasksController.showFooter(false)
            // Branches that only act return Unit so that every branch yields Any?.
            Unit
        }
        1 -> {
            val backend = target as UploadBackend
            val host = ae.c_2.config.c as String?
            Retrofit.Builder()
                .baseUrl(
                    if (host != null) {
                        String.format("https://%s.%s", "upload.api", host)
                    } else {
                        String.format("https://%s.%s", "upload.api", "marketplace.example")
                    }
                )
                .addConverterFactory(ye.a_2(G_2(o_2(2)), false))
                .client(backend.networkClient)
                .build()
                .create(UploadApi::class.java)
        }
        2 -> {
            val activity = target as PhotosPickerActivity
            val viewModel: PhotosPickerViewModel = activity.viewModel
            val contentResolver = activity.contentResolver
            // launch returns at once, so the photos load asynchronously in the view model's scope
            // and are cancelled with it.
            viewModel.viewModelScope.launch {
                viewModel.loadPhotosCoroutine(contentResolver)
            }
            Unit
        }
        3 -> {
            e7.g_2.v(target as Pair<*, *>)
        }
        4 -> {
            // Memory cache sized as a share of the app's heap, smaller on low-RAM devices.
            val context = (target as b5.g_2).b as Context
            // A failure to reach ActivityManager is swallowed, which keeps the 0.2 share and the
            // 256 MB default below.
            var percent = 0.2
            try {
                val activityManager = context.getSystemService(ActivityManager::class.java)!!
                if (activityManager.isLowRamDevice) {
                    percent = 0.15
                }
            } catch (e: Exception) {
            }
            require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
            val weakCache = A8.f_2(5)
            var memoryClassMB = 256
            try {
                val activityManager = context.getSystemService(ActivityManager::class.java)!!
                // Apps that request a large heap are sized from largeMemoryClass instead of
                // memoryClass.
                memoryClassMB = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                    activityManager.largeMemoryClass
                } else {
                    activityManager.memoryClass
                }
            } catch (e: Exception) {
            }
            // The multiplication is done in Long. For example, 256 MB at 0.2 gives 268435456 × 0.2
            // = 53687091 bytes after truncation.
            val strongCache = U6.f_2((percent * (memoryClassMB * 1048576L)).toLong(), weakCache)
            U6.c_2(strongCache, weakCache)
        }
        5 -> {
            coil3.decode.d_2.b(target as coil3.decode.d_2)
        }
        6 -> {
            (target as w_2).diskCache as coil3.disk.h
        }
        7 -> {
            VKID.b(target as VKIDDeps)
        }
        8 -> {
            (target as app.models.CardNewHolder).requestAutofill()
            Unit
        }
        9 -> {
            r6.f_2.a((target as f5.h).c() as ViewGroup, null, 14)
            Unit
        }
        10 -> {
            val resourceFileSystem = target as hd.f_2
            val classLoader = resourceFileSystem.c
            val systemFileSystem = resourceFileSystem.d
            // Classpath directories.
            val fileRoots = ArrayList<Pair<*, *>>()
            // Only classpath resources with the file protocol become directory roots; other URLs
            // are skipped.
            for (url in Collections.list(classLoader.getResources(""))) {
                val root = if (url.protocol != "file") {
                    null
                } else {
                    Pair(systemFileSystem, K2.a_2.q(File(url.toURI())))
                }
                if (root != null) {
                    fileRoots.add(root)
                }
            }
            // Classpath jars, found through their manifests.
            val jarRoots = ArrayList<Pair<*, *>>()
            for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                val location = url.toString()
                var separatorIndex = -1
                val root = if (t_2.R(location, "jar:file:", false) &&
                    m_2.g0(6, location, "!").also { separatorIndex = it } != -1
                ) {
                    // substring(4, separatorIndex) drops the leading "jar:" and everything from
                    // the separator on. For example, jar:file:/libs/a.jar!/META-INF/MANIFEST.MF
                    // yields the URI file:/libs/a.jar.
                    val jarFile = File(URI.create(location.substring(4, separatorIndex)))
                    Pair(
                        hd.b_2.e(K2.a_2.q(jarFile), systemFileSystem, com.vk.id.internal.auth.c_2(27)),
                        hd.f_2.f,
                    )
                } else {
                    null
                }
                // Manifests outside a jar:file: location are skipped.
                if (root != null) {
                    jarRoots.add(root)
                }
            }
            // Directory roots are passed first, then jar roots.
            zb.o_2.w0(fileRoots, jarRoots)
        }
        11 -> {
            // Koin's Scope.close(): logs "|- (-) Scope - id:'<id>'", tells the scope's callbacks, clears its
            // instances, marks it closed and removes it from Koin's scope registry.
            (target as ie.a_2).close()
            Unit
        }
        12 -> {
            (target as by.dorrinix.sm.feature.proposals.ProposalsPresenter).viewState.showFooterProgress()
            Unit
        }
        13 -> {
            // If no error status view is found, nothing is changed.
            val group: ViewGroup? = b9.b_2.n((target as l6.g_2).d(), R.id.errorStatusView)
            if (group != null) {
                r6.f_2.a(group, null, 14)
            }
            Unit
        }
        14 -> {
            val group: ViewGroup? = b9.b_2.n((target as k).d(), R.id.errorStatusView)
            if (group != null) {
                r6.f_2.a(group, null, 14)
            }
            Unit
        }
        15 -> {
            (target as r_2).c
        }
        16 -> {
            val holder = target as CommentProposalHolder
            val textView = holder.comment
            // A missing group leaves the comment view untouched.
            val group: ViewGroup? = b9.b_2.n(textView, 2131362570)
            if (group != null) {
                u_2.a(group, null)
            }
            Unit
        }
        17 -> {
            val shaderState = target as s0.b_2
            val sizeState = shaderState.c
            var shader: Shader? = null
            // A shader is returned only when the size value passes both checks; otherwise the
            // result is null.
            if ((sizeState.value as U.e_2).a != 9205357640488583168L && !U.e_2.e((sizeState.value as U.e_2).a)) {
                shader = shaderState.a.c
            }
            shader
        }
        18 -> {
            target as t0.o_2
        }
        19 -> {
            // The back stack entry's SavedStateHandle (Navigation's NavBackStackEntry.savedStateHandle): it throws
            // IllegalStateException before the entry is added to the NavController's back stack or once it is
            // destroyed.
            (target as x1.i_2).entry.savedStateHandle
        }
        20 -> {
            x1.r_2(target as String)
        }
        // Kind 21 iterates an array, and every kind from 22 up expects an Iterable.
        21 -> (target as Array<*>).iterator()
        else -> {
            (target as Iterable<*>).iterator()
        }
    }
}
