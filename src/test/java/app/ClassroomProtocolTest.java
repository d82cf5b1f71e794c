package app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClassroomProtocolTest {

    @Test
    public void aPcThatReportsABuildVersionIsSpokenToWithChatCommandsKeyedByWorkId() {
        AppFlags.setBv("2.3.1");
        assertTrue(AppFlags.isChatMode);
        assertTrue(AppFlags.isRa);
        assertTrue(AppFlags.useWorkId);

        AppFlags.setBv("");
        assertFalse(AppFlags.isChatMode);
        assertFalse(AppFlags.isRa);
        assertFalse(AppFlags.useWorkId);
    }
}
