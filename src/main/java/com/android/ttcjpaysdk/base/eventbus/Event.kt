package com.android.ttcjpaysdk.base.eventbus

/**
 * Base of every event posted on [EventBus].
 */
abstract class Event
