/*
 * Wraps a deadlock failure as a BslException that keeps the given message and cause and reports
 * the deadlock exception type as its type.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime;

import com.e1c.g5rt.appengine.core.entitylocking.common.types.DeadlockTypes;
import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.xbsl.api.BslException;

public final class DeadlockBslException extends BslException {

    public DeadlockBslException(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public IG5Type getG5Type() {
        return DeadlockTypes.DEADLOCK_EXCEPTION_TYPE;
    }
}
