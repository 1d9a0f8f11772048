// Stand-in for the host's structure layouts: the fields of a structural type with their facets.
package com.e1c.g5rt.types.struct.layout

import com.e1c.g5rt.types.facets.IValueFacet
import com.e1c.g5rt.types.struct.IG5StructuralType
import com.e1c.g5rt.utils.common.QNames

fun interface IStructureLayoutExProvider {
    fun getLayout(type: IG5StructuralType): StructureLayout
}

class StructureLayout(private val fields: List<StructureField>) {
    fun getField(name: QNames) = fields.first { it.name == name }
}

class StructureField(val name: QNames, private val facets: List<IValueFacet>) {
    fun primaryFacets() = facets
}
