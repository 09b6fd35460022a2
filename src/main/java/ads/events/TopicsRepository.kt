/*
 * EventsSource declares three suspending calls, and TopicsRepository only keeps the source that it
 * is given, for the event calls to use.
 */
package ads.events

import android.net.Uri
import android.view.InputEvent

/**
 * What the event calls forward to; the caller hands it in.
 */
interface EventsSource {
    suspend fun clickEvent(uri: Uri?, event: InputEvent?)

    suspend fun fetchEvents(): Int

    suspend fun openUri(uri: Uri)
}

class TopicsRepository(val source: EventsSource)
