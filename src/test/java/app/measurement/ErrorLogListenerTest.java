/*
 * Checks that each onLogError call writes one line under the Measurement log tag, made of "auto
 * _err" and the details bundle, with " account " and the id appended only when the id is
 * non-empty.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ErrorLogListenerTest {

    @Test
    public void logsAnErrorEventWithTheAccountIdOnlyWhenThereIsOne() {
        ErrorLogListener listener = new ErrorLogListener(new MeasurementManager());
        Bundle details = new Bundle();
        details.putString("_ev", "timeout");
        listener.onLogError("acct-7", "failed", details);
        // An empty account id is the case that must leave the account suffix off.
        listener.onLogError("", "failed", details);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Measurement");
        assertEquals(2, logs.size());
        assertEquals("auto _err " + details + " account acct-7", logs.get(0).msg);
        assertEquals("auto _err " + details, logs.get(1).msg);
    }
}
