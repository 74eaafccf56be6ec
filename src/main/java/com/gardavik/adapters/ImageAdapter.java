/*
 * Shows a list of drawable resource ids as full-size, centre-cropped pages of a ViewPager2. The
 * list is the caller's own and grows in place. Binding the second-to-last page posts a task that
 * appends a snapshot copy of the whole list and refreshes every page.
 */
package com.gardavik.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

/**
 * Pages of the login slider from bundled images. Near the end the images are appended again, so
 * the auto-advancing slider keeps going round.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {

    private final Context context;
    private final ArrayList<Integer> images;
    private final ViewPager2 viewPager2;

    public ImageAdapter(Context context, ArrayList<Integer> images, ViewPager2 viewPager2) {
        this.context = context;
        this.images = images;
        this.viewPager2 = viewPager2;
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
        ((ImageView) holder.itemView).setImageResource(images.get(position));
        // With 3 images, binding page 1 grows the list to 6, then page 4 grows it to 12. With a
        // single image, size - 2 is -1, so nothing is ever appended.
        if (position == images.size() - 2) {
            // Posting defers the change until after the current layout pass. RecyclerView rejects
            // notifyDataSetChanged while it is computing a layout.
            viewPager2.post(() -> {
                images.addAll(new ArrayList<>(images));
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageViewHolder(@NonNull ImageView itemView) {
            super(itemView);
        }
    }
}
