/*
 * Builds an AppInstanceInfo with all three identifier fields, serializes it with toByteArray,
 * parses it back with parseFrom, and checks that both the whole message and each field come back
 * equal.
 */
package app.instance;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppInstanceInfoTest {

    @Test
    public void builtInfoWritesAndParsesBackEqual() throws Exception {
        AppInstanceInfo info = AppInstanceInfo.newBuilder()
                .setGmpAppId("1:123:android:abc")
                .setAppInstanceId("instance-1")
                .setAppInstanceIdToken("token-\u00e9")
                .build();
        AppInstanceInfo parsed = AppInstanceInfo.parseFrom(info.toByteArray());
        assertEquals(info, parsed);
        assertEquals("1:123:android:abc", parsed.getGmpAppId());
        assertEquals("instance-1", parsed.getAppInstanceId());
        // The token holds a non-ASCII character, so the round trip also covers how strings are
        // encoded in the bytes.
        assertEquals("token-\u00e9", parsed.getAppInstanceIdToken());
    }
}
