/*
 * Tests topicsRequest against a Robolectric shadow of TopicsManager. The shadow answers on the
 * executor it is given: "broken" makes it report an error, and any other SDK name gets one topic
 * whose id is the name's length. The tests check that the platform topic becomes a TopicItem with
 * its versions and that the error reaches the caller.
 */
package ads.topics

import ads.topics.api.TopicItem
import ads.topics.api.TopicsProvider
import ads.topics.api.TopicsRequest
import ads.topics.api.TopicsResult

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.Topic
import android.adservices.topics.TopicsManager
import android.os.OutcomeReceiver

import java.util.concurrent.Executor

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/** The device's ad services: one topic whose id is the SDK name's length, or an error for "broken". */
@Implements(TopicsManager::class)
class ShadowTopicsManager {
    @Implementation
    fun getTopics(request: GetTopicsRequest, executor: Executor, receiver: OutcomeReceiver<GetTopicsResponse, Exception>) {
        // Results are delivered through the given executor, as the platform API requires.
        executor.execute {
            if (request.adsSdkName == "broken") {
                receiver.onError(IllegalStateException("topics unavailable"))
            } else {
                // Topic takes the taxonomy version, the model version and then the topic id: here
                // 2, 5, and the name's length.
                receiver.onResult(GetTopicsResponse.Builder(listOf(Topic(2L, 5L, request.adsSdkName.length))).build())
            }
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTopicsManager::class])
class TopicsTest {
    /**
     * Shadow.newInstanceOf makes a TopicsManager that the shadow handles; TopicsProvider is
     * subclassed anonymously on top of it.
     */
    private val source = TopicsSource(object : TopicsProvider(Shadow.newInstanceOf(TopicsManager::class.java)) {})

    @Test
    fun theProviderAsksTheManagerWithTheSdkNameAndConvertsTheTopics() {
        // "wallpaper" has 9 letters, so the expected item is TopicItem(9, 2, 5).
        assertEquals(TopicsResult(listOf(TopicItem(9, 2L, 5L))), runBlocking { topicsRequest(source, TopicsRequest("wallpaper")) })
    }

    @Test
    fun anErrorIsThrownToTheCaller() {
        // The shadow's IllegalStateException must come out with its type and message unchanged.
        val error = assertThrows(IllegalStateException::class.java) { runBlocking { topicsRequest(source, TopicsRequest("broken")) } }
        assertEquals("topics unavailable", error.message)
    }
}
