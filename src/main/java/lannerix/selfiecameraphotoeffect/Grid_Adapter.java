/*
 * Each cell is a centred TextView whose text is names[position] and whose top compound drawable is
 * logos[position]. The count comes from names alone, so logos needs at least as many entries as
 * names.
 */
package lannerix.selfiecameraphotoeffect;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One exit-grid cell per app: its logo above its name.
 */
public class Grid_Adapter extends BaseAdapter {

    private Context mContext;
    private String[] names;
    private int[] logos;

    public Grid_Adapter(Context c, String[] names, int[] logos) {

        mContext = c;
        this.names = names;
        this.logos = logos;
    }

    public int getCount() {

        return names.length;
    }

    public Object getItem(int position) {

        return names[position];
    }

    public long getItemId(int position) {

        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        TextView cell = new TextView(mContext);
        cell.setGravity(Gravity.CENTER);
        cell.setText(names[position]);
        // The drawable arguments run left, top, right, bottom, so the logo sits above the text at
        // its intrinsic size.
        cell.setCompoundDrawablesWithIntrinsicBounds(0, logos[position], 0, 0);
        return cell;
    }
}
