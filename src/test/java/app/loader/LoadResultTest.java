/*
 * Checks how LoadResult.create maps a LoadState: loaded outranks the warning and failed flags, and
 * the state's versions 7 and 9 come through only in the all-false case, status 1.
 */
package app.loader;

import static org.junit.Assert.assertEquals;

import core.LoadState;

import org.junit.Test;

public class LoadResultTest {
    private static void assertCreates(boolean loaded, boolean hasWarning, boolean failed,
            int status, int localVersion, int remoteVersion) {
        LoadState state = new LoadState();
        state.loaded = loaded;
        state.hasWarning = hasWarning;
        state.failed = failed;
        // The state's versions are fixed at 7 and 9; the localVersion and remoteVersion parameters
        // are only the expected results.
        state.localVersion = 7;
        state.remoteVersion = 9;
        LoadResult result = LoadResult.create(state);
        assertEquals(status, result.status);
        assertEquals(localVersion, result.localVersion);
        assertEquals(remoteVersion, result.remoteVersion);
        assertEquals(status == 3, result.isLoaded());
    }

    @Test
    public void createMapsStateByPriorityAndKeepsVersionsOnlyWhenPending() {
        assertCreates(true, true, true, 3, 0, 0);
        assertCreates(false, true, true, 2, 0, 0);
        assertCreates(false, false, true, 0, 0, 0);
        assertCreates(false, false, false, 1, 7, 9);
    }
}
