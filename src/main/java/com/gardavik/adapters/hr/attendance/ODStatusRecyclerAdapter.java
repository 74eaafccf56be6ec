/*
 * Shows on-duty request statuses in one list that mixes date header entries and request entries,
 * told apart by isHeader. A request shows its applied date, check-in and check-out times, and a
 * status label whose background drawable depends on the status value. Taps on request cards pass
 * the bound model to a listener, and header entries ignore taps.
 */
package com.gardavik.adapters.hr.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.models.hr.ODRequestModel;
import com.gardavik.utils.DateUtils;

import java.util.ArrayList;

public class ODStatusRecyclerAdapter extends RecyclerView.Adapter<ODStatusRecyclerAdapter.ODStatusViewHolder> {

    private Context context;
    private ArrayList<ODRequestModel> leaveRequestList;
    /**
     * Optional: a null listener makes taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public ODStatusRecyclerAdapter(Context context, ArrayList<ODRequestModel> leaveRequestList, OnItemClickListener onItemListener) {
        this.context = context;
        this.leaveRequestList = leaveRequestList;
        this.onItemClickListener = onItemListener;
    }

    @Override
    public ODStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_hr_od_status, parent, false);
        return new ODStatusViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ODStatusViewHolder holder, int position) {
        // Each branch sets both visibilities because headers and requests reuse the same holders.
        if (leaveRequestList.get(position).isHeader()) {
            holder.tvDateHeader.setVisibility(View.VISIBLE);
            holder.mainCardView.setVisibility(View.GONE);
            // The header's applied date, expected as yyyy-MM-dd, is rendered through
            // DateUtils.formatToYesterdayOrToday.
            holder.tvDateHeader.setText(DateUtils.formatToYesterdayOrToday(leaveRequestList.get(position).getAppliedDate(), "yyyy-MM-dd"));

        } else {
            holder.tvDateHeader.setVisibility(View.GONE);
            holder.mainCardView.setVisibility(View.VISIBLE);

            holder.tvAppliedDate.setText(DateUtils.getFormattedDate(leaveRequestList.get(position).getAppliedDate(), "yyyy-MM-dd", "dd MMM, yyyy"));

            // Raw times are passed with the yyyy-MM-dd HH:mm:ss input pattern and the HH:mm output
            // pattern.
            holder.tvCheckIn.setText(DateUtils.getUTCTime(leaveRequestList.get(position).getCheckInTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            holder.tvCheckOut.setText(DateUtils.getUTCTime(leaveRequestList.get(position).getCheckOutTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));

            holder.tvStatus.setText(leaveRequestList.get(position).getStatus());

            // Matching ignores case. Approved, PartiallyApproved and Rejected each get their own
            // curved background, and every other status, such as Pending, gets the pending one.
            if (leaveRequestList.get(position).getStatus().equalsIgnoreCase("Approved")) {
                holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_left_curve_approve));
            } else if (leaveRequestList.get(position).getStatus().equalsIgnoreCase("PartiallyApproved")) {
                // The raw value is replaced with the short label "Partially App." before its
                // background is set.
                holder.tvStatus.setText("Partially App.");
                holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_left_curve_partially_approve));
            } else if (leaveRequestList.get(position).getStatus().equalsIgnoreCase("Rejected")) {
                holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_left_curve_reject));
            } else {
                holder.tvStatus.setBackground(context.getResources().getDrawable(R.drawable.bg_left_curve_pending));
            }


        }
    }

    @Override
    public int getItemCount() {
        return leaveRequestList.size();
    }

    //Inner class with ViewHolder
    class ODStatusViewHolder extends RecyclerView.ViewHolder {

        /**
         * Card holding the request fields, hidden for header entries.
         */
        private CardView mainCardView;
        private TextView tvDateHeader;
        private TextView tvWorkType, tvAppliedDate, tvStatus, tvCheckIn, tvCheckOut;

        public ODStatusViewHolder(View itemView) {
            super(itemView);

            tvDateHeader = itemView.findViewById(R.id.tv_date_header);
            mainCardView = itemView.findViewById(R.id.main_card);
            tvAppliedDate = itemView.findViewById(R.id.tv_applied_date);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvWorkType = itemView.findViewById(R.id.tv_work_type);
            tvCheckIn = itemView.findViewById(R.id.tv_check_in);
            tvCheckOut = itemView.findViewById(R.id.tv_checkout);

            // The handler is set once per holder and reads the position at tap time, so it stays
            // correct after the holder is rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks in order that a listener exists, that the position is not NO_POSITION
                    // (-1) and that the item is not a header; only then is the model passed on.
                    if (onItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION && !leaveRequestList.get(getAdapterPosition()).isHeader()) {
                        onItemClickListener.onItemClick(leaveRequestList.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    /**
     * Receives the request model of the tapped card, never a header entry.
     */
    public interface OnItemClickListener {
        void onItemClick(ODRequestModel leaveRequestModel);
    }
}
