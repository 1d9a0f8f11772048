/*
 * Wraps a lock timeout as a BslException that keeps the given message and cause and reports the
 * lock-timeout exception type, so handlers can tell it apart from other failures.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime;

import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockTimeoutTypes;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.BslException;

public final class LockTimeoutBslException extends BslException {

    public LockTimeoutBslException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public IG5Type getG5Type() {
        return LockTimeoutTypes.LOCK_TIMEOUT_EXCEPTION_TYPE;
    }
}
