package ads.topics

import ads.topics.api.TopicsProvider

/**
 * Where topicsRequest gets its provider; the caller hands both in.
 */
class TopicsSource(val provider: TopicsProvider)
