/*
 * Names a lock type by its entity descriptor and lock space name; scope() returns the same
 * descriptor as entityDescriptor().
 */
package com.e1c.g5rt.appengine.core.entitylocking.common.types;

import com.e1c.g5rt.appengine.core.rtmetadata.api.EntityDescriptor;
import com.e1c.g5rt.types.G5TypeSpec;

/**
 * Тип блокировки пространства блокировки сущности.
 */
public record DataLockType(EntityDescriptor entityDescriptor, String lockSpaceName) implements G5TypeSpec {

    public EntityDescriptor scope() {
        return entityDescriptor;
    }
}
