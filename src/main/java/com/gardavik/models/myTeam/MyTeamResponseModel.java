/*
 * Holds the member rows of a My Team or supervisor list answer.
 */
package com.gardavik.models.myTeam;

import java.util.ArrayList;

public class MyTeamResponseModel {
    private ArrayList<MyTeamModel> dataList;

    public ArrayList<MyTeamModel> getDataList() {
        return dataList;
    }
}
