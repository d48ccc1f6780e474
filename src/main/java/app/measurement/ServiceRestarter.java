package app.measurement;

public final class ServiceRestarter
        implements Runnable {
    public ServiceRestarter(ServiceWrapper outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        MeasurementService.resetService(this.outer.measurementService, null);
        MeasurementService.connectService(this.outer.measurementService);
    }

    public final ServiceWrapper outer;
}
