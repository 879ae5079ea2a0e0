package appbar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.f4_2;

/**
 * An action bar seen through its decor toolbar, which reads and sets its display options.
 */
public class DecorBar {
    public final Object decorToolbar;
    public boolean homeAsUpSet;

    public DecorBar(ActionBar bar) {
        decorToolbar = new f4_2(bar);
    }
}
