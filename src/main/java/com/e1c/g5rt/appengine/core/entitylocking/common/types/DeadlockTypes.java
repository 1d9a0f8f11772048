/*
 * Holds the G5 type that a deadlock error carries once wrapped for scripts; no instances can be
 * made.
 */
package com.e1c.g5rt.appengine.core.entitylocking.common.types;

import com.e1c.g5rt.types.IG5Type;

/**
 * Тип исключения взаимной блокировки.
 */
public final class DeadlockTypes {
    public static final IG5Type DEADLOCK_EXCEPTION_TYPE = new IG5Type() {
    };

    private DeadlockTypes() {
    }
}
