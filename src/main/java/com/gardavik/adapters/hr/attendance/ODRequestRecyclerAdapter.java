/*
 * Lists on-duty requests for review in one list that mixes date header entries and request
 * entries, told apart by isHeader. A header hides the card and shows only its date label. A
 * request shows name with employee code, designation, applied date, check-in and check-out times,
 * and a status whose text colour depends on its value. Approve and reject buttons appear only for
 * pending requests that already have a check-out time. Their taps, like taps on a request card,
 * pass the bound model to the listener, resolved through getAdapterPosition at click time so
 * recycled holders act on their current item.
 */
package com.gardavik.adapters.hr.attendance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.models.hr.ODRequestModel;
import com.gardavik.utils.DateUtils;

import java.util.ArrayList;

public class ODRequestRecyclerAdapter extends RecyclerView.Adapter<ODRequestRecyclerAdapter.RequestViewHolder> {
    private Context context;
    private ArrayList<ODRequestModel> leaveRequestList;
    /**
     * Can be null, in which case every tap is ignored.
     */
    private OnItemClickClickLister onItemClickClickLister;

    public ODRequestRecyclerAdapter(Context context, ArrayList<ODRequestModel> leaveRequestList, OnItemClickClickLister onItemClickClickLister) {
        this.context = context;
        this.leaveRequestList = leaveRequestList;
        this.onItemClickClickLister = onItemClickClickLister;
    }

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_hr_od_request, parent, false);
        return new RequestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RequestViewHolder holder, int position) {

        // Headers and requests share one layout, so each branch must set both visibilities, or a
        // recycled holder would keep the state of its previous item.
        if (leaveRequestList.get(position).isHeader()) {
            holder.tvDateHeader.setVisibility(View.VISIBLE);
            holder.mainCardView.setVisibility(View.GONE);
            // The applied date is passed with the yyyy-MM-dd pattern it is expected to have in the
            // model.
            holder.tvDateHeader.setText(DateUtils.formatToYesterdayOrToday(leaveRequestList.get(position).getAppliedDate(), "yyyy-MM-dd"));

        } else {
            holder.tvDateHeader.setVisibility(View.GONE);
            holder.mainCardView.setVisibility(View.VISIBLE);

            // Renders as "name (code)": the name, a space, then the employee code in brackets.
            holder.tvName.setText(leaveRequestList.get(position).getName() + " (" + leaveRequestList.get(position).getEmpCode() + ")");
            holder.tvDesignation.setText(leaveRequestList.get(position).getDesignation());
            holder.tvAppliedDate.setText(DateUtils.getFormattedDate(leaveRequestList.get(position).getAppliedDate(), "yyyy-MM-dd", "dd MMM, yyyy"));

            // Times are passed with the yyyy-MM-dd HH:mm:ss input pattern and the HH:mm output
            // pattern.
            holder.tvCheckIn.setText(DateUtils.getUTCTime(leaveRequestList.get(position).getCheckInTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));
            holder.tvCheckOut.setText(DateUtils.getUTCTime(leaveRequestList.get(position).getCheckOutTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm"));

            holder.tvStatus.setText(leaveRequestList.get(position).getStatus());

            // Status matching ignores case, so "approved" and "APPROVED" both turn green. Any
            // value not matched here, including "Pending", falls through to yellow.
            if (leaveRequestList.get(position).getStatus().equalsIgnoreCase("Approved")) {
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
            } else if (leaveRequestList.get(position).getStatus().equalsIgnoreCase("PartiallyApproved")) {
                //PartiallyApproved
                holder.tvStatus.setText("Partially Approved");
                // The raw "PartiallyApproved" value is replaced with readable text before it is
                // coloured orange.
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.orange_color));
            } else if (leaveRequestList.get(position).getStatus().equalsIgnoreCase("Rejected")) {
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            } else {
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.yellow_color));
            }

            // The action bar needs status Pending and a check-out value that is non-null,
            // non-empty and not the literal text "null". For example, Pending with check-out
            // "null" hides the buttons, while Pending with a real time shows them.
            if (leaveRequestList.get(position).getStatus().equalsIgnoreCase("Pending") && (leaveRequestList.get(position).getCheckOutTime() != null && !leaveRequestList.get(position).getCheckOutTime().isEmpty() && !leaveRequestList.get(position).getCheckOutTime().equalsIgnoreCase("null"))) {
                holder.llAction.setVisibility(View.VISIBLE);
                holder.dividerView.setVisibility(View.VISIBLE);
            } else {
                holder.dividerView.setVisibility(View.GONE);
                holder.llAction.setVisibility(View.GONE);
            }


        }


    }

    @Override
    public int getItemCount() {
        return leaveRequestList.size();
    }

    //Inner class with ViewHolder
    class RequestViewHolder extends RecyclerView.ViewHolder {
        /**
         * Shown for request entries and hidden for header entries.
         */
        private CardView mainCardView;
        private TextView tvDateHeader;
        private ImageView ivUserImage;
        private TextView tvName, tvDesignation, tvRequestType, tvAppliedDate, tvStatus, tvCheckIn, tvCheckOut;
        private TextView tvApprove, tvPartiallyApprove, tvReject;
        private LinearLayout llAction;
        private View dividerView;

        public RequestViewHolder(View itemView) {
            super(itemView);

            tvDateHeader = itemView.findViewById(R.id.tv_date_header);
            mainCardView = itemView.findViewById(R.id.main_card);
            ivUserImage = itemView.findViewById(R.id.iv_profile);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesignation = itemView.findViewById(R.id.tv_designation);
            tvRequestType = itemView.findViewById(R.id.tv_request_type);
            tvAppliedDate = itemView.findViewById(R.id.tv_applied_date);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvCheckIn = itemView.findViewById(R.id.tv_check_in);
            tvCheckOut = itemView.findViewById(R.id.tv_checkout);

            tvApprove = itemView.findViewById(R.id.tv_approve);
            tvPartiallyApprove = itemView.findViewById(R.id.tv_partially_approve);
            tvReject = itemView.findViewById(R.id.tv_reject);
            llAction = itemView.findViewById(R.id.ll_action);
            dividerView = itemView.findViewById(R.id.view_divider);

            tvApprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position check guards against NO_POSITION (-1) while the row is being
                    // removed or is not yet laid out.
                    if (onItemClickClickLister != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickClickLister.onApproveClick(leaveRequestList.get(getAdapterPosition()));
                    }
                }
            });

            tvPartiallyApprove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            tvReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickClickLister != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        onItemClickClickLister.onRejectClick(leaveRequestList.get(getAdapterPosition()));
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Header entries carry no request, so taps on them are ignored and only
                    // request cards open details.
                    if (onItemClickClickLister != null && getAdapterPosition() != RecyclerView.NO_POSITION && !leaveRequestList.get(getAdapterPosition()).isHeader()) {
                        onItemClickClickLister.onClickForDetails(leaveRequestList.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

    /**
     * Implemented by the screen to approve, reject or open details for the tapped request model.
     */
    public interface OnItemClickClickLister {
        void onApproveClick(ODRequestModel leaveRequestModel);

        void onRejectClick(ODRequestModel leaveRequestModel);

        void onClickForDetails(ODRequestModel leaveRequestModel);
    }
}
