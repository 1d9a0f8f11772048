/*
 * Declares the localized messages for lock exceptions, with the Russian text given by @RuString.
 * LocalizableFactory.create builds the implementation once into the companion field messages.
 * RtMetadataMetaObjectProvider reads both messages when it wraps timeout and deadlock exceptions.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.internal

import com.e1c.g5.i18n.Localizable
import com.e1c.g5.i18n.LocalizableFactory
import com.e1c.g5.i18n.RuString

/**
 * Локализованный класс с сообщениями исключений блокировки.
 */
@Localizable
internal interface IMessageList {
    /**
     * Реализация локализации.
     */
    companion object {
        /**
         * Экземпляр класса локализации.
         */
        val messages: IMessageList = LocalizableFactory.create(IMessageList::class.java)
    }

    /*
     * Сообщения исключений блокировки.
     */

    @RuString("Не удалось получить блокировку объекта за отведенное время")
    fun lock_timeout_error(): String

    /**
     * Becomes the message of DeadlockBslException when wrapException receives a DeadlockException.
     */
    @RuString("Обнаружена взаимная блокировка")
    fun deadlock_error(): String
}
