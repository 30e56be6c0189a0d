package app.strings.builder.util;

/**
 * Starts the builders of log lines, for the caller to append to.
 */
public class DebugLog {
    public static StringBuilder startWith(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
