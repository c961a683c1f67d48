package com.veltatix.applecore

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.veltatix.applecore.ui.nav_main.view.MainActivity
import java.io.File
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.StubServer

/**
 * The start command (README): the stand-in server on the given port, then the app under
 * Robolectric as Android runs it. Not a test: surefire leaves it out.
 */
fun main(args: Array<String>) {
    val port = StubServer.start(args.firstOrNull()?.toInt() ?: 8090)
    println("stand-in server on http://127.0.0.1:$port/")
    System.setProperty("applecore.server", "http://127.0.0.1:$port/")
    System.setProperty("applecore.server2", "http://127.0.0.1:$port/")
    val result = JUnitCore.runClasses(StartApp::class.java)
    result.failures.forEach { println(it.trace) }
    exitProcess(if (result.wasSuccessful()) 0 else 1)
}

/** App, then MainActivity; the requests finish, the screen's texts are printed and drawn to PNG. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        show(activity.window.decorView, "start")
        activity.findViewById<View>(R.id.spAgree)?.performClick()
        show(activity.window.decorView, "start-main")
    }

    private fun show(root: View, name: String) {
        val end = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        println("== $name: the screen shows")
        textsOf(root).forEach { println(it) }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
