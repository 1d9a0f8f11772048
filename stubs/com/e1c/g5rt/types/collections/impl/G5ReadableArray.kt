// Stand-in for the host's read-only script array over a list.
package com.e1c.g5rt.types.collections.impl

import com.e1c.g5rt.types.IG5Type
import com.e1c.g5rt.types.collections.iface.IG5ReadableCollection

class G5ReadableArray<T>(val itemType: IG5Type, items: List<T>) : IG5ReadableCollection<T>, Iterable<T> by items {
    companion object {
        @JvmStatic
        fun <T> wrapItems(itemType: IG5Type, items: List<T>): IG5ReadableCollection<T> = G5ReadableArray(itemType, items)
    }
}
