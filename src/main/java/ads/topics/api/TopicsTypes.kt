/*
 * Plain value types for a Topics call: the request with its SDK name, each topic that comes back,
 * and the result that holds their list.
 */
package ads.topics.api

/**
 * What a Topics call asks for: the SDK name that the request carries.
 */
data class TopicsRequest(val adsSdkName: String)

/**
 * One topic of a Topics response, with the versions that it came from.
 */
data class TopicItem(val topicId: Int, val taxonomyVersion: Long, val modelVersion: Long)

data class TopicsResult(val topics: List<TopicItem>)
