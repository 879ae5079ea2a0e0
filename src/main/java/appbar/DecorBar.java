package appbar;

import androidx.appcompat.app.ActionBar;

/**
 * An action bar seen through its decor toolbar, which reads and sets its display options.
 */
public class DecorBar {
    public final DecorToolbar decorToolbar;
    public boolean homeAsUpSet;

    public DecorBar(ActionBar bar) {
        // The bar's display options are read once, when it is wrapped.
        decorToolbar = new DecorToolbar(bar);
    }
}
