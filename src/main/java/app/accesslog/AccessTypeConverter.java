/*
 * Maps an AccessType to its stored key, throwing on a null type.
 */
package app.accesslog;

import kotlin.jvm.internal.Intrinsics;

public final class AccessTypeConverter {
    public final String toKey(AccessType accessType) {
        Intrinsics.checkNotNullParameter(accessType, "accessType");
        return accessType.key;
    }
}
