/*
 * Stand-in for the bind-card service: it declines (entrance result "0"). A test may set paid; then the
 * card counts as bound: CJPayAddBankCardSucceedEvent is posted and the result is "1".
 */
package com.android.ttcjpaysdk.standin

import android.app.Activity
import com.android.ttcjpaysdk.base.eventbus.EventBus
import com.android.ttcjpaysdk.base.framework.event.CJPayAddBankCardSucceedEvent
import com.android.ttcjpaysdk.base.service.ICJPayNormalBindCardService
import com.android.ttcjpaysdk.base.service.INormalBindCardCallback
import com.android.ttcjpaysdk.base.service.bean.NormalBindCardBean

class NormalBindCardStandIn : ICJPayNormalBindCardService {

    override fun startBindCardProcess(
        activity: Activity, type: ICJPayNormalBindCardService.BindCardType, bean: NormalBindCardBean,
        callback: INormalBindCardCallback
    ) {
        if (paid) {
            EventBus.post(CJPayAddBankCardSucceedEvent())
            callback.onEntranceResult("1")
        } else {
            callback.onEntranceResult("0")
        }
    }

    companion object {
        @JvmField
        var paid = false
    }
}
