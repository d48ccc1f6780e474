package app.measurement;

/**
 * One connection of the app to the measurement service; MeasurementService.connectService makes
 * it, and ServiceHolder holds the latest.
 */
public final class ServiceClient {
}
