/*
 * Builds the navigation panel: a header with the stored user's name and designation, an app
 * version label, and a list of modules that opens on a banner request. initUi reads the user from
 * preferences, binds the views, gets an activity-scoped view model and starts the login-banner
 * request. initialiseListener and setData use llHeader and holidayListViewModel, which initUi
 * assigns, so initUi has to run first. Each banner emission rebuilds the module list, and a header
 * tap opens the user profile.
 */
package com.gardavik.fragments;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavik.R;
import com.gardavik.activities.UserProfileActivity;
import com.gardavik.adapters.NavigationAdapter;
import com.gardavik.managers.RolesManager;
import com.gardavik.models.UserModel;
import com.gardavik.models.enums.ModuleModel;
import com.gardavik.models.loginImage.LoginImageBannerModel;
import com.gardavik.repos.HolidayListRepo;
import com.gardavik.utils.PreferenceUtils;
import com.gardavik.utils.StringUtils;
import com.gardavik.viewmodels.HolidayListViewModel;

import java.util.ArrayList;

public class NavigationFragment extends BaseFragment {
  public static final String TAG = NavigationFragment.class.getName();

  private TextView tvName;
  private TextView tvDesignation;
  private LinearLayout llHeader;
  private HolidayListViewModel holidayListViewModel;
  private ArrayList<ModuleModel> moduleModels;
  private UserModel userModel;
  private RecyclerView recyclerView;
  private NavigationAdapter navigationAdapter;
  private LinearLayoutManager linearLayoutManager;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
    return inflater.inflate(R.layout.fragment_navigation, container, false);
  }

  @Override
  public void initUi(View view) {
    try {
      // Read once here; onActivityCreated uses this field to fill the header text.
      userModel = PreferenceUtils.getUserModel(getLifecycleActivity());
      recyclerView = getView().findViewById(R.id.rv_diesel_list);
      linearLayoutManager = new LinearLayoutManager(getLifecycleActivity());
      tvName = view.findViewById(R.id.tv_name);
      tvDesignation = view.findViewById(R.id.tv_designation);
      llHeader = view.findViewById(R.id.ll_header);

      // Scoping to requireActivity() means any fragment in the same activity that asks for this
      // class gets the same instance and the same banner LiveData.
      holidayListViewModel = ViewModelProviders.of(requireActivity(), new HolidayListViewModel.Factory(new HolidayListRepo(requireActivity())))
              .get(HolidayListViewModel.class);
      // An inner try, so a failed package lookup is only logged and the banner request below still
      // runs.
      try {
        PackageInfo pInfo = getLifecycleActivity().getPackageManager()
                .getPackageInfo(getLifecycleActivity().getPackageName(), 0);
        ((TextView) view.findViewById(R.id.tv_version)).setText(String.format("Version: %s", pInfo.versionName));
      } catch (PackageManager.NameNotFoundException e) {
        Log.e(TAG, "initUi: " + e);
      }
      // The result comes back through the LiveData observed in setData, not through a return
      // value.
      holidayListViewModel.hitLoginBannerImageApi(requireActivity());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void initialiseListener(View view) {
    llHeader.setOnClickListener(this);
  }

  @Override
  public void setData(View view) {
    // The fragment's view is the lifecycle owner here, so this observer stays registered only as
    // long as this fragment's view lives.
    holidayListViewModel.getLoginBannerImageMutable().observe(getViewLifecycleOwner(), new Observer<LoginImageBannerModel>() {
      @Override
      public void onChanged(LoginImageBannerModel loginImageBannerModel) {
        // A null emission still builds the list, just without banner data.
        if (loginImageBannerModel != null) {
          // Stored so that later reads through PreferenceUtils see the newest banner.
          PreferenceUtils.setLoginBannerImageModel(requireActivity(), loginImageBannerModel);

          setRecyclerView(loginImageBannerModel);
        } else {
          setRecyclerView(null);
        }
      }
    });
  }

  @Override
  public void onClick(View view) {
    // Only the header id is handled; clicks from any other view do nothing.
    switch (view.getId()) {
      case R.id.ll_header:
        startActivity(UserProfileActivity.getInstance(getLifecycleActivity()));
        break;
    }
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    try {
      // If no user is stored, userModel is null, the exception is caught, and the header text
      // stays as inflated.
      tvName.setText(userModel.getEmployeeName());
      tvDesignation.setText(StringUtils.filterString(0, userModel.getDesignationName()));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * Called on every banner emission, and it replaces the adapter each time rather than updating
   * it.
   */
  private void setRecyclerView(LoginImageBannerModel loginImageBannerModel) {
    // Reads the user fresh from preferences instead of the field, so changes stored since initUi
    // are picked up.
    UserModel userModel = PreferenceUtils.getUserModel(requireActivity());
    // True only when the user has at least one site model; for example, two sites give true and an
    // empty or null list gives false.
    boolean isSiteNamePresent = userModel != null &&
            userModel.getSiteModels() != null && userModel.getSiteModels().size() > 0;
    if (loginImageBannerModel != null) {
      moduleModels = RolesManager.getInstance().getModulesForNavigation(isSiteNamePresent, requireContext(), loginImageBannerModel);
    } else {
      moduleModels = RolesManager.getInstance().getModulesForNavigation(isSiteNamePresent, requireContext(), null);
    }
    // A null result from the roles manager becomes an empty list, so the adapter always gets a
    // non-null list.
    if (moduleModels == null) moduleModels = new ArrayList<>();

    navigationAdapter = new NavigationAdapter(requireActivity(), moduleModels, loginImageBannerModel);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(navigationAdapter);
  }
}
