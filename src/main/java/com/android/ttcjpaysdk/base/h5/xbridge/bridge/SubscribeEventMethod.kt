/*
 * Lets a web page subscribe by name, through the bridge, to in-app events on EventBus. handle
 * reads the names in "event_name_list" and looks each one up in a map of listener factories. For
 * each known name it registers a new listener, and names not in the map are skipped. Only
 * "CJPayAddBankCardSucceedEvent" is mapped. Its listener reports success to the page's callback
 * when that event arrives, then unregisters itself, so each registered listener answers at most
 * once.
 */
package com.android.ttcjpaysdk.base.h5.xbridge.bridge

import android.content.Context
import com.android.ttcjpaysdk.base.eventbus.Event
import com.android.ttcjpaysdk.base.eventbus.EventBus
import com.android.ttcjpaysdk.base.eventbus.EventListener
import com.android.ttcjpaysdk.base.framework.event.CJPayAddBankCardSucceedEvent
import com.android.ttcjpaysdk.base.h5.xbridge.base.BaseXBridgeMethod
import com.android.ttcjpaysdk.base.service.bean.toStringList
import com.android.ttcjpaysdk.ttcjpayapi.ICJPayXBridgeCallback
import com.bytedance.sdk.xbridge.annotations.XBridgeMethod
import org.json.JSONObject

@XBridgeMethod(name = "ttcjpay.subscribeEvent")
class SubscribeEventMethod : BaseXBridgeMethod() {

    override val methodName = "ttcjpay.subscribeEvent"
    
    /**
     * Typed as a plain function so that the factory object can be stored as a value in
     * eventFactories.
     */
    private val eventFactory: (Context, JSONObject, ICJPayXBridgeCallback) -> EventListener = SubscribeEventFactory
    // Event names the page may subscribe to, each with the factory of its listener.
    private val eventFactories: Map<String, (Context, JSONObject, ICJPayXBridgeCallback) -> EventListener> = mapOf("CJPayAddBankCardSucceedEvent" to eventFactory)

    override val name: String get() {
        return methodName
    }

    override fun handle(context: Context, paramsUsedForExecution: JSONObject, callback: ICJPayXBridgeCallback) {
        val eventNames = ArrayList<String>()
        // A missing or non-array field gives null, so eventNames stays empty and nothing is
        // registered.
        val arrayEventName = paramsUsedForExecution.optJSONArray("event_name_list")
        arrayEventName?.toStringList(eventNames)
        for (eventName in eventNames){
            val factory = eventFactories[eventName]
            if(factory != null){
                // Each listed name builds a fresh listener, so a name listed twice registers two
                // listeners, each answering the same callback.
                EventBus.register(factory(context, paramsUsedForExecution, callback))
            }
        }
    }

    object SubscribeEventFactory: (Context, JSONObject, ICJPayXBridgeCallback) -> EventListener{
        override fun invoke(context: Context, paramsUsedForExecution: JSONObject, callback: ICJPayXBridgeCallback): EventListener{
            return createListener(context, paramsUsedForExecution, callback)
        }

        fun createListener(context: Context, paramsUsedForExecution: JSONObject, callback: ICJPayXBridgeCallback): EventListener{
            return object: EventListener{
                override fun getSubscribedEvents(): Array<Class<out Event>> {
                    // Only this event class reaches onEvent, whatever name was used to look up
                    // this factory.
                    return arrayOf(CJPayAddBankCardSucceedEvent::class.java)
                }

                // Answers the page once, then stops listening.
                override fun onEvent(event: Event) {
                    callback.success(emptyMap<String, Any>())
                    EventBus.unregister(this)
                }
            }

        }
    }
}
