/*
 * Loads a named module, consulting a VersionProbe, and returns a LoadResult.
 */
package app.loader;

import android.content.Context;

public interface ModuleLoader {
    LoadResult loadModule(Context cont, String modName, VersionProbe ver);
}
