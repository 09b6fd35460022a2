/*
 * Suspends while the repository's source fetches events, then returns its result.
 */
package ads.events

suspend fun fetchEvents(viewModel: TopicsRepository) = viewModel.source.fetchEvents()
