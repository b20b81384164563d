/*
 * Drawer entries are kept in the order they were added, and the positions of section headers are
 * recorded alongside them. ListView asks isEnabled for each position, so header rows cannot be
 * selected and are drawn in bold by getView.
 */
package com.jaldelix.betdroid;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Adapter of the side drawer: items with icon and title, in the order they are added, and section
 * headers that cannot be selected.
 */
public class NavigateDrawerListAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<NavigateDrawerItem> items = new ArrayList<NavigateDrawerItem>();
    /**
     * Positions in items that are headers; they stay valid only because items grows at its end and
     * is never reordered.
     */
    private HashSet<Integer> headers = new HashSet<Integer>();

    public NavigateDrawerListAdapter(Context context) {
        mContext = context;
    }

    public void addItem(NavigateDrawerItem item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void addSectionHeaderItem(NavigateDrawerItem item) {
        // items.size() before the add is the index the new item will get, so the header's position
        // is recorded ahead of the insert.
        headers.add(items.size());
        addItem(item);
    }

    @Override
    public boolean isEnabled(int position) {
        return !headers.contains(position);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returning false makes ListView call isEnabled per position; with true the header rows
        // would be clickable.
        return false;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no bold typeface from
        // a header row can carry over to a plain item.
        View v = LayoutInflater.from(mContext).inflate(R.layout.drawer_list_item, parent, false);
        TextView title = (TextView) v.findViewById(R.id.title);
        title.setText(items.get(position).getTitle());
        ((ImageView) v.findViewById(R.id.icon)).setImageDrawable(items.get(position).getIcon());
        if (headers.contains(position)) {
            title.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return v;
    }
}
