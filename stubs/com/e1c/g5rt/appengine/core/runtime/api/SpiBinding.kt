// Stand-in for the host's marker of an SPI binding.
package com.e1c.g5rt.appengine.core.runtime.api

annotation class SpiBinding
