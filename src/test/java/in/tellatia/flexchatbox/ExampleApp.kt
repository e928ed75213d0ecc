/*
 * Keeps every controller it launches, so after() can close each one, whatever the test left open.
 */
package `in`.tellatia.flexchatbox

import android.os.Looper
import `in`.tellatia.flexchatbox.example.ExampleActivity
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Opens the example app as a user would, after granting the given permissions. After the test it
 * closes the app and runs what is left on the main looper: Compose applies state changes from
 * there, and a dispatch that Robolectric drops between tests would leave the next test never idle.
 * Declared as the outer rule, so that it runs last.
 */
class ExampleApp : ExternalResource() {

    private val opened = mutableListOf<ActivityController<ExampleActivity>>()

    fun launch(vararg granted: String): ActivityController<ExampleActivity> {
        // Permissions are granted before setup(), which runs the activity through onResume, so its
        // first composition already sees them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*granted)
        return Robolectric.buildActivity(ExampleActivity::class.java).setup().also { opened += it }
    }

    override fun after() {
        // Steps each activity down in lifecycle order; the looper is idled only after all of them
        // are destroyed.
        opened.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
