/*
 * Shows missed-attendance entries as rows of duration and reason, and reports taps on a row's info
 * icon to a listener with that entry's id. The holder sets the icon's click handler once, when it
 * is created. It looks up the item at tap time through getAdapterPosition, so a recycled view
 * reports the entry it shows now, not the one it was first bound to.
 */
package com.gardavik.adapters.hr.attendance;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.models.hr.UserPendingAttendanceModel;

import java.util.ArrayList;

public class MissAttendanceStatusRecyclerAdapter extends RecyclerView.Adapter<MissAttendanceStatusRecyclerAdapter.PendingAttendanceStatusViewHolder> {

    private final Context context;
    private ArrayList<UserPendingAttendanceModel> pendingAttendanceList;
    /**
     * May be null, in which case icon taps are ignored.
     */
    private OnItemsClickLister onItemsClickLister;

    public MissAttendanceStatusRecyclerAdapter(Context context, ArrayList<UserPendingAttendanceModel> pendingAttendanceList, OnItemsClickLister onItemsClickLister) {
        this.context = context;
        this.pendingAttendanceList = pendingAttendanceList;
        this.onItemsClickLister = onItemsClickLister;
    }

    @Override
    public PendingAttendanceStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent and attachToRoot false, so the row gets the RecyclerView's
        // layout params without being added to it directly.
        View view = LayoutInflater.from(context).inflate(R.layout.row_pending_attendance_status, parent, false);
        return new PendingAttendanceStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PendingAttendanceStatusViewHolder holder, int position) {
        holder.tvDuration.setText(pendingAttendanceList.get(position).getDuration());
        holder.tvReason.setText(pendingAttendanceList.get(position).getReason());
    }

    @Override
    public int getItemCount() {
        // Logs the size on every call, and RecyclerView may call this many times during layout.
        Log.d("Size", String.valueOf(pendingAttendanceList.size()));
        return pendingAttendanceList.size();
    }

    //Inner class with ViewHolder
    class PendingAttendanceStatusViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvDuration;
        private final TextView tvReason;
        private final TextView tvDate;
        private final TextView tvStatus;
        private ImageView ivInfo;


        public PendingAttendanceStatusViewHolder(View itemView) {
            super(itemView);

            tvDate = itemView.findViewById(R.id.tv_date);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvReason = itemView.findViewById(R.id.tv_reason);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivInfo = itemView.findViewById(R.id.iv_info_icon);

            ivInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition returns NO_POSITION (-1) while the item is being removed
                    // or before layout, so this check keeps get() from being called with -1.
                    if (onItemsClickLister != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemsClickLister.onInfoTrailClick(pendingAttendanceList.get(getAdapterPosition()).getId());
                    }
                }
            });
        }
    }

    /**
     * Implemented by the caller to receive the id of the entry whose info icon was tapped.
     */
    public interface OnItemsClickLister {
        void onInfoTrailClick(String id);
    }
}
