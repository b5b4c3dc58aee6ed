package com.android.ttcjpaysdk.base.eventbus

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Delivers each posted event to the registered listeners that subscribe to its type. Listeners may
 * unregister themselves from onEvent.
 */
object EventBus {
    private val listeners = CopyOnWriteArrayList<EventListener>()

    @JvmStatic
    fun register(listener: EventListener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun unregister(listener: EventListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun post(event: Event) {
        for (listener in listeners) {
            if (listener.getSubscribedEvents()?.any { it?.isInstance(event) == true } == true) {
                listener.onEvent(event)
            }
        }
    }
}
