/*
 * Checks that AesCipher.decrypt gives back what AesCipher.encrypt hid, and that the encrypted form
 * differs from the input.
 */
package app.weather.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {

    @Test
    public void decryptGivesBackWhatEncryptHid() throws Exception {
        String sealed = AesCipher.encrypt("01712345678");
        // The output is trimmed first, so an output that is only the plain text plus whitespace
        // still counts as unchanged.
        assertNotEquals("01712345678", sealed.trim());
        assertEquals("01712345678", AesCipher.decrypt(sealed));
    }
}
