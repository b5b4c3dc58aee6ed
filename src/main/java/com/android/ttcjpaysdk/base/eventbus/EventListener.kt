package com.android.ttcjpaysdk.base.eventbus

interface EventListener {
    fun onEvent(event: Event)

    /**
     * The event types this listener receives (subclasses included).
     */
    fun getSubscribedEvents(): Array<out Class<out Event>?>?
}
