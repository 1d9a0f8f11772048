package com.e1c.g5rt.appengine.core.entitylocking.common.rtmetadata

/**
 * Рантайм модель пространства блокировки сущности.
 */
class LockSpaceDefinition(private val fields: List<LockSpaceField>) {

    fun fields() = fields

    companion object {
        /**
         * Путь описания пространства блокировки в рантайм метаданных.
         */
        @JvmStatic
        fun lockSpacePath(scopeName: String, lockSpaceName: String) = "$scopeName/LockSpaces/$lockSpaceName"
    }
}
