/*
 * Plain holder whose final field is set once in the constructor; it adds no behaviour around the
 * service.
 */
package app.measurement;

/**
 * Hands its MeasurementService to the tasks that start or restart it (ServiceStarter,
 * ServiceRestarter).
 */
public final class ServiceWrapper {
    public ServiceWrapper(MeasurementService measurementService) {
        this.measurementService = measurementService;
    }

    public final MeasurementService measurementService;
}
