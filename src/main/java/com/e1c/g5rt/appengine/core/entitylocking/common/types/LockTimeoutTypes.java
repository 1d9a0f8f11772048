package com.e1c.g5rt.appengine.core.entitylocking.common.types;

import com.e1c.g5rt.types.IG5Type;

/**
 * Тип исключения истечения времени ожидания блокировки.
 */
public final class LockTimeoutTypes {
    public static final IG5Type LOCK_TIMEOUT_EXCEPTION_TYPE = new IG5Type() {
    };

    private LockTimeoutTypes() {
    }
}
