// Stand-in for the host's qualified name.
package com.e1c.g5rt.utils.common;

public record QName(String name, String fullName) {
}
