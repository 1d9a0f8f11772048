/*
 * Splits setting locks between a manager and its locks: the caller first gets the manager from the
 * process, then calls lockAll or lockItem on it.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std

import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection
import com.e1c.g5rt.xbsl.api.IBslProcess

/**
 * Установка блокировок [L] менеджером [M].
 */
interface LockAccessor<M, L> {
    fun lockAll(receiver: M, locks: IG5ReadableCollection<L>)

    fun lockItem(receiver: M, lock: L)

    fun getInstance(process: IBslProcess): M
}
