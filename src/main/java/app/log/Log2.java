/*
 * Static log() hands each call to one broadcaster, which passes the tag and elements to every sink
 * in the volatile sinks array. That array starts empty, so logging does nothing until other code
 * assigns a populated one.
 */
package app.log;

import java.util.ArrayList;

public final class Log2 {

    public static final LogSink broadcaster; // broadcast

    public abstract static class LogSink {
        public LogSink() {
            new ThreadLocal<>();
        }

        public abstract void log(String tag, Object... elements);
    }

    public static final LogSink[] EMPTY_SINKS = new LogSink[] {
    };
    public static volatile LogSink[] sinks;

    // Forwards every call to all currently registered sinks.
    static final class BroadcastSink extends LogSink {
        @Override
        public void log(String tag, Object... elements) {
            // The array reference is read once per call, so a concurrent reassignment only affects
            // later calls.
            for (LogSink sink : sinks) {
                sink.log(tag, elements);
            }
        }
    }
    static {
            ArrayList<LogSink> initialSinks = new ArrayList<>();
            sinks = EMPTY_SINKS;
            broadcaster = new BroadcastSink();
    }

    public static void log(String tag, Object... elements) {
        broadcaster.log(tag, (Object[]) elements);
    }
}
