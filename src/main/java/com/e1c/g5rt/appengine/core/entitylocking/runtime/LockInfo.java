package com.e1c.g5rt.appengine.core.entitylocking.runtime;

/**
 * Сведения о блокировке: владелец и признак использования.
 */
public record LockInfo(Object owner, boolean isUsed) {
}
