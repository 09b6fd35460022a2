/*
 * Forwards a click, with an optional URI and input event, to the repository's source.
 */
package ads.events

import android.net.Uri
import android.view.InputEvent

suspend fun clickEvent(viewModel: TopicsRepository, uri: Uri?, event: InputEvent?) {
    viewModel.source.clickEvent(uri, event)
}
