/*
 * Checks that the event calls reach a fake EventsSource through the repository. The fake records
 * the arguments it receives in one list, returns 7 from fetchEvents, and throws for a uri with
 * scheme "bad".
 */
package ads.events

import android.net.Uri
import android.view.InputEvent

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventsTest {
    private val calls = mutableListOf<Any?>()
    /**
     * Each call appends what it received to calls, so their order can be checked.
     */
    private val source = object : EventsSource {
        override suspend fun clickEvent(uri: Uri?, event: InputEvent?) {
            calls.addAll(listOf(uri, event))
        }

        override suspend fun fetchEvents(): Int = 7

        override suspend fun openUri(uri: Uri) {
            if (uri.scheme == "bad") throw IllegalArgumentException("refused")
            calls += uri
        }
    }
    private val repository = TopicsRepository(source)

    @Test
    fun eachCallReachesTheSourceUnchangedAndItsErrorsComeThrough() {
        val uri = Uri.parse("https://videos.example/click")
        runBlocking {
            clickEvent(repository, uri, null)
            openUri(repository, uri)
            assertEquals(7, fetchEvents(repository))
        }
        // The click adds its uri and its null event, and openUri then adds the same uri again.
        assertEquals(listOf(uri, null, uri), calls)
        // The fake's IllegalArgumentException must reach the caller as the same type.
        assertThrows(IllegalArgumentException::class.java) { runBlocking { openUri(repository, Uri.parse("bad:x")) } }
    }
}
