package app.common.text.outline;

/** Helpers for the toString methods of the value classes. */
public final class TextBuilders {
    private TextBuilders() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends the value and the closing text and returns the whole string. */
    public static String appendAndBuild(StringBuilder builder, int value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }
}
