/*
 * Supplies the effect thumbnails from Sel_Glob.imgid2 to a list. Each position's index is the
 * number the effect list's click handler maps to a filter.
 */
package lannerix.selfiecameraphotoeffect;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class Sel_Effect_Adapter extends BaseAdapter {

    private Context mContext;

    public Sel_Effect_Adapter(Context c) {

        mContext = c;
    }

    public int getCount() {

        return Sel_Glob.imgid2.length;
    }

    public Object getItem(int position) {

        return position;
    }

    public long getItemId(int position) {

        return position;
    }

    /**
     * Builds a new 100 by 100 pixel image on each call without reusing convertView. If memory runs
     * out it returns an empty View, so the list still gets a cell.
     */
    public View getView(int position, View convertView, ViewGroup parent) {

        try {

            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(Sel_Glob.imgid2[position]);
            imageView.setLayoutParams(new Gallery.LayoutParams(100, 100));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;

        }catch (OutOfMemoryError e){

            Log.v("error",e.toString());
            return new View(mContext);
        }
    }
}
