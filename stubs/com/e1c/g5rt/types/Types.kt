// Stand-in for the host's type system: marker interfaces of script types.
package com.e1c.g5rt.types

interface IG5Type

interface G5TypeSpec : IG5Type
