// Stand-in for the host's script runtime API: process, meta objects and script exceptions.
package com.e1c.g5rt.xbsl.api

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.utils.common.QNames

abstract class BslException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    abstract fun getG5Type(): IG5Type
}

interface IBslProcess {
    fun <T> getService(type: Class<T>): T

    fun toString(value: Any?): String
}

interface ICompileEnvironment

/** A type's members at run time; a member it lacks is an error. */
interface IMetaObject {
    fun getProperty(receiver: Any?, name: String, process: IBslProcess): Any? =
        throw IllegalArgumentException("Unknown property: $name")

    fun callMethod(receiver: Any?, name: String, params: Array<out Any?>, process: IBslProcess): Any? =
        throw IllegalArgumentException("Unknown method: $name")

    fun construct(type: IG5Type, params: Array<out Any?>, process: IBslProcess): Any =
        throw IllegalArgumentException("No constructor")
}

interface ICompileTimeMetaObject {
    val qNames: QNames
}

interface ICompileTimeMetaProperty {
    val qNames: QNames
}

interface ICompileTimeMetaMethod {
    val qNames: QNames

    fun owner(): ICompileTimeMetaObject
}

interface IParameterCollection {
    val parameters: List<QNames>
}

enum class Skipped { INSTANCE }
