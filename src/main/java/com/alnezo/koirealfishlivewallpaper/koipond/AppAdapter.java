/*
 * Feeds the promoted-app list into a RecyclerView grid. Each row inflates the grid item layout and
 * shows its entry's name in the shared catalog typeface, plus its icon. The holder gets the same
 * list, so a tap finds the matching entry's link.
 */
package com.alnezo.koirealfishlivewallpaper.koipond;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnezo.koirealfishlivewallpaper.R;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<AppViewHolder> {

    private List<AppEntry> apps;
    private Context context;

    public AppAdapter(Context context, List<AppEntry> apps) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return inflateHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(AppViewHolder appViewHolder, int i) {
        bindView(appViewHolder, i);
    }

    public void bindView(AppViewHolder holder, int pos) {
        // pos indexes the list directly, so list order is on-screen order.
        holder.nameView.setText(apps.get(pos).getName());
        holder.nameView.setTypeface(AppCatalog.typeface);
        holder.iconView.setImageResource(apps.get(pos).getIcon());
    }

    public AppViewHolder inflateHolder(ViewGroup parent, int type) {
        // A null root means the layout's root parameters are not resolved against the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.off_my_grid, null);
        return new AppViewHolder(view, this.apps);
    }

}
