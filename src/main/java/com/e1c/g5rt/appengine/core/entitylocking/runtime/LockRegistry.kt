package com.e1c.g5rt.appengine.core.entitylocking.runtime

import com.e1c.g5rt.appengine.core.entitylocking.common.rtmetadata.LockSpaceDefinition

/**
 * Реестр пространств блокировки приложения и установленных блокировок с их владельцами.
 */
class LockRegistry(private val lockSpaces: Map<String, LockSpaceDefinition>) {

    internal val granted = mutableListOf<Pair<Any, DataLock>>()

    fun getLockSpace(name: String) = lockSpaces[name] ?: throw IllegalArgumentException("Unknown lock space: $name")
}
