/*
 * Describes a LockInfo for display. The owner and the usage flag are read straight from LockInfo,
 * and describe joins both into one text line.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.internal

import com.e1c.g5rt.appengine.core.entitylocking.runtime.LockInfo
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.LockDescriptor
import com.e1c.g5rt.utils.common.Term
import com.e1c.g5rt.xbsl.api.IBslProcess

/**
 * Формат вывода набора настраиваемых блокировок [LockInfo].
 */
internal object LockDescriptionFormatter : LockDescriptor<LockInfo, Any> {

    /**
     * Термин "Использование" для вывода состояния блокировки.
     */
    private val useTerm = Term.term("Use", "Использование")!!

    override fun getOwner(receiver: LockInfo) = receiver.owner()

    /**
     * The descriptor's locked state is exactly LockInfo.isUsed().
     */
    override fun isLocked(receiver: LockInfo) = receiver.isUsed()

    /**
     * Builds the text "<owner>, <term>: <flag>". The term comes from useTerm.en(), and both values
     * pass through process.toString, so how they render depends on the process.
     */
    override fun describe(receiver: LockInfo, process: IBslProcess) =
        process.toString(getOwner(receiver)) + ", " + useTerm.en() + ": " + process.toString(isLocked(receiver))
}
