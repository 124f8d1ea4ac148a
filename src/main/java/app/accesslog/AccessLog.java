/*
 * Immutable record of one access by an app, identified by uid and package name, with a start time,
 * an end time and a camera or audio type. Equality, hashing and the text form all cover the five
 * fields. The masked constructor lets callers leave out uid and endTime.
 */
package app.accesslog;

import kotlin.jvm.internal.Intrinsics;

public final class AccessLog {

    public final long uid;

    public final String packageName;

    public final long startTime;

    public final AccessType type;

    public final long endTime;

    /**
     * Rejects a null packageName or type before any field is set, so every instance carries both.
     */
    public AccessLog(long uid, String packageName, long startTime, AccessType type, long endTime) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(type, "type");
        this.uid = uid;
        this.packageName = packageName;
        this.startTime = startTime;
        this.type = type;
        this.endTime = endTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AccessLog) {
                AccessLog accessLog = (AccessLog) obj;
                // Two logs are equal only when uid, packageName, startTime, type and endTime all
                // match; the identity test above returns true early.
                if (this.uid == accessLog.uid && Intrinsics.areEqual(this.packageName, accessLog.packageName) && this.startTime == accessLog.startTime && Intrinsics.areEqual(this.type, accessLog.type) && this.endTime == accessLog.endTime) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long uidValue = this.uid;
        // Each long is folded to an int by XOR-ing its upper and lower 32 bits, as Long.hashCode
        // does, so uid 1 gives 1. Each later field is added after multiplying the running total by
        // 31.
        int i = ((int) (uidValue ^ (uidValue >>> 32))) * 31;
        String name = this.packageName;
        int hashCode = name != null ? name.hashCode() : 0;
        long startValue = this.startTime;
        int i2 = (((i + hashCode) * 31) + ((int) (startValue ^ (startValue >>> 32)))) * 31;
        AccessType accessType = this.type;
        int hashCode2 = accessType != null ? accessType.hashCode() : 0;
        long endValue = this.endTime;
        return ((i2 + hashCode2) * 31) + ((int) (endValue ^ (endValue >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AccessLog(uid=");
        builder.append(this.uid);
        builder.append(", packageName=");
        builder.append(this.packageName);
        builder.append(", startTime=");
        builder.append(this.startTime);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", endTime=");
        builder.append(this.endTime);
        builder.append(")");
        return builder.toString();
    }

    // Bit 1 of the mask defaults uid to 0, bit 16 defaults endTime to -1.
    public AccessLog(long uid, String packageName, long startTime, AccessType type, long endTime, int mask) {
        // Mask 17 sets both bits, giving uid 0 and endTime -1. The DAO's SQL treats a negative
        // endTime as still open.
        this((mask & 1) != 0 ? 0 : uid, packageName, startTime, type, (mask & 16) != 0 ? -1 : endTime);
    }
}
