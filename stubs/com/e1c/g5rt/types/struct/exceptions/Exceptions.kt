// Stand-in for the host's error of a structure field whose value breaks its facets.
package com.e1c.g5rt.types.struct.exceptions

import com.e1c.g5rt.types.struct.layout.StructureField

class FieldFacetsViolationsException(field: StructureField, violations: List<String>) :
    RuntimeException("${field.name.en().name}: ${violations.joinToString("; ")}")
