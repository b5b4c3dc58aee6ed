/*
 * The Builder collects a name and key-value parameters, and build freezes them into an immutable
 * event. toString prints the name followed by the parameter map.
 */
package com.bytedance.sdk.open.douyin.hostdepend.event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A tracking event: a name and its parameters in the order they were added.
 */
public class OpenEvent {
    public final String name;
    public final Map<String, Object> params;

    private OpenEvent(String name, Map<String, Object> params) {
        this.name = name;
        // Wrapping makes the params map read-only for everyone who holds the event.
        this.params = Collections.unmodifiableMap(params);
    }

    @Override
    public String toString() {
        return name + " " + params;
    }

    public static class Builder {
        private final String name;
        private final Map<String, Object> params = new LinkedHashMap<>();

        public Builder(String name) {
            this.name = name;
        }

        public Builder kv(String key, Object value) {
            // A repeated key replaces the value but keeps the key's first position in the order.
            params.put(key, value);
            return this;
        }

        public OpenEvent build() {
            // Copying means later kv calls on the same builder do not change events already built.
            return new OpenEvent(name, new LinkedHashMap<>(params));
        }
    }
}
