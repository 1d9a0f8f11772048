// Stand-in for the host program: its process, its runtime metadata, one application and a short example
// that loads the plug-in the way the host does and runs each job through the provider's meta objects.
package com.e1c.g5rt.host

import com.e1c.g5rt.appengine.core.bsl.runtime.spi.EntityLockSpi
import com.e1c.g5rt.appengine.core.entitylocking.common.DataLockMode
import com.e1c.g5rt.appengine.core.entitylocking.common.LockSpaceNames
import com.e1c.g5rt.appengine.core.entitylocking.common.rtmetadata.LockSpaceDefinition
import com.e1c.g5rt.appengine.core.entitylocking.common.rtmetadata.LockSpaceField
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLockBaseType
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLockType
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLocksType
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockDescriptionType
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockTimeoutTypes
import com.e1c.g5rt.appengine.core.entitylocking.runtime.EntityLockManager
import com.e1c.g5rt.appengine.core.entitylocking.runtime.LockInfo
import com.e1c.g5rt.appengine.core.entitylocking.runtime.LockRegistry
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.component.EntityLockingSpiFactory
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.component.LockManagerSpiFactory
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.internal.RuntimeInternalFactory
import com.e1c.g5rt.appengine.core.mdd.common.environments.Environments
import com.e1c.g5rt.appengine.core.rtmetadata.api.EntityDescriptor
import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider
import com.e1c.g5rt.types.collections.impl.G5ReadableArray
import com.e1c.g5rt.types.facets.IValueFacet
import com.e1c.g5rt.types.struct.IG5StructuralType
import com.e1c.g5rt.types.struct.exceptions.FieldFacetsViolationsException
import com.e1c.g5rt.types.struct.layout.IStructureLayoutExProvider
import com.e1c.g5rt.types.struct.layout.StructureField
import com.e1c.g5rt.types.struct.layout.StructureLayout
import com.e1c.g5rt.utils.common.QName
import com.e1c.g5rt.utils.common.QNames
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.ICompileEnvironment
import com.e1c.g5rt.xbsl.api.Skipped

/** A script process: services from the plug-in's SPI map, else from the host's own. */
class HostProcess(private val spis: Map<Class<*>, EntityLockSpi>, private val services: Map<Class<*>, Any>) :
    IBslProcess {
    override fun <T> getService(type: Class<T>): T = type.cast(spis[type]?.service() ?: services.getValue(type))

    override fun toString(value: Any?) = value?.toString() ?: ""
}

/** Runtime metadata by path. */
class MapMetadataProvider(private val metadata: Map<String, Any>) : IRtMetadataProvider {
    override fun <T> getRtMetadata(path: String, type: Class<T>): T = type.cast(metadata.getValue(path))
}

/** The application: entity Orders with lock space ByWarehouse, its lock registry and sessions. */
class OrdersApplication {
    val env = object : ICompileEnvironment {}
    val warehouse = QNames(QName("Warehouse", "Warehouse"), QName("Склад", "Склад"))
    val item = QNames(QName("Item", "Item"), QName("Товар", "Товар"))
    val entity = EntityDescriptor("Orders", object : IG5StructuralType {})
    val lockType = DataLockType(entity, "ByWarehouse")
    private val lockSpace = LockSpaceDefinition(listOf(LockSpaceField(warehouse), LockSpaceField(item)))
    private val registry = LockRegistry(mapOf(LockSpaceNames.getLockSpaceName(entity.qualifiedName, lockType.lockSpaceName) to lockSpace))
    private val shortText = IValueFacet { if (it is String && it.length > 10) "longer than 10 characters: $it" else null }
    private val layout = StructureLayout(listOf(StructureField(warehouse, listOf(shortText)), StructureField(item, listOf())))
    private val metadata =
        MapMetadataProvider(mapOf(LockSpaceDefinition.lockSpacePath(entity.nativePlatformName(), lockType.lockSpaceName) to lockSpace))

    fun provider(env: IEnvironmentType) = RuntimeInternalFactory.getInstance().get().createProvider(env) { metadata }

    fun session(owner: Any): IBslProcess {
        val manager = EntityLockManager(owner, registry)
        return HostProcess(
            mapOf(
                EntityLockManager::class.java to EntityLockingSpiFactory.create { manager }.get(),
                LockRegistry::class.java to LockManagerSpiFactory.create { registry }.get()
            ),
            mapOf(IStructureLayoutExProvider::class.java to IStructureLayoutExProvider { layout })
        )
    }
}

fun main() {
    val app = OrdersApplication()
    println("Client provider: ${app.provider(Environments.CLIENT)}")
    val provider = app.provider(Environments.SERVER)!!
    val sessionA = app.session("Session A")
    val sessionB = app.session("Session B")
    val lockMeta = provider.createMetaObject(app.lockType, app.env)!!
    val lock = lockMeta.construct(app.lockType, arrayOf<Any>(DataLockMode.EXCLUSIVE, "Main", Skipped.INSTANCE), sessionA)
    println("Lock: ${lockMeta.callMethod(lock, "ВСтроку", arrayOf(), sessionA)}")
    println("Склад: ${lockMeta.getProperty(lock, "Склад", sessionA)}")
    println("Mode: ${provider.createMetaObject(DataLockBaseType, app.env)!!.getProperty(lock, "Mode", sessionA)}")
    val dataLocks = provider.createMetaObject(DataLocksType.TYPE, app.env)!!
    dataLocks.callMethod(null, "Lock", arrayOf(lock), sessionA)
    println("Session A set the lock")
    val shared = lockMeta.construct(app.lockType, arrayOf<Any>(DataLockMode.SHARED, "Main", "Chair"), sessionB)
    try {
        dataLocks.callMethod(null, "Заблокировать", arrayOf(G5ReadableArray.wrapItems(DataLockBaseType, listOf(shared))), sessionB)
    } catch (e: RuntimeException) {
        val error = provider.wrapException(e, sessionB)!!
        println("Session B: ${error.message} (lock timeout type: ${error.getG5Type() == LockTimeoutTypes.LOCK_TIMEOUT_EXCEPTION_TYPE})")
    }
    try {
        lockMeta.construct(app.lockType, arrayOf<Any>(DataLockMode.SHARED, "North warehouse", "Chair"), sessionA)
    } catch (e: FieldFacetsViolationsException) {
        println("Facet error: ${e.message}")
    }
    val description = provider.createMetaObject(LockDescriptionType.TYPE, app.env)!!
    println("Description: ${description.callMethod(LockInfo("Session A", true), "ВСтроку", arrayOf(), sessionA)}")
    println("Compile-time view: ${provider.getMetaObjectWithoutModuleMethods(app.lockType, app.env)!!.qNames.en().fullName}")
}
