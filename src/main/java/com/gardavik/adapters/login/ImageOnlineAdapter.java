/*
 * Loads each banner's path into a full-size, centre-cropped page through one Picasso instance
 * shared by every ImageOnlineAdapter. The banner list is the caller's own and grows in place.
 * Binding the second-to-last page posts a task that appends a snapshot of the current list and
 * refreshes the pager.
 */
package com.gardavik.adapters.login;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gardavik.models.loginImage.IdNamePathModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Pages of the login slider from the company's banner images. Near the end the banners are
 * appended again, so the auto-advancing slider keeps going round.
 */
public class ImageOnlineAdapter extends RecyclerView.Adapter<ImageOnlineAdapter.ImageViewHolder> {

    private final Context context;
    private final ArrayList<IdNamePathModel> banners;
    private final ViewPager2 viewPager2;
    private final Picasso picasso;
    /**
     * This instance is built lazily and kept for the life of the process, so every adapter shares
     * one image cache.
     */
    private static Picasso sharedPicasso;

    /**
     * The method is synchronized so that adapters created at once cannot each build their own
     * Picasso. Using the application context keeps the static field from holding an activity.
     */
    private static synchronized Picasso obtainPicasso(Context context) {
        if (sharedPicasso == null) {
            sharedPicasso = new Picasso.Builder(context.getApplicationContext()).build();
        }
        return sharedPicasso;
    }

    public ImageOnlineAdapter(Context context, ArrayList<IdNamePathModel> banners, ViewPager2 viewPager2) {
        this.context = context;
        this.banners = banners;
        this.viewPager2 = viewPager2;
        this.picasso = obtainPicasso(context);
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        picasso.load(banners.get(position).getPath()).into((ImageView) holder.itemView);
        // With 2 banners, binding page 0 doubles them to 4. With one banner, size - 2 is -1 and
        // nothing is appended.
        if (position == banners.size() - 2) {
            viewPager2.post(() -> {
                // The appended entries are the same IdNamePathModel objects as before, not copies
                // of them.
                banners.addAll(new ArrayList<>(banners));
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        return banners.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageViewHolder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
