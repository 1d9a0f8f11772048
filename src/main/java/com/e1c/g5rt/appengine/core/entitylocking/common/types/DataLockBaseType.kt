package com.e1c.g5rt.appengine.core.entitylocking.common.types

import com.e1c.g5rt.types.G5TypeSpec

/**
 * Общий тип настраиваемых блокировок.
 */
object DataLockBaseType : G5TypeSpec
