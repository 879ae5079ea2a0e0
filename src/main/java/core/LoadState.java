package core;

/**
 * A module's load state, as LoadResult.create reads it.
 */
public class LoadState {
    public boolean loaded;
    public boolean hasWarning;
    public boolean failed;
    /**
     * Versions reach LoadResult only when none of the three flags is set.
     */
    public int localVersion;
    public int remoteVersion;
}
