// Stand-in for the host's runtime metadata: environments, metadata by path and entity descriptors.
package com.e1c.g5rt.appengine.core.rtmetadata.api

import com.e1c.g5rt.types.IG5Type

interface IEnvironmentType

interface IRtMetadataProvider {
    fun <T> getRtMetadata(path: String, type: Class<T>): T
}

class EntityDescriptor(val qualifiedName: String, val structuralType: IG5Type) {
    fun nativePlatformName() = qualifiedName
}
