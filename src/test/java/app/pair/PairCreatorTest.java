/*
 * Checks that PairCreator.INSTANCE.invoke puts its first argument first and its second second,
 * passing a null second value through unchanged.
 */
package app.pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import kotlin.Pair;

import org.junit.Test;

public class PairCreatorTest {

    @Test
    public void pairsItsTwoValuesInOrder() {
        Pair<Object, Object> pair = PairCreator.INSTANCE.invoke("first", null);
        assertEquals("first", pair.getFirst());
        assertNull(pair.getSecond());
    }
}
