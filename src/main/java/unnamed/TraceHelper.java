/*
 * Static pass-throughs to android.os.Trace: an async section begun with a name and cookie is
 * closed by ending the same pair, and counters record named integer values.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceHelper {

    public static void beginAsyncTrace(String sectionName, int cookie) {
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public static void endAsyncTrace(String sectionName, int cookie) {
        Trace.endAsyncSection(sectionName, cookie);
    }

    public static void setTraceCounter(String counterName, int counterValue) {
        Trace.setCounter(counterName, counterValue);
    }
}
