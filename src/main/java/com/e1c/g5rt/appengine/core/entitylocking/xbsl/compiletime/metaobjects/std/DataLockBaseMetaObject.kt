/*
 * Serves the common lock type: reading Mode or Режим on a lock returns what the reader gives for
 * it, and any other name goes to the interface's default getProperty.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std

import com.e1c.g5rt.utils.common.QName
import com.e1c.g5rt.utils.common.QNames
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject
import com.e1c.g5rt.xbsl.api.IMetaObject

/**
 * Метаобъект общего типа блокировки: свойство Режим.
 */
class DataLockBaseMetaObject<R, V>(private val reader: PropertyReader<R, V>) : IMetaObject, ICompileTimeMetaObject {

    override val qNames = QNames(QName("DataLock", "DataLock"), QName("БлокировкаДанных", "БлокировкаДанных"))

    /**
     * The cast to R is unchecked, so a receiver of another type is not rejected here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getProperty(receiver: Any?, name: String, process: IBslProcess): Any? = when (name) {
        "Mode", "Режим" -> reader.readMode(receiver as R)
        else -> super.getProperty(receiver, name, process)
    }
}
