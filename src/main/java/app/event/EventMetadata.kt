/*
 * Bundles an event's session id, timestamp and extra string key-value pairs.
 */
package app.event

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String>,
)
