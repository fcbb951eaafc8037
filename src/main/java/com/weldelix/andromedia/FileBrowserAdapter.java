/*
 * Feeds a list view with File objects, one row per file showing its name and an icon. Rows are
 * recycled: a new row's text and icon views are looked up once and kept in a FileRowViews tag. The
 * icon is a back arrow for row 0 below the root, an archive icon for directories, and otherwise is
 * chosen by file extension.
 */
package com.weldelix.andromedia;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

final class FileBrowserAdapter extends BaseAdapter {

    /**
     * Raw list; getView casts each element to File, so any other type fails there.
     */
    private ArrayList files;

    private LayoutInflater inflater;

    /**
     * When false, row 0 is treated as the entry that leads back up a level.
     */
    private boolean atRoot;

    private Context context;

    public FileBrowserAdapter(Context context, ArrayList f, boolean atRoot) {
        files = f;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.atRoot = atRoot;
    }

    @Override
    public final int getCount() {
        return files.size();
    }

    @Override
    public final Object getItem(int i) {
        return files.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        FileRowViews holder;

        // Inflates only when no recycled view is given; a recycled view brings its holder, which
        // saves a findViewById per row.
        if (view == null) {
            view = inflater.inflate(R.layout.filebrowseritem, null);
            holder = new FileRowViews();
            holder.textView = (TextView) view.findViewById(R.id.textview_rowtext);
            holder.iconView = (ImageView) view.findViewById(R.id.imageview_rowicon);
            view.setTag(holder);
        } else {
            holder = (FileRowViews) view.getTag();
        }

        File file = (File) files.get(position);

        holder.textView.setText(file.getName());

        // Below the root, row 0 gets the back icon whatever file it holds.
        if (position == 0 && !atRoot) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_menu_back));
        } else if (file.isDirectory()) {
            holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_menu_archive));
        } else {
            // Extension checks run one after another, so a later match would replace an earlier
            // one, but the lists share no entry; for clip.mp3 the audio icon is chosen.
            Drawable image = null;

            String ext = Globals.getFileExtension(file.getAbsolutePath());

            // Comparisons are case-sensitive, so MP4 gets the block icon, as do a null extension
            // and any extension not listed.
            if (ext != null) {
                if (ext.equals("mp4") | ext.equals("3gp") | ext.equals("mov") | ext.equals("flv") | ext.equals("rm")) {
                    image = context.getResources().getDrawable(R.drawable.filevideo);
                }

                if (ext.equals("jpg") | ext.equals("png")) {
                    image = context.getResources().getDrawable(R.drawable.fileimage);
                }

                if (ext.equals("wav") | ext.equals("mp3")) {
                    image = context.getResources().getDrawable(R.drawable.fileaudio);
                }
            }

            if (image == null) {
                image = context.getResources().getDrawable(R.drawable.ic_menu_block);
            }

            holder.iconView.setImageDrawable(image);
        }

        return view;
    }
}
