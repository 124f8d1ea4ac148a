/*
 * Immutable value pairing a DotsStyle with three ints named drawable, title and desc, and used as
 * the style LiveData value in MainViewModel. equals, hashCode and toString all cover the four
 * fields, so two items with the same values are equal and hash alike.
 */
package cynorio;

import kotlin.jvm.internal.Intrinsics;

public final class StyleItem {
    public final DotsStyle styleType;

    public final int drawable;

    public final int title;

    public final int desc;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Style(styleType=");
        sb.append(styleType);
        sb.append(", drawable=");
        sb.append(drawable);
        sb.append(", title=");
        sb.append(title);
        sb.append(", desc=");
        sb.append(desc);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public int hashCode() {
        Object object = styleType;
        // A null styleType hashes as 0, and each step multiplies by 31 before adding the next
        // field: hashes 5, 1, 2, 3 give ((5*31+1)*31+2)*31+3 = 149981.
        int hash = (object != null ? object.hashCode() : 0) * 31;
        int fieldHash = Integer.hashCode(drawable);
        hash = (hash + fieldHash) * 31;
        fieldHash = Integer.hashCode(title);
        hash = (hash + fieldHash) * 31;
        fieldHash = Integer.hashCode(desc);
        hash = hash + fieldHash;
        return hash;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once, the instanceof check also rejects null, and
        // areEqual compares styleType even when it is null.
        if (this != other) {
            if (other instanceof StyleItem) {
                StyleItem otherItem = (StyleItem) other;
                return Intrinsics.areEqual(styleType, otherItem.styleType)
                        && drawable == otherItem.drawable
                        && title == otherItem.title
                        && desc == otherItem.desc;
            }
            return false;
        }
        return true;
    }

    public StyleItem(DotsStyle styleType, int drawable, int title, int desc) {
        this.styleType = styleType;
        this.drawable = drawable;
        this.title = title;
        this.desc = desc;
    }
}
