/*
 * Gives each drawable resource id in the list its own full-size, centre-cropped page, in list
 * order. The list is held by reference, so the caller's later changes appear after it notifies the
 * adapter.
 */
package com.gardavik.adapters.imageSlider;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Pages of the home banner slider, one drawable resource each.
 */
public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {

    private final ArrayList<Integer> images;

    public SliderAdapter(ArrayList<Integer> images) {
        this.images = images;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The page is built in code rather than inflated, with MATCH_PARENT on both sides so each
        // page fills the slider.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new SliderViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(images.get(position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    static class SliderViewHolder extends RecyclerView.ViewHolder {
        SliderViewHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
