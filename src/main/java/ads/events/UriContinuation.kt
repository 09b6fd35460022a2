/*
 * Hands a URI to the repository's source to open, suspending until it finishes.
 */
package ads.events

import android.net.Uri

suspend fun openUri(viewModel: TopicsRepository, uri: Uri) {
    viewModel.source.openUri(uri)
}
