package com.e1c.g5rt.appengine.core.entitylocking.common

/**
 * Режим настраиваемой блокировки.
 */
enum class DataLockMode {
    SHARED,
    EXCLUSIVE
}
