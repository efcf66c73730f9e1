/*
 * Gives a grid or list one image row per drawable resource id, reusing the row view passed in
 * whenever there is one. getItem returns null and the id equals the position, so callers work from
 * the position alone.
 */
package com.mellanix.hindigeneralknowledge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageGridAdapter extends BaseAdapter {
    private MainActivity activity;
    private int[] imageIds;
    View itemView;
    public ImageGridAdapter (MainActivity activity, int[] imageIds){
        this.activity = activity;
        this.imageIds = imageIds;
    }
    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ImageView image;
        if (convertView == null){
            // A row is inflated only when there is no view to recycle, and itemView then holds
            // that most recently inflated row.
            convertView = View.inflate(activity, R.layout.item_list,null);
            itemView = convertView;
        }
        image = convertView.findViewById(R.id.imageView);
        image.setImageResource(imageIds[i]);
        return convertView;
    }
}
