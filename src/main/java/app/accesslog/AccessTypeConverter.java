package app.accesslog;

import n.o.c.g;

public final class AccessTypeConverter {
    /**
     * Returns the key that is stored in the type column.
     */
    public final String toKey(AccessType accessType) {
        g.e(accessType, "accessType");
        return accessType.key;
    }
}
