/*
 * Adapts DataLock to the PropertyReader contract, exposing its lock mode as a readable property.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.internal

import com.e1c.g5rt.appengine.core.entitylocking.common.DataLockMode
import com.e1c.g5rt.appengine.core.entitylocking.runtime.DataLock
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.PropertyReader

/**
 * Доступ к полям настраиваемой блокировки [DataLock].
 */
internal object DataLockModeProperty : PropertyReader<DataLock, DataLockMode> {

    /**
     * Returns whatever DataLock.mode() returns on each call, with no caching in this object.
     */
    override fun readMode(receiver: DataLock) = receiver.mode()
}
