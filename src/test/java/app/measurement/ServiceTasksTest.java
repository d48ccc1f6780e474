/*
 * Covers the two Runnable tasks that wrap a MeasurementService in a ServiceWrapper. ServiceStarter
 * starts the measurement service component inside the context's own package. ServiceRestarter
 * replaces the service's client with a new instance that ServiceHolder also holds. Robolectric's
 * shadow application records started services, so the test reads back the intent instead of
 * running the service.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceTasksTest {

    @Test
    public void starterStartsTheMeasurementServiceOfTheContextsPackage() {
        Application context = RuntimeEnvironment.getApplication();
        new ServiceStarter(new ServiceWrapper(new MeasurementService(context))).run();
        ComponentName started = shadowOf(context).getNextStartedService().getComponent();
        assertEquals(new ComponentName("com.dalberex.weather",
                "com.google.android.gms.measurement.AppMeasurementService"), started);
    }

    @Test
    public void restarterResetsAndReconnectsTheService() {
        MeasurementService service = new MeasurementService(RuntimeEnvironment.getApplication());
        // Connecting first gives the service a client to compare against, so the restart must
        // visibly swap it for a different instance.
        MeasurementService.connectService(service);
        ServiceClient before = service.client;
        new ServiceRestarter(new ServiceWrapper(service)).run();
        assertNotNull(service.client);
        assertNotSame(before, service.client);
        assertSame(service.client, ServiceHolder.client);
    }
}
