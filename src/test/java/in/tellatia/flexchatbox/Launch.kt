package `in`.tellatia.flexchatbox

import `in`.tellatia.flexchatbox.example.ExampleActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Grants the given permissions, then opens the example app as a user would. */
fun launchExample(vararg granted: String): ActivityController<ExampleActivity> {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*granted)
    return Robolectric.buildActivity(ExampleActivity::class.java).setup()
}
