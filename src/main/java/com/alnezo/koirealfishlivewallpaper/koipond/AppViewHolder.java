/*
 * Holds one grid row's name label and icon and makes the whole row clickable. A tap looks up the
 * entry at the row's current adapter position and asks the system to view that entry's URL. If no
 * installed app can open it, a toast is shown instead.
 */
package com.alnezo.koirealfishlivewallpaper.koipond;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnezo.koirealfishlivewallpaper.R;

import java.util.List;

public class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Static, so each new holder overwrites it with its own view's context. All holders then start
     * activities from whichever context was assigned last.
     */
    public static Context context;
    public TextView nameView;
    public ImageView iconView;
    List<AppEntry> apps;

    public AppViewHolder(View itemView, List<AppEntry> apps) {

        super(itemView);
        itemView.setOnClickListener(this);
        context = itemView.getContext();
        this.apps = apps;
        nameView = itemView.findViewById(R.id.country_name);
        iconView = itemView.findViewById(R.id.imageView1);
    }

    @Override
    public void onClick(View view) {
        Uri uri = Uri.parse(apps.get(getAdapterPosition()).getUrl());
        Intent i = new Intent(Intent.ACTION_VIEW, uri);

        try {

            context.startActivity(i);
        } catch (ActivityNotFoundException e) {

            Toast.makeText(context, " unable to find market app", Toast
                    .LENGTH_LONG).show();
        }

    }

}
