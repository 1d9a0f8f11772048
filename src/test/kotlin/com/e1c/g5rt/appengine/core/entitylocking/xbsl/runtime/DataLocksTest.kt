/*
 * Drives the Orders application's server provider end to end. Locks of space ByWarehouse, with
 * fields Warehouse and Item, are built, read and printed through meta objects and set through Lock
 * by sessions A and B, whose owners differ. JUnit makes a new instance per test, so each test
 * starts with a new application and an empty lock registry. Lock engine errors are checked as
 * wrapException returns them.
 */
package com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime

import com.e1c.g5rt.appengine.core.entitylocking.common.DataLockMode.EXCLUSIVE
import com.e1c.g5rt.appengine.core.entitylocking.common.DataLockMode.SHARED
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLockBaseType
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DataLocksType
import com.e1c.g5rt.appengine.core.entitylocking.common.types.DeadlockTypes
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockDescriptionType
import com.e1c.g5rt.appengine.core.entitylocking.common.types.LockTimeoutTypes
import com.e1c.g5rt.appengine.core.entitylocking.runtime.DataLock
import com.e1c.g5rt.appengine.core.entitylocking.runtime.DataLockField
import com.e1c.g5rt.appengine.core.entitylocking.runtime.LockInfo
import com.e1c.g5rt.appengine.core.entitylocking.xbsl.runtime.internal.RtMetadataMetaObjectProvider
import com.e1c.g5rt.appengine.core.lock.espi.DeadlockException
import com.e1c.g5rt.appengine.core.lock.espi.LockTimeoutException
import com.e1c.g5rt.appengine.core.mdd.common.environments.Environments
import com.e1c.g5rt.host.OrdersApplication
import com.e1c.g5rt.types.G5TypeSpec
import com.e1c.g5rt.types.collections.impl.G5ReadableArray
import com.e1c.g5rt.types.struct.exceptions.FieldFacetsViolationsException
import com.e1c.g5rt.xbsl.api.IBslProcess
import com.e1c.g5rt.xbsl.api.Skipped
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class DataLocksTest {
    private val app = OrdersApplication()
    private val provider = app.provider(Environments.SERVER)!!
    private val a = app.session("Session A")
    private val b = app.session("Session B")
    private val lockMeta = provider.createMetaObject(app.lockType, app.env)!!
    private val dataLocks = provider.createMetaObject(DataLocksType.TYPE, app.env)!!

    /**
     * Always constructs in session A; Skipped for the item leaves that field unset, with a null
     * value.
     */
    private fun lock(mode: Any, warehouse: Any, item: Any = Skipped.INSTANCE) =
        lockMeta.construct(app.lockType, arrayOf(mode, warehouse, item), a) as DataLock

    /**
     * Passes the locks as one collection, so each call takes the collection branch of Lock; the
     * receiver is null because no lock object is needed.
     */
    private fun set(session: IBslProcess, vararg locks: DataLock) =
        dataLocks.callMethod(null, "Lock", arrayOf(G5ReadableArray.wrapItems(DataLockBaseType, locks.toList())), session)

    @Test
    fun `the provider is given on the server only`() {
        assertInstanceOf(RtMetadataMetaObjectProvider::class.java, provider)
        assertNull(app.provider(Environments.CLIENT))
    }

    @Test
    fun `a lock is built from its mode and field values, a skipped field left unset`() {
        val lock = lock(EXCLUSIVE, "Main")
        assertEquals(EXCLUSIVE, lock.mode())
        assertEquals(listOf("Main", null), lock.fields.map { it.value })
    }

    @Test
    fun `the constructor refuses a wrong argument count and a value that breaks a field facet`() {
        // Two arguments are refused where Mode plus two fields need three; "North warehouse" has
        // 15 characters, over the application's 10-character facet on Warehouse, and the message
        // starts with the field name.
        assertThrows<IllegalArgumentException> { lockMeta.construct(app.lockType, arrayOf(EXCLUSIVE, "Main"), a) }
        val error = assertThrows<FieldFacetsViolationsException> { lock(EXCLUSIVE, "North warehouse") }
        assertEquals("Warehouse", error.message!!.substringBefore(':'))
    }

    @Test
    fun `a field is read by either language's name`() {
        val lock = lock(SHARED, "Main", "Chair")
        // The property yields the whole DataLockField, names and value, not the bare value.
        assertEquals(DataLockField(app.item, "Chair"), lockMeta.getProperty(lock, "Item", a))
        assertEquals(DataLockField(app.warehouse, "Main"), lockMeta.getProperty(lock, "Склад", a))
    }

    @Test
    fun `ToString prints the set fields`() {
        // The unset Item is left out of the text rather than printed as null.
        assertEquals("Orders.ByWarehouse(Warehouse = Main, Item = Chair)", lockMeta.callMethod(lock(SHARED, "Main", "Chair"), "ToString", arrayOf(), a))
        assertEquals("Orders.ByWarehouse(Warehouse = Main)", lockMeta.callMethod(lock(SHARED, "Main"), "ВСтроку", arrayOf(), a))
    }

    @Test
    fun `the mode is read through the common lock type`() {
        assertEquals(SHARED, provider.createMetaObject(DataLockBaseType, app.env)!!.getProperty(lock(SHARED, "Main"), "Режим", a))
    }

    @Test
    fun `Lock sets one lock or all of a collection, and a conflict with another session sets nothing`() {
        // A single lock, not wrapped in a collection, takes the single-item branch.
        dataLocks.callMethod(null, "Заблокировать", arrayOf(lock(EXCLUSIVE, "Main")), a)
        // B's second lock conflicts with A's: both are on Main, A's is exclusive, and A's unset
        // Item matches Chair. B's North lock must not be recorded either, or A's exclusive North
        // on the next line would conflict with it and throw.
        assertThrows<LockTimeoutException> { set(b, lock(EXCLUSIVE, "North"), lock(SHARED, "Main", "Chair")) }
        set(a, lock(EXCLUSIVE, "North"))
    }

    @Test
    fun `compatible locks pass and an unset field conflicts with a set one`() {
        set(a, lock(SHARED, "Main", "Chair"))
        set(b, lock(SHARED, "Main", "Chair"))
        set(b, lock(EXCLUSIVE, "North", "Chair"))
        set(a, lock(EXCLUSIVE, "South"))
        set(a, lock(EXCLUSIVE, "South", "Desk"))
        // The two shared Main/Chair locks coexist, B's exclusive North differs in Warehouse, and
        // A's second South lock passes beside A's first. B's shared South/Desk then meets A's
        // exclusive South, whose unset Item matches Desk, so it fails.
        assertThrows<LockTimeoutException> { set(b, lock(SHARED, "South", "Desk")) }
    }

    @Test
    fun `a lock is described by its owner and use`() {
        val description = provider.createMetaObject(LockDescriptionType.TYPE, app.env)!!
        // The description works on a LockInfo directly; no lock needs to be held.
        val info = LockInfo("Session A", true)
        assertEquals("Session A", description.getProperty(info, "Владелец", a))
        assertEquals(true, description.getProperty(info, "Use", a))
        assertEquals("Session A, Use: true", description.callMethod(info, "ToString", arrayOf(), a))
    }

    @Test
    fun `a lock timeout reaches scripts as a lock timeout exception`() {
        val cause = LockTimeoutException("busy")
        val error = provider.wrapException(cause, a)
        assertInstanceOf(LockTimeoutBslException::class.java, error)
        // The message is fixed rather than the cause's "busy", while the original exception stays
        // reachable as the cause.
        assertEquals("Не удалось получить блокировку объекта за отведенное время", error!!.message)
        assertSame(LockTimeoutTypes.LOCK_TIMEOUT_EXCEPTION_TYPE, error.getG5Type())
        assertSame(cause, error.cause)
    }

    @Test
    fun `a deadlock becomes a deadlock exception and other errors are not wrapped`() {
        val error = provider.wrapException(DeadlockException("cycle"), a)!!
        assertInstanceOf(DeadlockBslException::class.java, error)
        assertEquals("Обнаружена взаимная блокировка", error.message)
        assertSame(DeadlockTypes.DEADLOCK_EXCEPTION_TYPE, error.getG5Type())
        // An unrelated error is not translated and comes back as null.
        assertNull(provider.wrapException(IllegalStateException(), a))
    }

    @Test
    fun `the compile-time view names the lock type, and an unknown type has none`() {
        // The English full name joins entity and lock space as the builder does; a type spec the
        // provider does not know gives null.
        assertEquals("Orders.ByWarehouse", provider.getMetaObjectWithoutModuleMethods(app.lockType, app.env)!!.qNames.en().fullName)
        assertNull(provider.getMetaObjectWithoutModuleMethods(object : G5TypeSpec {}, app.env))
    }
}
