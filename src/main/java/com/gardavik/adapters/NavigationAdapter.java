/*
 * Shows the modules passed in as drawer rows with a title and an optional icon, and maps a tapped
 * row's module id to an action. The holder's click handler parses the id with
 * NumericUtils.parseInt and hands it to open. open starts an activity, shows a choice dialog,
 * calls into HomeActivity or opens a document. The host must be a HomeActivity, because every tap
 * casts the activity to one.
 */
package com.gardavik.adapters;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.activities.AddressBookActivity;
import com.gardavik.activities.HomeActivity;
import com.gardavik.activities.PasswordActivity;
import com.gardavik.activities.SitesActivity;
import com.gardavik.activities.planning.dpr.DprsActivity;
import com.gardavik.activities.pnm.services.ServicesActivity;
import com.gardavik.activities.pnm.state.StatesActivity;
import com.gardavik.activities.store.diesel.DieselsActivity;
import com.gardavik.activities.store.indent.IndentsActivity;
import com.gardavik.activities.store.mrn.SuppliersActivity;
import com.gardavik.activities.store.po.PosActivity;
import com.gardavik.activities.store.requisition.RequisitionsActivity;
import com.gardavik.activities.store.transfer.GatePassesActivity;
import com.gardavik.activities.store.transfer.TransfersActivity;
import com.gardavik.activities.store.trip.AddQRTripActivity;
import com.gardavik.models.ChoiceModel;
import com.gardavik.models.enums.ModuleModel;
import com.gardavik.models.loginImage.IdNamePathModel;
import com.gardavik.models.loginImage.LoginImageBannerModel;
import com.gardavik.utils.DialogUtils;
import com.gardavik.utils.NumericUtils;

import java.util.ArrayList;

/**
 * The drawer menu: the user's store modules, the company's mission (911) and policy (913)
 * documents, and logout (500). A tap closes the drawer and opens the entry.
 */
public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationViewHolder> {

    private final Activity activity;
    private final ArrayList<ModuleModel> moduleModels;
    /**
     * Source of the mission and policy documents. It may be null, in which case those entries do
     * nothing.
     */
    private final LoginImageBannerModel loginImageBannerModel;

    public NavigationAdapter(Activity activity, ArrayList<ModuleModel> moduleModels,
                             LoginImageBannerModel loginImageBannerModel) {
        this.activity = activity;
        this.moduleModels = moduleModels;
        this.loginImageBannerModel = loginImageBannerModel;
    }

    @NonNull
    @Override
    public NavigationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NavigationViewHolder(LayoutInflater.from(activity).inflate(R.layout.row_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationViewHolder holder, int position) {
        ModuleModel moduleModel = moduleModels.get(position);
        holder.tvTitle.setText(moduleModel.getModuleName());
        // -1 marks a module without its own icon, and the icon view is then not set on bind.
        if (moduleModel.getDrawable() != -1) {
            holder.ivNavIcon.setImageResource(moduleModel.getDrawable());
        }
    }

    @Override
    public int getItemCount() {
        return moduleModels.size();
    }

    /**
     * Ids with no case fall to the default branch and do nothing, so such a row is shown but
     * inert. Most ids start a single activity through that activity's getIntent helper.
     */
    private void open(int moduleId) {
        switch (moduleId) {
            case 1:
                activity.startActivity(RequisitionsActivity.getIntent(activity));
                break;
            case 2:
                activity.startActivity(IndentsActivity.getIntent(activity));
                break;
            case 3:
                activity.startActivity(PosActivity.getIntent(activity));
                break;
            case 5:
                // Id 5 opens no screen directly. It offers two choices, adding a trip through
                // SuppliersActivity or scanning a trip QR code, and the chosen lambda starts its
                // activity.
                ArrayList<ChoiceModel> choices = new ArrayList<>();
                choices.add(new ChoiceModel("Add Trip", () -> activity.startActivity(SuppliersActivity.getIntent(activity))));
                choices.add(new ChoiceModel("Scan Trip QR", () -> activity.startActivity(AddQRTripActivity.getIntent(activity))));
                DialogUtils.showChoices(activity, choices);
                break;
            case 9:
                activity.startActivity(DieselsActivity.getIntent(activity));
                break;
            case 13:
                // Id 13 likewise offers a choice between stock transfers and their gate passes.
                ArrayList<ChoiceModel> transferChoices = new ArrayList<>();
                transferChoices.add(new ChoiceModel("Stock Transfers", () -> activity.startActivity(TransfersActivity.getIntent(activity))));
                transferChoices.add(new ChoiceModel("Transfers Gatepass", () -> activity.startActivity(GatePassesActivity.getIntent(activity))));
                DialogUtils.showChoices(activity, transferChoices);
                break;
            case 14:
                activity.startActivity(StatesActivity.getIntent(activity));
                break;
            case 15:
                activity.startActivity(ServicesActivity.getIntent(activity));
                break;
            case 495:
                activity.startActivity(DprsActivity.getIntent(activity));
                break;
            case 497:
                // This entry builds its own Intent so that it can carry SHOULD_SHOW_LOGOUT set to
                // false into SitesActivity.
                Intent siteIntent = new Intent(activity, SitesActivity.class);
                siteIntent.putExtra("SHOULD_SHOW_LOGOUT", false);
                activity.startActivity(siteIntent);
                break;
            case 498:
                activity.startActivity(AddressBookActivity.getIntent(activity));
                break;
            case 499:
                activity.startActivity(PasswordActivity.getIntent(activity));
                break;
            case 500:
                ((HomeActivity) activity).requestLogout();
                break;
            case 911:
                // A null banner model and a null mission document both reach openDocument as null,
                // and the tap then does nothing.
                openDocument(loginImageBannerModel == null ? null : loginImageBannerModel.getMission());
                break;
            case 913:
                openDocument(loginImageBannerModel == null ? null : loginImageBannerModel.getPolicy());
                break;
            default:
                break;
        }
    }

    /**
     * Hands a non-null document to HomeActivity.openImageOrPdfClick; null is ignored.
     */
    private void openDocument(IdNamePathModel document) {
        if (document != null) {
            ((HomeActivity) activity).openImageOrPdfClick(document);
        }
    }

    /**
     * The holder is an inner class because its click handler needs the adapter's activity, list
     * and open method.
     */
    class NavigationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView ivNavIcon;
        private final TextView tvTitle;

        NavigationViewHolder(View itemView) {
            super(itemView);
            ivNavIcon = itemView.findViewById(R.id.iv_nav_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            // Each holder gets one listener, set at creation. The row it acts on is found from the
            // holder's position at tap time, not captured at bind.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A holder being removed, or not yet laid out, has no position; without this check
            // moduleModels.get(-1) would throw.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            ((HomeActivity) activity).closeDrawer();
            // The drawer is closed before open runs. For example, a row whose id parses to 13
            // shows the transfer choices once the drawer is shut.
            open(NumericUtils.parseInt(moduleModels.get(getAdapterPosition()).getModuleId()));
        }
    }
}
