/*
 * Checks that ClientFlagSupplier and ServiceFlagSupplier each return the flag that
 * MeasurementFlags gives for its own side, client or service.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.internal.measurement.MeasurementFlags;

import org.junit.Test;

public class FlagSuppliersTest {

    @Test
    public void eachSupplierReturnsItsFlag() {
        assertEquals(MeasurementFlags.clientFlag(), ClientFlagSupplier.INSTANCE.get());
        assertEquals(MeasurementFlags.serviceFlag(), ServiceFlagSupplier.INSTANCE.get());
    }
}
