/*
 * The rule launches the activity before show() runs, so the contacts are inserted into an app that
 * is already open. After idling, the semantics tree goes to standard output, and the decor view is
 * drawn into a bitmap and written as a PNG.
 */
package `in`.tellatia.flexchatbox.example

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.ContactsContract.AUTHORITY
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import `in`.tellatia.flexchatbox.stubs.ContactsStubProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the example app under Robolectric, as a user opens it, with a few contacts on the device;
 * prints the composed screen and saves it as target/example.png. Not a test: run it with
 * `mvn test -Dtest=ShowExample`.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShowExample {

    /**
     * createAndroidComposeRule starts ExampleActivity before each test, unlike the empty rule that
     * the tests use with ExampleApp.
     */
    @get:Rule
    val rule = createAndroidComposeRule<ExampleActivity>()

    @Test
    fun show() {
        val contacts = Robolectric.setupContentProvider(ContactsStubProvider::class.java, AUTHORITY)
        // No CONTACT_ID is put, so these rows have only a name and a number.
        listOf("Ada Lovelace" to "+44 20 7946 0001", "Alan Turing" to "+44 20 7946 0002").forEach { (name, number) ->
            contacts.insert(Phone.CONTENT_URI, ContentValues().apply {
                put(Phone.DISPLAY_NAME, name)
                put(Phone.NUMBER, number)
            })
        }
        rule.waitForIdle()
        println(rule.onRoot().printToString())
        val view = rule.activity.window.decorView
        // The bitmap takes the decor view's laid-out size; the native graphics mode set on the
        // class is what makes drawing produce real pixels.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/example.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/example.png")
    }
}
