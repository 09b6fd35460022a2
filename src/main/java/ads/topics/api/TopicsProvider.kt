/*
 * Wraps the platform TopicsManager callback API as a suspend call that returns app-level topic
 * data. fetchTopics first builds a GetTopicsRequest through the overridable buildTopicsRequest. It
 * then suspends until the manager reports a result or an error, and finally maps each returned
 * topic into a TopicItem inside a TopicsResult.
 */
package ads.topics.api

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.os.OutcomeReceiver

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

abstract class TopicsProvider(val mTopicsManager: TopicsManager) {
    /**
     * Build the request used for Topics API calls.
     */
    open fun buildTopicsRequest(request: TopicsRequest): GetTopicsRequest {
        // Only the ads SDK name is set here; because the method is open, a subclass can add more
        // request settings.
        val builder =
            GetTopicsRequest.Builder()
                .setAdsSdkName(request.adsSdkName)

        return builder.build()
    }

    /**
     * Run the actual query with TopicsManager and convert the response.
     */
    open suspend fun fetchTopics(request: TopicsRequest): TopicsResult {
        val req = buildTopicsRequest(request)
        // Runnable::run runs the callback on whatever thread the manager delivers it. An onError
        // call rethrows the exception to the caller of fetchTopics.
        val resp = suspendCancellableCoroutine<GetTopicsResponse> { cont ->
            mTopicsManager.getTopics(req, Runnable::run, object : OutcomeReceiver<GetTopicsResponse, Exception> {
                override fun onResult(result: GetTopicsResponse) {
                    cont.resume(result)
                }

                override fun onError(error: Exception) {
                    cont.resumeWithException(error)
                }
            })
        }
        // An empty response yields a TopicsResult with an empty list.
        val topics = resp.topics.map { t ->
            TopicItem(
                t.topicId,
                t.taxonomyVersion,
                t.modelVersion
            )
        }
        return TopicsResult(topics)
    }
}
