/*
 * Pairs a numeric activity id with its activity type string.
 */
package app.resource.model

class ActivityTypeInfo(val activityId: Int, val activityType: String)
