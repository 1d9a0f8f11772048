// Stand-in for the host's marker of a service binding.
package com.e1c.g5rt.appengine.core.commons.di

annotation class ServiceBinding
