/*
 * Holds a module load outcome as a numeric status plus local and remote version numbers, built
 * directly by constructors or from a LoadState by create.
 */
package app.loader;

import core.LoadState;

public final class LoadResult {
    public int status;

    public int localVersion;

    public int remoteVersion;

    public LoadResult() {
        this.status = 0;
        this.localVersion = 0;
        this.remoteVersion = 0;
    }

    /**
     * Flags are checked in order loaded, warning, failed, so the first true one wins: status 3, 2
     * or 0, else 1; only that last case copies versions.
     */
    public static LoadResult create(LoadState state) {
        if (state.loaded) {
            return new LoadResult(3, 0, 0, 3);
        } else if (state.hasWarning) {
            return new LoadResult(2, 0, 0, 3);
        } else if (state.failed) {
            return new LoadResult(0, 0, 0, 3);
        } else {
            // Order 3 sends the first value to remoteVersion, so remote 5 and local 2 become
            // remoteVersion 5, localVersion 2.
            return new LoadResult(1, state.remoteVersion, state.localVersion, 3);
        }
    }

    public final boolean isLoaded() {
        return status == 3;
    }

    public LoadResult(int status, int localVersion, int remoteVersion) {
        this.status = status;
        this.localVersion = localVersion;
        this.remoteVersion = remoteVersion;
    }

    // argumentOrder 4 takes the versions as (local, remote); any other value as (remote, local)
    public LoadResult(int status, int firstVersion, int secondVersion, int argumentOrder) {
        if (argumentOrder != 4) {
            this.status = status;
            remoteVersion = firstVersion;
            localVersion = secondVersion;
            return;
        }
        this.status = status;
        localVersion = firstVersion;
        remoteVersion = secondVersion;
    }

    /**
     * All three fields keep Java's default of 0.
     */
    public LoadResult(int ignored) {}
}
