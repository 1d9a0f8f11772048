// Stand-in for the host's localization: a proxy answers each method with its @RuString text.
package com.e1c.g5.i18n

import java.lang.reflect.Proxy

annotation class Localizable

annotation class RuString(val value: String)

object LocalizableFactory {
    @JvmStatic
    fun <T> create(type: Class<T>): T = type.cast(
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            method.getAnnotation(RuString::class.java).value
        }
    )
}
