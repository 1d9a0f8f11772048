package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std

/**
 * Чтение режима блокировки [R].
 */
interface PropertyReader<R, V> {
    fun readMode(receiver: R): V
}
