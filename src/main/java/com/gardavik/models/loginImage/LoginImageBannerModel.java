package com.gardavik.models.loginImage;

import java.util.ArrayList;

/**
 * Company profile images: the login-screen banners and the mission and policy documents shown in
 * the drawer.
 */
public class LoginImageBannerModel {

    private ArrayList<IdNamePathModel> loginBannersList;
    private IdNamePathModel mission;
    private IdNamePathModel policy;

    public ArrayList<IdNamePathModel> getLoginBannersList() {
        return loginBannersList;
    }

    public IdNamePathModel getMission() {
        return mission;
    }

    public IdNamePathModel getPolicy() {
        return policy;
    }
}
