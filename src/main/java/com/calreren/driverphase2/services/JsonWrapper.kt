package com.calreren.driverphase2.services

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * Lookups only queue operations; they run when a typed getter is called.
 */
data class JsonWrapper(
    val json: String = "",
    private var jsonElement: JsonElement = JsonService.parseJson(json) ?: JsonNull.INSTANCE,
    val pendingOps: List<(JsonElement?) -> JsonElement?> = emptyList(),
) {
    /**
     * Wraps an already parsed element; null is stored as JsonNull.
     */
    constructor(element: JsonElement?) : this() {
        this.jsonElement = element ?: JsonNull.INSTANCE
    }

    private fun applyPendingOps(): JsonElement? {
        // Ops run in queue order on the stored element, e.g. w["a"]["b"] reads a, then b from that
        // result.
        return pendingOps.fold(jsonElement as JsonElement?) { elt, op -> op(elt) }
    }

    operator fun get(index: String): JsonWrapper = getProperty(index)

    fun getProperty(vararg properties: String): JsonWrapper {
        fun property(element: JsonElement?): JsonElement? {
            // A non-object element is passed on as null.
            return JsonService.getProperty(element as? JsonObject, *properties)
        }
        // Returns a copy; the receiver keeps its own queue, so several wrappers can branch from
        // one parent.
        return copy(pendingOps = pendingOps + ::property)
    }

    fun getArray(): List<JsonWrapper>? {
        // Each item becomes a new wrapper with no queued ops.
        return JsonService.asJsonArray(applyPendingOps())?.map { JsonWrapper(it) } ?: return null
    }

    fun getArrayValue(): List<JsonWrapper> {
        return getArray() ?: emptyList()
    }

    fun getBoolean(): Boolean? {
        return JsonService.optBoolean(applyPendingOps())
    }

    fun getBooleanValue(): Boolean {
        return JsonService.asBoolean(applyPendingOps(), false)
    }

    fun getDouble(): Double? {
        return JsonService.optDouble(applyPendingOps())
    }

    fun getDoubleValue(): Double {
        return JsonService.asDouble(applyPendingOps(), 0.0)
    }

    fun getInt(): Int? {
        return JsonService.optInt(applyPendingOps())
    }

    fun getIntValue(): Int {
        return JsonService.asInt(applyPendingOps(), 0)
    }

    fun getJsonObject(): JsonObject? {
        // Reads the stored element directly; queued lookups are not applied.
        return jsonElement as? JsonObject
    }

    fun getLong(): Long? {
        return JsonService.optLong(applyPendingOps())
    }

    fun getLongValue(): Long {
        return JsonService.asLong(applyPendingOps(), 0L)
    }

    fun getString(): String? {
        return JsonService.asString(applyPendingOps(), null)
    }

    fun getStringValue(): String {
        return JsonService.asStringValue(applyPendingOps())
    }

    fun getExists(): Boolean {
        return JsonService.exists(applyPendingOps())
    }

    fun toMap(): Map<String, Any> {
        val resolved = applyPendingOps()
        return resolved?.let { JsonService.toMap(it) } ?: mapOf()
    }
}
