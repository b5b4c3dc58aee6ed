/*
 * Turns any object into JSON by reading its instance fields reflectively.
 */
package com.android.ttcjpaysdk.base.json

import org.json.JSONObject
import java.lang.reflect.Modifier

object CJPayJsonUtils {
    /**
     * The instance fields of a bean (its superclasses' included) as JSON.
     */
    @JvmStatic
    fun toJson(bean: Any): JSONObject {
        val json = JSONObject()
        var clazz: Class<*>? = bean.javaClass
        // Walks from the concrete class up to Object, so a superclass field with the same name as
        // a subclass field overwrites it, because it is put later.
        while (clazz != null && clazz != Any::class.java) {
            for (field in clazz.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || field.isSynthetic) continue
                field.isAccessible = true
                json.put(field.name, JSONObject.wrap(field.get(bean)))
            }
            clazz = clazz.superclass
        }
        return json
    }
}
