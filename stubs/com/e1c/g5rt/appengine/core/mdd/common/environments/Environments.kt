// Stand-in for the host's environments; locks are set on the server only.
package com.e1c.g5rt.appengine.core.mdd.common.environments

import com.e1c.g5rt.appengine.core.rtmetadata.api.IEnvironmentType

enum class Environments : IEnvironmentType {
    SERVER, CLIENT;

    companion object {
        @JvmStatic
        fun isSupported(env: IEnvironmentType) = env == SERVER
    }
}
