package com.e1c.g5rt.appengine.core.entitylocking.runtime

import com.e1c.g5rt.utils.common.QNames

/**
 * Поле настраиваемой блокировки; значение `null` — поле не задано.
 */
data class DataLockField(val qNames: QNames, val value: Any?)
