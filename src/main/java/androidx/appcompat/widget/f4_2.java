package androidx.appcompat.widget;

import androidx.appcompat.app.ActionBar;

/**
 * Decor toolbar of an action bar: b holds the bar's display options, b(int) sets them on the bar.
 */
public class f4_2 {
    public final ActionBar bar;
    public int b;

    public f4_2(ActionBar bar) {
        this.bar = bar;
        b = bar.getDisplayOptions();
    }

    public final void b(int options) {
        b = options;
        bar.setDisplayOptions(options);
    }
}
