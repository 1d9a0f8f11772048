package com.e1c.g5rt.appengine.core.entitylocking.runtime

import com.e1c.g5rt.appengine.core.entitylocking.common.DataLockMode
import com.e1c.g5rt.appengine.core.entitylocking.common.rtmetadata.LockSpaceDefinition
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLockType
import com.e1c.g5rt.utils.common.QName

/**
 * Настраиваемая блокировка пространства блокировки: режим и значения полей.
 */
class DataLock(
    val type: DataLockType,
    val lockSpace: LockSpaceDefinition,
    private val mode: DataLockMode,
    values: Array<Any?>
) {
    val fields = lockSpace.fields().mapIndexed { i, field -> DataLockField(field.name(), values[i]) }

    fun mode() = mode

    fun getFieldValue(name: QName) = fields.first { it.qNames.en() == name }.value

    /**
     * Блокировки одного пространства конфликтуют, если хотя бы одна исключительная и совпадают
     * значения всех полей, заданных в обеих.
     */
    fun conflictsWith(other: DataLock) =
        lockSpace === other.lockSpace &&
            (mode == DataLockMode.EXCLUSIVE || other.mode == DataLockMode.EXCLUSIVE) &&
            fields.zip(other.fields).all { (a, b) -> a.value == null || b.value == null || a.value == b.value }
}
