/*
 * Stand-in for the xbridge runtime's read-only parameter map, which the host hands to bridge methods.
 */
package com.bytedance.ies.xbridge

class XReadableMap(private val values: Map<String, Any?>) {
    internal fun entries() = values.entries
}

/**
 * The map's values, nested maps as Map too.
 */
fun XReadableMap.toObjectMap(): Map<String, Any?> =
    entries().associate { (key, value) -> key to if (value is XReadableMap) value.toObjectMap() else value }
