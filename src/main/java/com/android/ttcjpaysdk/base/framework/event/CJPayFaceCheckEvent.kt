package com.android.ttcjpaysdk.base.framework.event

import com.android.ttcjpaysdk.base.eventbus.Event

/**
 * A face check is asked for; source tells which flow asks.
 */
class CJPayFaceCheckEvent(val source: Int) : Event()
