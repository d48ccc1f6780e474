/*
 * Prepares the service helper and then starts the wrapper's MeasurementService, targeting a
 * ComponentName built from the helper's context and a fixed service class name. The context is
 * fetched before prepare runs.
 */
package app.measurement;

import android.content.ComponentName;
import android.content.Context;

public final class ServiceStarter
        implements Runnable {
    public ServiceStarter(ServiceWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        MeasurementService service = this.wrapper.measurementService;
        Context context = service.helper.getContext();
        this.wrapper.measurementService.helper.prepare();
        MeasurementService.startService(service, new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
    }

    public final ServiceWrapper wrapper;
}
