/*
 * Asks the source's provider for topics matching the request and returns the result.
 */
package ads.topics

import ads.topics.api.TopicsRequest

suspend fun topicsRequest(viewModel: TopicsSource, topicsRequest: TopicsRequest) =
    viewModel.provider.fetchTopics(topicsRequest)
