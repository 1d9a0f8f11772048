// Stand-in for the host's value facets: each facet names what a value breaks, or gives null.
package com.e1c.g5rt.types.facets

fun interface IValueFacet {
    fun violation(value: Any): String?

    companion object {
        @JvmStatic
        fun applyFacets(value: Any, facets: List<IValueFacet>): Any {
            val violations = facets.mapNotNull { it.violation(value) }
            if (violations.isNotEmpty()) throw FacetViolationsException(violations)
            return value
        }
    }
}

open class FacetViolationsException(val violations: List<String>) : RuntimeException(violations.joinToString("; "))
