/*
 * Supplies local and remote version numbers for a named module.
 */
package app.loader;

import android.content.Context;

public interface VersionProbe {
    int getLocalVersion(Context cont, String modName);
    int getRemoteVersion(Context cont, String modName, boolean alwaysUseUnreliableProvider);
}
