/*
 * The adapter reads Sel_Glob.frame directly and builds a new full-size ImageView on every getView
 * call. The tap handler writes the index to the static Sel_Glob.frame_pos, which is the only
 * channel back to the editor. It then starts the editor and finishes this screen, so the pager
 * does not stay on the stack.
 */
package lannerix.selfiecameraphotoeffect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Shows the frames of Sel_Glob.frame to swipe through. A tap chooses that frame and brings the
 * editor back, whose onCreate lays it.
 */
public class Sel_ViewPager_Activity extends Activity {

    HorizontalListView framepager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sel_viewpager_activity);

        framepager = (HorizontalListView) findViewById(R.id.framepager);
        framepager.setAdapter(new BaseAdapter() {

            public int getCount() {
                return Sel_Glob.frame.length;
            }

            public Object getItem(int position) {
                return Sel_Glob.frame[position];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView frame = new ImageView(Sel_ViewPager_Activity.this);
                frame.setImageResource(Sel_Glob.frame[position]);
                // Gallery.LayoutParams are needed because HorizontalListView is a Gallery. Here -1
                // is MATCH_PARENT for both sides, so each frame fills the strip.
                frame.setLayoutParams(new Gallery.LayoutParams(-1, -1));
                return frame;
            }
        });

        framepager.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Sel_Glob.frame_pos = position;
                Intent i = new Intent(getApplicationContext(), Sel_Add_Effect.class);
                // With CLEAR_TOP, activities above an existing editor are cleared instead of a
                // second editor being stacked on top.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }
        });
    }
}
