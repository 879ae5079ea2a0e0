package appbar;

import androidx.appcompat.app.ActionBar;

/**
 * Decor toolbar of an action bar: displayOptions holds the bar's display options, setDisplayOptions
 * sets them on the bar.
 */
public class DecorToolbar {
    public final ActionBar bar;
    public int displayOptions;

    public DecorToolbar(ActionBar bar) {
        this.bar = bar;
        // A snapshot. Changes made on the bar directly are not reflected here.
        displayOptions = bar.getDisplayOptions();
    }

    public final void setDisplayOptions(int options) {
        // Kept in step with the bar, so this always holds the last value set through here.
        displayOptions = options;
        bar.setDisplayOptions(options);
    }
}
