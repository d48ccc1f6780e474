/*
 * Tests AppMetadata's Parcelable round trip in two ways. One test writes a fully populated
 * instance and reads it back through CREATOR, then compares every public field by reflection. The
 * other writes a parcel by hand with SafeParcelWriter, holding only field 2, and checks which
 * defaults the reader fills in for the rest. readBack must rewind the parcel first, because
 * writing leaves the data position at the end.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppMetadataTest {

    private static AppMetadata readBack(Parcel parcel) {
        parcel.setDataPosition(0);
        return AppMetadata.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void writtenMetadataReadsBackEqual() throws Exception {
        AppMetadata written = new AppMetadata("1:123:android:abc", "com.dalberex.weather", "fid", 42L,
                "1.0", 1000L, 2000L, "instance", false, true, "store", 5L, 1800000L, 3, false, true,
                "restricted", Boolean.TRUE, 7L, Arrays.asList("a", "b"), "ignored", "me@example.com",
                "1", "store-id", true, 9L);
        Parcel parcel = Parcel.obtain();
        written.writeToParcel(parcel, 0);
        AppMetadata read = readBack(parcel);
        // getFields lists only public fields, so any new public field is compared automatically;
        // the field name is the assertion message, which shows which field differed.
        for (Field field : AppMetadata.class.getFields()) {
            assertEquals(field.getName(), field.get(written), field.get(read));
        }
        parcel.recycle();
    }

    @Test
    public void fieldsLeftOutReadAsTheirDefaults() {
        Parcel parcel = Parcel.obtain();
        // beginObjectHeader and finishObjectHeader bracket the written fields so the reader knows
        // where the object ends; only id 2 is written between them.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, "1:123:android:abc", false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        AppMetadata read = readBack(parcel);
        assertEquals("1:123:android:abc", read.gmpAppId);
        assertNull(read.appId);
        // Absent fields keep the reader's starting values: MIN_VALUE for dynamiteVersion, true for
        // the two booleans, false for extraParams, and empty strings rather than null for the last
        // two.
        assertEquals(Integer.MIN_VALUE, read.dynamiteVersion);
        assertTrue(read.measurementEnabled);
        assertTrue(read.amountInForeground);
        assertFalse(read.extraParams);
        assertEquals("", read.appStoreAccountEmail);
        assertEquals("", read.adIdEnabled);
        parcel.recycle();
    }
}
