/*
 * Robolectric tests of AppDatabase through its two repositories. Rows saved through one Room
 * instance are read back through a second instance opened on the same file, and then deleted. A
 * file made with raw SQLite is accepted when its tables match the entities and rejected otherwise.
 * await turns each repository's callback into a return value by turning the main looper until the
 * callback has run.
 */
package com.obmeria.qr.room

import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import androidx.room.Room
import com.obmeria.qr.room.repository.CreateHistoryRepository
import com.obmeria.qr.room.repository.ScanHistoryRepository
import entity.CreateHistoryEntity
import entity.HistoryEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a new Room instance; the same name opens the same database file again.
     */
    private fun open(name: String = "history.db") =
        Room.databaseBuilder(context, AppDatabase::class.java, name).build()

    /** Runs a repository call and waits, turning the main looper, until it calls back. */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        // A one-slot array holds the generic result, which the callback lambda sets alongside
        // done.
        val result = arrayOfNulls<Any>(1)
        var done = false
        call { result[0] = it; done = true }
        val deadline = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Fails with "no callback" if nothing arrived within 10 s, instead of returning null as T.
        check(done) { "no callback" }
        @Suppress("UNCHECKED_CAST")
        return result[0] as T
    }

    @Test
    fun rowsOfBothKindsAreStoredReadBackInAFreshInstanceAndDeleted() {
        val first = open()
        val create = CreateHistoryRepository(first.createHistoryDao())
        val scan = ScanHistoryRepository(first.scanHistoryDao())
        await<Unit> { done -> create.insert(CreateHistoryEntity(0, "weblink", 1, "https://a.example", 1000L, 1)) { done(Unit) } }
        await<Unit> { done -> create.saveCreateHistory(CreateHistoryEntity(0, "text", 2, "hello", 2000L, 1)) { done(Unit) } }
        await<Unit> { done -> scan.saveScanHistory(HistoryEntry(0, "weblink", 1, "https://b.example", 3000L)) { done(Unit) } }
        // Closed before the second open, so the reads below come from the file and not from this
        // instance.
        first.close()

        val second = open()
        val created = await<List<CreateHistoryEntity>> { CreateHistoryRepository(second.createHistoryDao()).queryAll(it) }
        // The row saved second, "hello" with createDate 2000, comes back first; the 1000 row
        // follows.
        assertEquals(listOf("hello", "https://a.example"), created.map { it.content })
        assertEquals(listOf("text" to 2, "weblink" to 1), created.map { it.typeName to it.type })
        assertEquals(listOf(2000L, 1000L), created.map { it.createDate })
        val scanned = await<List<HistoryEntry>> { ScanHistoryRepository(second.scanHistoryDao()).queryAll(it) }
        assertEquals(listOf("https://b.example"), scanned.map { it.content })

        await<Unit> { done -> CreateHistoryRepository(second.createHistoryDao()).delete(created.take(1)) { done(Unit) } }
        await<Unit> { done -> ScanHistoryRepository(second.scanHistoryDao()).delete(scanned.toMutableList()) { done(Unit) } }
        assertEquals(listOf("https://a.example"), second.createHistoryDao().let { dao ->
            await<List<CreateHistoryEntity>> { CreateHistoryRepository(dao).queryAll(it) }.map { it.content }
        })
        assertEquals(0, await<List<HistoryEntry>> { ScanHistoryRepository(second.scanHistoryDao()).queryAll(it) }.size)
        second.close()
    }

    @Test
    fun aFileWithAnotherSchemaIsRefusedAndOneWithThisSchemaIsTaken() {
        fun prepare(name: String, columns: String) {
            // The databases folder may not exist yet in a fresh Robolectric run, hence mkdirs.
            val db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name).apply { parentFile!!.mkdirs() }, null)
            db.execSQL("CREATE TABLE scan_history_table ($columns)")
            db.execSQL("CREATE TABLE create_history_table ($columns)")
            db.close()
        }
        // The same column text is used for both tables, written the way Room would create them for
        // these entities.
        val columns = "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `typeName` TEXT NOT NULL, `type` INTEGER NOT NULL, `content` TEXT NOT NULL, `createDate` INTEGER NOT NULL"
        prepare("same.db", columns)
        val same = open("same.db")
        // Room opens this file and reads its empty table without error.
        assertEquals(0, await<List<HistoryEntry>> { ScanHistoryRepository(same.scanHistoryDao()).queryAll(it) }.size)
        same.close()

        // Dropping NOT NULL from content is enough to make the schema differ.
        prepare("other.db", columns.replace("`content` TEXT NOT NULL", "`content` TEXT"))
        val other = open("other.db")
        // The schema is checked when the helper first opens the database; the error names the
        // table that differs.
        val error = assertThrows(IllegalStateException::class.java) { other.openHelper.writableDatabase }
        assert(error.message!!.contains("scan_history_table")) { error.message!! }
    }
}
