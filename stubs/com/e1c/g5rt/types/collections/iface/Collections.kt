// Stand-in for the host's script collections.
package com.e1c.g5rt.types.collections.iface

interface IG5ReadableCollection<T> : Iterable<T>
