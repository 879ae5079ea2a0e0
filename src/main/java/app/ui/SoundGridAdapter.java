/*
 * Feeds the sound grid from two parallel arrays, one cell per name, and activates the cell whose
 * position equals the static MainActivity.currentNoise; after that index changes,
 * notifyDataSetChanged must be called for the mark to move.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinera.ilullaby.MainActivity;
import com.brinera.ilullaby.R;

/**
 * A cell per sound with its name and its drawable; the current sound's cell is activated.
 */
public class SoundGridAdapter extends BaseAdapter {
    public final Context context;
    public final String[] names;
    /**
     * Drawable resource names read by the same position as names, so it must be at least as long
     * as names.
     */
    public final String[] images;

    public SoundGridAdapter(Context context, String[] names, String[] images) {
        this.context = context;
        this.names = names;
        this.images = images;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused when offered, and every field is set again below, so no old
        // name, image or activation survives reuse; getIdentifier resolves the drawable name at
        // run time and yields 0 when the package has none by that name.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        ((TextView) view.findViewById(R.id.name)).setText(names[position]);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(context.getResources()
                .getIdentifier(images[position], "drawable", context.getPackageName()));
        view.setActivated(position == MainActivity.currentNoise);
        return view;
    }
}
