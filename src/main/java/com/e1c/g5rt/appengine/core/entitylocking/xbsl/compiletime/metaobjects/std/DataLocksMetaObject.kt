/*
 * Handles Lock/Заблокировать for the lock-setting type. The one argument is either a collection,
 * handed whole to lockAll, or a single lock for lockItem, and the manager is fetched from the
 * calling process on each call.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std

import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection
import com.e1c.g5rt.utils.common.QName
import com.e1c.g5rt.utils.common.QNames
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject
import com.e1c.g5rt.xbsl.api.IMetaObject

/**
 * Метаобъект служебного типа установки блокировок: метод Заблокировать.
 */
class DataLocksMetaObject<M, L>(private val accessor: LockAccessor<M, L>) : IMetaObject, ICompileTimeMetaObject {

    override val qNames = QNames(QName("DataLocks", "DataLocks"), QName("БлокировкиДанных", "БлокировкиДанных"))

    @Suppress("UNCHECKED_CAST")
    override fun callMethod(receiver: Any?, name: String, params: Array<out Any?>, process: IBslProcess): Any? {
        if (name != "Lock" && name != "Заблокировать") return super.callMethod(receiver, name, params, process)
        // single() throws unless exactly one argument is passed: NoSuchElementException for none,
        // IllegalArgumentException for more.
        val locks = params.single()
        // Fetched per call, so which manager is used depends on the calling process, not on this
        // meta object.
        val instance = accessor.getInstance(process)
        if (locks is IG5ReadableCollection<*>) {
            accessor.lockAll(instance, locks as IG5ReadableCollection<L>)
        } else {
            accessor.lockItem(instance, locks as L)
        }
        // Lock gives the script no value.
        return null
    }
}
