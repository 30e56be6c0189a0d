/*
 * Feeds a list of NotificationItem into a list view, where each row shows only that entry's icon,
 * tinted white. Rows whose packageName equals this app's own package show no icon. The adapter
 * keeps the list reference it was given, so later changes to that list show up in the count and
 * the rows on the next calls.
 */
package app.ui.panel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obderel.clock.always.on.display.screen.wallpaper.app2022.R;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {

    public List<NotificationItem> list;
    public Context context;


    public NotificationAdapter(List<NotificationItem> list, Context context) {
        this.list = list;
        this.context=context;
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when entries before it are
        // inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("ViewHolder") View view = inflater.inflate(R.layout.amoled_content_noti,null);

        ImageView imgNoti = (ImageView) view.findViewById(R.id.img_noti);

        // Rows for this app's own package hide the icon with GONE, so it takes no space in the
        // row.
        if (list.get(position).packageName.equals(context.getPackageName())) {
            imgNoti.setVisibility(View.GONE);
        } else {
            try {
                // Icons arrive as encoded image bytes. If the bytes are null, or decodeByteArray
                // returns null because they cannot be decoded, the image view keeps its layout
                // default. SRC_ATOP paints every opaque pixel white and leaves transparent pixels
                // as they are.
                if (list.get(position).iconBytes != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(list.get(position).iconBytes, 0, list.get(position).iconBytes.length);
                    if (bitmap != null) {
                        imgNoti.setImageBitmap(bitmap);
                        imgNoti.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return view;
    }
}
