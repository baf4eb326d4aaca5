/*
 * Wraps a parsed JSON value and reads nested fields lazily. A property lookup does not run at
 * once: it returns a copy with one more function added to pendingOps. Every typed getter replays
 * the whole list over the stored element before converting the result. A lookup never changes the
 * wrapper it is called on, so one wrapper can serve as the base for several paths.
 */
package com.calreren.driverphase2.services

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

data class JsonWrapper(
    val json: String = "",
    private var jsonElement: JsonElement = JsonService.parseJson(json) ?: JsonNull.INSTANCE,
    val pendingOps: List<(JsonElement?) -> JsonElement?> = emptyList(),
) {
    /**
     * Uses the primary defaults, then replaces the parsed element with the given one; null becomes
     * JsonNull.
     */
    constructor(element: JsonElement?) : this() {
        this.jsonElement = element ?: JsonNull.INSTANCE
    }

    private fun applyPendingOps(): JsonElement? {
        return pendingOps.fold(jsonElement as JsonElement?) { elt, op -> op(elt) }
    }

    operator fun get(index: String): JsonWrapper = getProperty(index)

    /**
     * A value that is not a JsonObject at replay time reaches JsonService.getProperty as null.
     */
    fun getProperty(vararg properties: String): JsonWrapper {
        fun property(element: JsonElement?): JsonElement? {
            return JsonService.getProperty(element as? JsonObject, *properties)
        }
        return copy(pendingOps = pendingOps + ::property)
    }

    /**
     * Each array item becomes a new wrapper with no pending lookups. A non-array result gives
     * null, which arrayValue turns into an empty list.
     */
    fun getArray(): List<JsonWrapper>? {
        return JsonService.asJsonArray(applyPendingOps())?.map { JsonWrapper(it) } ?: return null
    }

    val arrayValue: List<JsonWrapper>
        get() = getArray() ?: emptyList()

    val boolean: Boolean?
        get() = JsonService.optBoolean(applyPendingOps())

    /**
     * The getters ending in Value fall back to false, 0 or 0.0 where the nullable forms give null,
     * and each read replays all lookups again.
     */
    val booleanValue: Boolean
        get() = JsonService.asBoolean(applyPendingOps(), false)

    val double: Double?
        get() = JsonService.optDouble(applyPendingOps())

    val doubleValue: Double
        get() = JsonService.asDouble(applyPendingOps(), 0.0)

    val int: Int?
        get() = JsonService.optInt(applyPendingOps())

    val intValue: Int
        get() = JsonService.asInt(applyPendingOps(), 0)

    fun getJsonObject(): JsonObject? {
        // Applies queued lookups, then returns the result if it is an object.
        return applyPendingOps() as? JsonObject
    }

    val long: Long?
        get() = JsonService.optLong(applyPendingOps())

    val longValue: Long
        get() = JsonService.asLong(applyPendingOps(), 0)

    val string: String?
        get() = JsonService.asString(applyPendingOps(), null)

    val stringValue: String
        get() = JsonService.asStringValue(applyPendingOps())

    val exists: Boolean
        get() = JsonService.exists(applyPendingOps())

    fun toMap(): Map<String, Any> {
        val resolved = applyPendingOps()
        return resolved?.let { JsonService.toMap(it) } ?: mapOf()
    }
}
