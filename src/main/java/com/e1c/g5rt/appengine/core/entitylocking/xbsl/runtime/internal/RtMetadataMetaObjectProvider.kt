/*
 * Maps lock-related type specs to metaobjects and turns lock exceptions into BSL exceptions.
 * createMetaObject gives the three fixed service types adapters backed by singleton objects: the
 * formatter, the accessor and the mode reader. Each DataLockType instead gets a factory built from
 * the type and its lock space definition, which is loaded from runtime metadata through
 * mdProvider. getMetaObjectWithoutModuleMethods reuses createMetaObject and casts the result.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.internal

import com.e1c.g5rt.appengine.core.bsl.runtime.spi.MetaObjectSpi
import com.e1c.g5rt.appengine.core.entitylocking.common.rtmetadata.LockSpaceDefinition
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLockBaseType
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLockType
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLocksType
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockDescriptionType
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.DataLockMetaObjectBuilder
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.DataLockBaseMetaObject
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.DataLocksMetaObject
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.compiletime.metaobjects.std.DescriptionMetaObject
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.DeadlockBslException
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.LockTimeoutBslException
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.metaobjects.DataLockMetaObjectFactory
import com.e1c.g5rt.appengine.core.lock.espi.DeadlockException
import com.e1c.g5rt.appengine.core.lock.espi.LockTimeoutException
import com.e1c.g5rt.appengine.core.rtmetadata.api.IRtMetadataProvider
import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.xbsl.api.BslException
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.ICompileEnvironment
import com.e1c.g5rt.xbsl.api.ICompileTimeMetaObject
import com.e1c.g5rt.xbsl.api.IMetaObject

/**
 * Фабрика [MetaObjectSpi] на основе RT метаданных.
 *
 * @constructor Создает экземпляр класса.
 *
 * @param mdProvider Поставщик рантайм моделей метаданных.
 */
class RtMetadataMetaObjectProvider(
    private val mdProvider: IRtMetadataProvider
) : MetaObjectSpi {

    /**
     * The first three branches compare the spec by equality with fixed type values; the last
     * matches any DataLockType instance. The first matching branch wins, and unknown specs yield
     * null. A DataLockType reads its lock space from mdProvider on every call, using a path built
     * from the scope's native platform name and the lock space name.
     */
    override fun createMetaObject(type: G5TypeSpec, env: ICompileEnvironment): IMetaObject? =
        when (type) {
            // Служебный тип отображения блокировок
            LockDescriptionType.TYPE ->
                DescriptionMetaObject(LockDescriptionFormatter)
            // Служебный тип установки блокировок
            DataLocksType.TYPE ->
                DataLocksMetaObject(DataLocksAccessor)
            // Общий тип блокировки
            DataLockBaseType ->
                DataLockBaseMetaObject(DataLockModeProperty)
            // Типы блокировок выбранного пространства
            is DataLockType ->
                DataLockMetaObjectFactory(DataLockMetaObjectBuilder(type, findLockSpace(type)))
            else -> null
        }

    /**
     * Найти пространство блокировки для типа [spec] среди рантайм метаданных.
     *
     * @return Соответствующее пространство блокировки.
     */
    private fun findLockSpace(spec: DataLockType): LockSpaceDefinition =
        mdProvider.getRtMetadata(
            LockSpaceDefinition.lockSpacePath(spec.scope().nativePlatformName(), spec.lockSpaceName()),
            LockSpaceDefinition::class.java
        )

    /**
     * Translates only LockTimeoutException and DeadlockException, each with its localized message.
     * The original exception goes in as the second constructor argument. Every other runtime
     * exception yields null.
     */
    override fun wrapException(exception: RuntimeException, process: IBslProcess): BslException? =
        when (exception) {
            is LockTimeoutException ->
                // Не удалось получить блокировку объекта за отведенное время
                LockTimeoutBslException(IMessageList.messages.lock_timeout_error(), exception)
            is DeadlockException ->
                // Обнаружена взаимная блокировка
                DeadlockBslException(IMessageList.messages.deadlock_error(), exception)
            else -> null
        }

    /**
     * The cast targets a nullable type, so a null result passes through unchanged. A non-null
     * metaobject that does not implement ICompileTimeMetaObject would throw ClassCastException
     * here.
     */
    override fun getMetaObjectWithoutModuleMethods(spec: G5TypeSpec, environment: ICompileEnvironment): ICompileTimeMetaObject? =
        createMetaObject(spec, environment) as ICompileTimeMetaObject?
}
