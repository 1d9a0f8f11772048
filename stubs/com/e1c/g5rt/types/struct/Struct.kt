// Stand-in for the host's structural types (entities).
package com.e1c.g5rt.types.struct

import com.e1c.g5rt.types.IG5Type

interface IG5StructuralType : IG5Type
