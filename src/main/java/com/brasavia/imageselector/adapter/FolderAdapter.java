/*
 * Binds a list of Folder entries to RecyclerView rows that show the folder name, its image count
 * and its first image as cover, and tracks one highlighted row. Tapping a row moves the highlight
 * to that row, redraws every row and passes the tapped Folder to the registered
 * OnFolderSelectListener. The adapter keeps the caller's list by reference, so later changes to
 * that list show up only after the caller notifies the adapter.
 */
package com.brasavia.imageselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brasavia.imageselector.IdRes2;
import com.brasavia.imageselector.ImageSelectorLayouts;
import com.brasavia.imageselector.entry.Folder;
import com.brasavia.imageselector.entry.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderViewHolder> {

    /**
     * Index of the row whose select icon is visible. It starts at 0, so the first folder is
     * highlighted until the user taps another.
     */
    private int selectedPosition;
    private ArrayList<Folder> folders;
    private LayoutInflater inflater;
    private Context context;
    private OnFolderSelectListener listener;

    public FolderAdapter(Context context, ArrayList<Folder> folders) {
        this.context = context;
        this.folders = folders;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public void onBindViewHolder(final FolderViewHolder holder, int position) {
        final Folder folder = folders.get(position);
        final ArrayList<Image> images = folder.getImages();
        holder.nameText.setText(folder.getName());
        holder.selectIcon.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
        // Rows are recycled, so the empty branch must reset both the count and the cover.
        // Otherwise a previous folder's thumbnail would stay visible.
        if (images != null && !images.isEmpty()) {
            // Counts use the default locale, so a folder of 3 images shows "3张".
            holder.sizeText.setText(String.format(Locale.getDefault(), "%d张", images.size()));
            Glide.with(context).load(new File(images.get(0).getPath())).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(holder.cover);
        } else {
            holder.sizeText.setText("0张");
            holder.cover.setImageBitmap(null);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at click time rather than taken from the
                // bound position, because rows can move after binding. The full refresh then hides
                // the old row's icon and shows the new one.
                selectedPosition = holder.getAdapterPosition();
                notifyDataSetChanged();
                if (listener != null)
                    listener.onFolderSelected(folder);
            }
        });
    }

    @Override
    public FolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(ImageSelectorLayouts.adapter_folder, parent, false);
        return new FolderViewHolder(itemView);
    }

    public void setListener(OnFolderSelectListener listener) {
        this.listener = listener;
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        ImageView selectIcon;
        TextView nameText;
        TextView sizeText;

        FolderViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(IdRes2.iv_image);
            selectIcon = itemView.findViewById(IdRes2.iv_select);
            nameText = itemView.findViewById(IdRes2.tv_folder_name);
            sizeText = itemView.findViewById(IdRes2.tv_folder_size);
        }
    }

    public interface OnFolderSelectListener {
        void onFolderSelected(Folder folder);
    }
}
