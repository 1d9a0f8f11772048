// Stand-in for the host's lock engine errors.
package com.e1c.g5rt.appengine.core.lock.espi

class LockTimeoutException(message: String) : RuntimeException(message)

class DeadlockException(message: String) : RuntimeException(message)
