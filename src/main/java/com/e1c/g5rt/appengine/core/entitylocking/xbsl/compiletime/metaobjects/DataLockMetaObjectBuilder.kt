/*
 * Lists, for one lock space, the members scripts see on its lock type: a read-only property for
 * each field, a ToString/ВСтроку method and one constructor. Each member is paired with a Marker
 * so the consumer of these maps can tell field properties, the text method and the constructor
 * apart.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects

import com.e1c.g5rt.appengine.core.bsl.runtime.util.IMetaObjectBuilder
import com.e1c.g5rt.appengine.core.entitylocking.common.LockSpaceNames
import com.e1c.g5rt.appengine.core.entitylocking.common.rtmetadata.LockSpaceDefinition
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLockType
import com.e1c.g5rt.utils.common.QName
import com.e1c.g5rt.utils.common.QNames
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaMethod
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaProperty
import com.e1c.g5rt.xbsl.api.IParameterCollection

/**
 * Построитель метаобъекта типа блокировки пространства [lockSpace]: поля, ВСтроку и конструктор.
 */
class DataLockMetaObjectBuilder(
    type: DataLockType,
    private val lockSpace: LockSpaceDefinition
) : IMetaObjectBuilder<DataLockType, DataLockMetaObjectBuilder.Marker> {

    /**
     * Виды членов метаобъекта.
     */
    enum class Marker { FIELD_PROPERTY, TO_STRING_METHOD, ALL_FIELDS_CONSTRUCTOR }

    /**
     * For entity Orders and space ByWarehouse this pairs ByWarehouse with Orders.ByWarehouse, and
     * the English and Russian entries get the same pair.
     */
    override val qNames: QNames =
        LockSpaceNames.getLockSpaceName(type.entityDescriptor.qualifiedName, type.lockSpaceName).let {
            QNames(QName(type.lockSpaceName, it), QName(type.lockSpaceName, it))
        }

    /**
     * Names and order come from the lock space, so each property answers to the field names in
     * runtime metadata; each property object is new, so no two fields merge as map keys.
     */
    override fun properties(): Map<ICompileTimeMetaProperty, Marker> = lockSpace.fields().associate { field ->
        object : ICompileTimeMetaProperty {
            override val qNames = field.name()
        } to Marker.FIELD_PROPERTY
    }

    override fun methods(): Map<ICompileTimeMetaMethod, Marker> = mapOf(
        object : ICompileTimeMetaMethod {
            override val qNames = QNames(QName("ToString", "ToString"), QName("ВСтроку", "ВСтроку"))

            // Points back to this builder, so the method belongs to this lock type's meta object.
            override fun owner(): ICompileTimeMetaObject = this@DataLockMetaObjectBuilder
        } to Marker.TO_STRING_METHOD
    )

    override fun constructors(): Map<IParameterCollection, Marker> = mapOf(
        object : IParameterCollection {
            // Mode comes first, then the fields in lock space order: for Warehouse and Item that
            // is (Mode, Warehouse, Item). DataLock pairs the field values with the fields by this
            // index order.
            override val parameters = listOf(QNames(QName("Mode", "Mode"), QName("Режим", "Режим"))) +
                lockSpace.fields().map { it.name() }
        } to Marker.ALL_FIELDS_CONSTRUCTOR
    )
}
