package com.valdatia.timesmedia.valdatia

import android.os.Looper
import com.valdatia.timesmedia.valdatia.ui.activity.MainActivity
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Launches the app on Robolectric, its host here, with its base URL setting pointed at -Dlaunch.baseUrl, and prints
 * what the first screen shows. The README's start command runs it; it is not one of the tests.
 */
@RunWith(AppTestRunner::class)
class AppLauncher {

    @Test
    fun launch() {
        // Without the property, the app keeps whatever base URL it already has.
        System.getProperty("launch.baseUrl")?.let { AppStartTest.pointAppAt(it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // No particular text is awaited: 50 rounds give 5 s of looper time and 2.5 s of real sleep
        // before printing.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        println("---- ${activity.javaClass.simpleName} shows:")
        // Blank texts are dropped from the printout.
        AppStartTest.texts(activity.window.decorView).filter { it.isNotBlank() }.forEach { println(it) }
        println("----")
    }
}
