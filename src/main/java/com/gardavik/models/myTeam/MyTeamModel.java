package com.gardavik.models.myTeam;

/**
 * One team member of the My Team and supervisor lists. date is the "month/year" the list was
 * asked for; the screens stamp it on each row.
 */
public class MyTeamModel {
    private MyTeamEmployee employee = new MyTeamEmployee();
    private String date;

    public MyTeamEmployee getEmployee() {
        return employee;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
