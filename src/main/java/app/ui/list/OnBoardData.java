/*
 * Value pairing a slide's caption string resource with its image resource, compared by both ids.
 */
package app.ui.list;

import app.common.text.outline.TextBuilders;

public final class OnBoardData {
    public final int iconRes;
    public final int textRes;

    /**
     * Takes the text id first and the icon id second, the reverse of the field order.
     */
    public OnBoardData(int textRes, int iconRes) {
        this.textRes = textRes;
        this.iconRes = iconRes;
    }

    @Override
    public boolean equals(Object obj) {
        // Both ids must match for equality, which keeps equals consistent with hashCode.
        if (this != obj) {
            if (obj instanceof OnBoardData) {
                OnBoardData onBoardData = (OnBoardData) obj;
                if (this.textRes == onBoardData.textRes) {
                    if (this.iconRes == onBoardData.iconRes) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equals 31 * textRes + iconRes with int wraparound; text 3 and icon 4 give 97.
        return Integer.hashCode(this.iconRes) + (Integer.hashCode(this.textRes) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = TextBuilders.newBuilder("OnBoardData(textRes=");
        builder.append(this.textRes);
        builder.append(", iconRes=");
        return TextBuilders.appendAndBuild(builder, this.iconRes, ")");
    }
}
