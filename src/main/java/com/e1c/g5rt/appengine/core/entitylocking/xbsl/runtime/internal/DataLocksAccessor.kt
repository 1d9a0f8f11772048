/*
 * Connects the lock-setting metaobject to EntityLockManager. getInstance fetches the manager from
 * the BSL process. lockItem and lockAll both end in a single EntityLockManager.lock call with a
 * collection, so one lock and a batch follow the same path.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.internal

import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLockBaseType
import com.e1c.g5rt.appengine.core.entitylocking.runtime.DataLock
import com.e1c.g5rt.appengine.core.entitylocking.runtime.EntityLockManager
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.LockAccessor
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection
import com.e1c.g5rt.types.collections.impl.G5ReadableArray
import com.e1c.g5rt.xbsl.api.IBslProcess

/**
 * Аксессор для установки набора настраиваемых блокировок [EntityLockManager].
 */
internal object DataLocksAccessor : LockAccessor<EntityLockManager, DataLock> {

    /**
     * Получить экземпляр менеджера настраиваемых блокировок из процесса БСЛ.
     *
     * @return Экземпляр менеджера настраиваемых блокировок.
     */
    fun getDataLocks(process: IBslProcess): EntityLockManager = process.getService(EntityLockManager::class.java)

    /**
     * Hands the whole collection to the manager in one call and returns its result. Exceptions
     * thrown by lock are not caught here; they propagate to the caller.
     */
    override fun lockAll(
        receiver: EntityLockManager,
        locks: IG5ReadableCollection<DataLock>
    ) = receiver.lock(locks)

    /**
     * A single lock L becomes a one-element readable array [L] whose element type is
     * DataLockBaseType, and that array is then locked through lockAll.
     */
    override fun lockItem(receiver: EntityLockManager, lock: DataLock) =
        lockAll(receiver, G5ReadableArray.wrapItems(DataLockBaseType, listOf(lock)))

    /**
     * Looks the manager up through the process service lookup on every call, with nothing cached
     * in this object.
     */
    override fun getInstance(process: IBslProcess) = getDataLocks(process)
}
