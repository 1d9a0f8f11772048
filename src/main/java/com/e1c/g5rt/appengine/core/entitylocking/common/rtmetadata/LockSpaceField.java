package com.e1c.g5rt.appengine.core.entitylocking.common.rtmetadata;

import com.e1c.g5rt.utils.common.QNames;

/**
 * Поле пространства блокировки.
 */
public record LockSpaceField(QNames name) {
}
