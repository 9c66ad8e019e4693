package by.dorrinix.sm

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.backend.StandInBackend
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * Starts the app the way a user does, on Robolectric: the manifest's Application (Robolectric makes it before this
 * runs), then the manifest's LAUNCHER activity, following the screens it opens. The screen it reaches is written to
 * target/start-screen.png. Not part of the test suite (its name matches no test pattern); README, "Start the app".
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
class StartTheApp {

    @Test
    fun start() {
        val application = RuntimeEnvironment.getApplication()
        // The backend stand-in on this machine; the app's DOMAIN setting points at it.
        StandInBackend.start(application)

        var intent: Intent? = application.packageManager.getLaunchIntentForPackage(application.packageName)
            ?: error("The manifest names no LAUNCHER activity")
        var activity: Activity? = null
        // Each screen may open the next one (splash, tutorial, main screen); at most a few steps are followed.
        repeat(MAX_SCREENS) {
            val next = intent ?: return@repeat
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(next.component!!.className) as Class<out Activity>
            val started = Robolectric.buildActivity(activityClass, next).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            println("Started the screen ${activityClass.name}")
            activity = started
            intent = shadowOf(started).nextStartedActivity
        }
        val screen = activity ?: error("No screen was started")
        val file = File("target/start-screen.png")
        writePng(screen.window.decorView, file)
        println("The screen ${screen.javaClass.name} is in ${file.absolutePath}")
        // Robolectric's legacy graphics draw backgrounds and shapes, not text: the screen's texts are listed here.
        println("Its texts: " + texts(screen.window.decorView).filter { it.isNotBlank() }.joinToString(" | "))
    }

    private fun writePng(view: View, file: File) {
        val width = view.width.takeIf { it > 0 } ?: 1080
        val height = view.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private companion object {
        const val MAX_SCREENS = 4
    }
}
