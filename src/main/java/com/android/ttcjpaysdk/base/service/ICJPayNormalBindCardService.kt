/*
 * Starts the bind-card flow from a NormalBindCardBean; the entrance result returns as a string
 * through INormalBindCardCallback.
 */
package com.android.ttcjpaysdk.base.service

import android.app.Activity
import com.android.ttcjpaysdk.base.service.bean.NormalBindCardBean

interface ICJPayNormalBindCardService {
    fun startBindCardProcess(activity: Activity, type: BindCardType, bean: NormalBindCardBean, callback: INormalBindCardCallback)

    enum class SourceType { MyBindCard }

    enum class BindCardType { TYPE_MY_BANK_CARD, TYPE_QUICK_BIND_CARD_LIST }
}
