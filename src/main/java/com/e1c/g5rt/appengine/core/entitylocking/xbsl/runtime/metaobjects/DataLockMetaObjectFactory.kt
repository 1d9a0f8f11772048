/*
 * Builds the runtime meta object for data lock types by turning each compile-time member that the
 * builder tags with a marker into a runtime proxy over a DataLock. A field property becomes a
 * read-only getter that finds the matching field on the lock. The to-string method prints the
 * owner name and the fields that hold values. The all-fields constructor resolves the lock space
 * definition through the process's LockRegistry and checks each supplied value against the facets
 * of the matching entity structure field before creating the DataLock. A marker that does not fit
 * the member kind throws IllegalStateException.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.metaobjects

import com.e1c.g5rt.appengine.core.bsl.runtime.util.AbstractMetaObjectFactory
import com.e1c.g5rt.appengine.core.entitylocking.common.DataLockMode
import com.e1c.g5rt.appengine.core.entitylocking.common.LockSpaceNames
import com.e1c.g5rt.appengine.core.entitylocking.common.rtmetadata.LockSpaceField
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLockType
import com.e1c.g5rt.appengine.core.entitylocking.runtime.DataLock
import com.e1c.g5rt.appengine.core.entitylocking.runtime.DataLockField
import com.e1c.g5rt.appengine.core.entitylocking.runtime.LockRegistry
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.DataLockMetaObjectBuilder
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.DataLockMetaObjectBuilder.Marker.ALL_FIELDS_CONSTRUCTOR
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.DataLockMetaObjectBuilder.Marker.FIELD_PROPERTY
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.DataLockMetaObjectBuilder.Marker.TO_STRING_METHOD
import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.facets.FacetViolationsException
import com.e1c.g5rt.types.facets.IValueFacet
import com.e1c.g5rt.types.struct.IG5StructuralType
import com.e1c.g5rt.types.struct.exceptions.FieldFacetsViolationsException
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty
import com.e1c.g5rt.xbsl.api.IParameterCollection
import com.e1c.g5rt.xbsl.api.Skipped
import com.e1c.g5rt.xbsl.api.proxy.CtToRtMetaCtorProxy
import com.e1c.g5rt.xbsl.api.proxy.CtToRtMetaMethodProxy
import com.e1c.g5rt.xbsl.api.proxy.CtToRtReadonlyMetaPropertyProxy

class DataLockMetaObjectFactory(
    builder: DataLockMetaObjectBuilder
) : AbstractMetaObjectFactory<DataLockType, DataLockMetaObjectBuilder.Marker, DataLock>(builder) {

    override fun processProperty(
        property: ICompileTimeMetaProperty,
        marker: DataLockMetaObjectBuilder.Marker
    ) {
        when (marker) {
            FIELD_PROPERTY -> {
                addProperty(LockSpaceFieldProperty(property))
            }

            else -> throw IllegalStateException()
        }
    }

    override fun processMethod(
        method: ICompileTimeMetaMethod,
        marker: DataLockMetaObjectBuilder.Marker
    ) {
        when (marker) {
            TO_STRING_METHOD -> {
                addMethod(LockSpaceToStringMethod(method))
            }

            else -> throw IllegalStateException()
        }
    }

    override fun processConstructor(
        constructor: IParameterCollection,
        marker: DataLockMetaObjectBuilder.Marker
    ) {
        when (marker) {
            ALL_FIELDS_CONSTRUCTOR -> {
                addConstructor(LockSpaceConstructor(constructor))
            }

            else -> throw IllegalStateException()
        }
    }

    private class LockSpaceFieldProperty(
        ctProperty: ICompileTimeMetaProperty
    ) : CtToRtReadonlyMetaPropertyProxy<DataLock>(ctProperty) {

        /**
         * single requires exactly one field on the lock whose qNames equal this property's; it
         * throws if there are none or more than one.
         */
        override fun get(
            receiver: DataLock,
            bslProcess: IBslProcess
        ): DataLockField = receiver.fields.single { it.qNames == qNames }
    }

    private class LockSpaceConstructor(
        ctConstructor: IParameterCollection
    ) : CtToRtMetaCtorProxy(ctConstructor) {

        override fun invoke(
            type: IG5Type,
            params: Array<out Any?>,
            bslProcess: IBslProcess
        ): DataLock {
            // require throws IllegalArgumentException when the constructor is invoked for a type
            // other than DataLockType.
            require(type is DataLockType)

            val lockRegistry = bslProcess.getService(LockRegistry::class.java)
            // The registry key combines the entity's qualified name with the type's lock space
            // name, so both must match a registered lock space.
            val qName = LockSpaceNames.getLockSpaceName(type.entityDescriptor.qualifiedName, type.lockSpaceName)
            val lsDefinition = lockRegistry.getLockSpace(qName)

            // params: lock mode followed by one value per lock space field
            require(params.size == lsDefinition.fields().size + 1)

            // For a space with two fields, params has three items: params[0] is the mode, and
            // params[1] and params[2] go to fields()[0] and fields()[1].
            val mode = params[0] as DataLockMode
            // An argument identical to Skipped.INSTANCE leaves its slot null and bypasses facet
            // checks through the labelled return. For example, [mode, Skipped, 5] yields [null, 5
            // after facets].
            val nonSkippedParams = Array<Any?>(lsDefinition.fields().size) { i ->
                val param = params[i + 1].takeUnless { it === Skipped.INSTANCE }
                    ?: return@Array null

                applyFieldFacets(bslProcess, type, lsDefinition.fields()[i], param)
            }

            return DataLock(type, lsDefinition, mode, nonSkippedParams)
        }

        private fun applyFieldFacets(
            bslProcess: IBslProcess,
            type: DataLockType,
            field: LockSpaceField,
            value: Any
        ): Any {
            // The cast throws ClassCastException if the entity's structural type is not an
            // IG5StructuralType. The layout field is looked up by the lock space field's name, so
            // each lock space field needs a same-named entity structure field.
            val structureType = type.entityDescriptor.structuralType as IG5StructuralType
            val structureField = bslProcess
                .getService(IStructureLayoutExProvider::class.java)
                .getLayout(structureType)
                .getField(field.name())

            // The value returned by the facets, not the raw argument, is what gets stored in the
            // lock. A facet violation is rethrown as FieldFacetsViolationsException carrying the
            // structure field, so the error identifies which field failed.
            return try {
                IValueFacet.applyFacets(value, structureField.primaryFacets())
            } catch (e: FacetViolationsException) {
                throw FieldFacetsViolationsException(structureField, e.violations)
            }
        }
    }

    private class LockSpaceToStringMethod(
        ctMethod: ICompileTimeMetaMethod
    ) : CtToRtMetaMethodProxy<DataLock>(ctMethod) {

        override fun invoke(
            receiver: DataLock,
            params: Array<out Any?>,
            bslProcess: IBslProcess
        ): String = buildString {
            // Only fields with a non-null value are listed, so skipped fields are left out. Each
            // is written as its English name and the process's string form of the value, joined by
            // the default ", ". For example, A = 1 with B unset prints "A = 1" inside the
            // parentheses.
            append(owner().qNames.en().fullName)
            append('(')
            append(
                receiver
                    .lockSpace
                    .fields()
                    .asSequence()
                    .map { it to receiver.getFieldValue(it.name().en()) }
                    .filterNot { it.second == null }
                    .joinToString {
                        "${it.first.name().en().name} = " + bslProcess.toString(it.second)
                    }
            )
            append(')')
        }
    }
}
