// Stand-in for the host's pair of English and Russian names.
package com.e1c.g5rt.utils.common;

public record QNames(QName en, QName ru) {
}
