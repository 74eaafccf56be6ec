/*
 * Maps a numeric module id to the ModuleModel that a dashboard or drawer entry shows. Every known
 * module gets the same icon and its id back as a string. The ids fall in separate blocks rather
 * than one range, and any id outside the switch yields null.
 */
package com.gardavik.constants;

import com.gardavik.R;
import com.gardavik.models.enums.ModuleModel;

/**
 * Module id to dashboard / drawer entry. Unknown ids give null, so callers drop them.
 */
public final class Modules {

    private Modules() {
    }

    /**
     * Example: 13 gives a ModuleModel with id "13", name "Transfers" and ic_module, while 10, 16
     * or 514 fall to default and give null, so a caller must check the result before using it.
     */
    public static ModuleModel getModuleModel(int id) {
        String name;
        switch (id) {
            case 1: name = "Requisitions"; break;
            case 2: name = "Indents"; break;
            case 3: name = "Purchase Orders"; break;
            case 4: name = "Stock"; break;
            case 5: name = "Trips"; break;
            case 6: name = "Issues"; break;
            case 7: name = "Returns"; break;
            case 8: name = "Receipts"; break;
            case 9: name = "Diesels"; break;
            case 13: name = "Transfers"; break;
            case 14: name = "PNM States"; break;
            case 15: name = "PNM Services"; break;
            case 495: name = "DPRs"; break;
            case 497: name = "Sites"; break;
            case 498: name = "Address Book"; break;
            case 499: name = "Change Password"; break;
            case 500: name = "Logout"; break;
            case 501: name = "Attendance"; break;
            case 502: name = "Notifications"; break;
            case 503: name = "Requests For Me"; break;
            case 504: name = "Apply"; break;
            case 505: name = "View Attendance"; break;
            case 506: name = "Pay Slip"; break;
            case 507: name = "Holidays"; break;
            case 508: name = "Face Attendance"; break;
            case 509: name = "Loans"; break;
            case 510: name = "Mess Admin"; break;
            case 511: name = "Mess"; break;
            case 512: name = "Candidate Tracker"; break;
            case 513: name = "Task Management"; break;
            case 515: name = "Reimbursement"; break;
            case 516: name = "Outdoor Duty"; break;
            case 578: name = "Advances"; break;
            case 791: name = "Week Off"; break;
            case 900: name = "Taxation"; break;
            case 911: name = "Mission"; break;
            case 913: name = "Policy"; break;
            case 945: name = "My Team"; break;
            // Returning here skips building a model, so no entry ever has a null name.
            default: return null;
        }
        // Adding a module means adding a case above; the icon is shared, so entries differ only by
        // id and name.
        return new ModuleModel(String.valueOf(id), name, R.drawable.ic_module);
    }
}
