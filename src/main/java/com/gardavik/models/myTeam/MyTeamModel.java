package com.gardavik.models.myTeam;

import java.util.ArrayList;

/**
 * One team member of the My Team and supervisor lists. date is the "month/year" the list was
 * asked for; the screens stamp it on each row. attendance holds that month's days in order, from
 * the 1st.
 */
public class MyTeamModel {
    private MyTeamEmployee employee = new MyTeamEmployee();
    private String date;
    private ArrayList<DataX> attendance = new ArrayList<>();

    public MyTeamEmployee getEmployee() {
        return employee;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<DataX> getAttendance() {
        return attendance;
    }
}
