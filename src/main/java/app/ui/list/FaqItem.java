/*
 * Value holding a question string resource id and an answer string resource id, compared by both
 * ids.
 */
package app.ui.list;

import app.common.text.outline.TextBuilders;

public final class FaqItem {
    public final int answerRes;
    public final int questionRes;

    public FaqItem(int questionRes, int answerRes) {
        this.questionRes = questionRes;
        this.answerRes = answerRes;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns true at once. Otherwise the other object must be a FaqItem whose two
        // ids both match, so null gives false.
        if (this != obj) {
            if (obj instanceof FaqItem) {
                FaqItem faqItem = (FaqItem) obj;
                if (this.questionRes == faqItem.questionRes) {
                    if (this.answerRes == faqItem.answerRes) {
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
        // Equals 31 * questionRes + answerRes with int wraparound; question 2 and answer 5 give
        // 67.
        return Integer.hashCode(this.answerRes) + (Integer.hashCode(this.questionRes) * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = TextBuilders.newBuilder("FaqItem(q=");
        builder.append(this.questionRes);
        builder.append(", a=");
        return TextBuilders.appendAndBuild(builder, this.answerRes, ")");
    }
}
