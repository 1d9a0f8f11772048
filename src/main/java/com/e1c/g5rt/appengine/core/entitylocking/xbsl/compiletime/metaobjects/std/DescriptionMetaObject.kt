/*
 * Answers for a lock description: Owner/Владелец reads getOwner, Use/Использование reads isLocked,
 * and ToString/ВСтроку calls describe with the process. Every lookup delegates to the descriptor,
 * so the class keeps no state of its own, and other names fall to the interface defaults.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std

import com.e1c.g5rt.utils.common.QName
import com.e1c.g5rt.utils.common.QNames
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject
import com.e1c.g5rt.xbsl.api.IMetaObject

/**
 * Метаобъект служебного типа отображения блокировок: Владелец, Использование и ВСтроку.
 */
@Suppress("UNCHECKED_CAST")
class DescriptionMetaObject<R, O>(private val descriptor: LockDescriptor<R, O>) : IMetaObject, ICompileTimeMetaObject {

    override val qNames =
        QNames(QName("LockDescription", "LockDescription"), QName("ОписаниеБлокировки", "ОписаниеБлокировки"))

    /**
     * The receiver is cast unchecked to R; for LockInfo("Session A", true) the test reads "Session
     * A" and true.
     */
    override fun getProperty(receiver: Any?, name: String, process: IBslProcess): Any? = when (name) {
        "Owner", "Владелец" -> descriptor.getOwner(receiver as R)
        "Use", "Использование" -> descriptor.isLocked(receiver as R)
        else -> super.getProperty(receiver, name, process)
    }

    override fun callMethod(receiver: Any?, name: String, params: Array<out Any?>, process: IBslProcess): Any? =
        when (name) {
            "ToString", "ВСтроку" -> descriptor.describe(receiver as R, process)
            else -> super.callMethod(receiver, name, params, process)
        }
}
