package com.e1c.g5rt.appengine.core.entitylocking.runtime

import com.e1c.g5rt.appengine.core.lock.espi.LockTimeoutException
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection

/**
 * Менеджер настраиваемых блокировок сеанса [owner].
 */
class EntityLockManager(private val owner: Any, private val registry: LockRegistry) {

    /**
     * Устанавливает все блокировки или ни одной: блокировка другого владельца в конфликте
     * с запрошенной дает [LockTimeoutException].
     */
    fun lock(locks: IG5ReadableCollection<DataLock>) = synchronized(registry) {
        for (lock in locks) {
            val held = registry.granted.firstOrNull { (holder, granted) -> holder != owner && granted.conflictsWith(lock) }
            if (held != null) throw LockTimeoutException("Lock ${lock.type.lockSpaceName}${lock.fields.map { it.value }} conflicts with a lock of ${held.first}")
        }
        locks.forEach { registry.granted += owner to it }
    }
}
