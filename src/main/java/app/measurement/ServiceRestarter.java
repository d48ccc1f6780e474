/*
 * Resets the wrapper's MeasurementService with a null argument and then connects it again. The
 * reset must come first so that the connect starts from a cleared state.
 */
package app.measurement;

public final class ServiceRestarter
        implements Runnable {
    public ServiceRestarter(ServiceWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void run() {
        MeasurementService.resetService(this.wrapper.measurementService, null);
        MeasurementService.connectService(this.wrapper.measurementService);
    }

    public final ServiceWrapper wrapper;
}
