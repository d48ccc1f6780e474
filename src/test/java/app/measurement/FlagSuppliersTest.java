package app.measurement;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.internal.measurement.R6_2;

import org.junit.Test;

public class FlagSuppliersTest {

    @Test
    public void eachSupplierReturnsItsFlag() {
        assertEquals(R6_2.d(), ClientSupplier.INSTANCE.get());
        assertEquals(R6_2.f(), ServiceSupplier.INSTANCE.get());
    }
}
