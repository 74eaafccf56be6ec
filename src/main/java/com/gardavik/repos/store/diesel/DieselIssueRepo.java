package com.gardavik.repos.store.diesel;

/**
 * Diesel issues of the signed-in user's site; one instance per session.
 */
public class DieselIssueRepo {

    private static DieselIssueRepo dieselIssueRepo;

    private DieselIssueRepo() {
    }

    public static synchronized DieselIssueRepo getInstance() {
        if (dieselIssueRepo == null) {
            dieselIssueRepo = new DieselIssueRepo();
        }
        return dieselIssueRepo;
    }

    public static synchronized void destroy() {
        dieselIssueRepo = null;
    }
}
