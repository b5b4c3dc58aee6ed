/*
 * Holds no fields: EventBus delivers it to listeners matching its type.
 */
package com.android.ttcjpaysdk.base.framework.event

import com.android.ttcjpaysdk.base.eventbus.Event

class SmsBindFinishEvent : Event()
