package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std

import com.e1c.g5rt.xbsl.api.IBslProcess

/**
 * Описание блокировки [R]: владелец, использование и текст.
 */
interface LockDescriptor<R, O> {
    fun getOwner(receiver: R): O

    fun isLocked(receiver: R): Boolean

    fun describe(receiver: R, process: IBslProcess): String
}
