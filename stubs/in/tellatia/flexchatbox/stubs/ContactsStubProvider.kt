/*
 * Holds inserted rows in memory for queries.
 */
package `in`.tellatia.flexchatbox.stubs

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

/**
 * Stand-in for the device's contacts provider, which Robolectric does not have. The tests and the
 * example register it for ContactsContract's authority; it keeps the rows inserted into it and
 * answers each query with the asked-for columns of those rows.
 */
class ContactsStubProvider : ContentProvider() {

    private val rows = mutableListOf<ContentValues>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        rows += ContentValues(values)
        return ContentUris.withAppendedId(uri, rows.size.toLong())
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor {
        val columns = projection ?: rows.flatMap { it.keySet() }.distinct().toTypedArray()
        // Selection and sort order are ignored here, unlike the real contacts provider, which
        // applies them.
        return MatrixCursor(columns).apply { rows.forEach { row -> addRow(columns.map(row::get)) } }
    }

    override fun getType(uri: Uri): String? = null

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
}
