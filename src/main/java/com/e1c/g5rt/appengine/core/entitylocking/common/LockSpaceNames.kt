package com.e1c.g5rt.appengine.core.entitylocking.common

/**
 * Имена пространств блокировки.
 */
object LockSpaceNames {

    /**
     * Полное имя пространства блокировки сущности: `<сущность>.<пространство>`.
     */
    fun getLockSpaceName(entityName: String, lockSpaceName: String) = "$entityName.$lockSpaceName"
}
