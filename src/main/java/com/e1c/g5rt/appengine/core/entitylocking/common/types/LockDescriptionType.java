/*
 * Holds one type spec under which the meta object describing a lock's owner and use is looked up;
 * no instances can be made.
 */
package com.e1c.g5rt.appengine.core.entitylocking.common.types;

import com.e1c.g5rt.types.G5TypeSpec;

/**
 * Служебный тип отображения блокировок.
 */
public final class LockDescriptionType {
    public static final G5TypeSpec TYPE = new G5TypeSpec() {
    };

    private LockDescriptionType() {
    }
}
