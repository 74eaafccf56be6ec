package com.gardavik.models.enums

/**
 * Functionality ids of the company config. The attendance, request, pay slip, reimbursement, task
 * and loan ids are sub-functionalities of a user functionality; WEEK_OFF and HOLIDAY are user
 * functionalities, and so is USER_TAXATION; REC_MODULE, MESS and TAXATION are admin functionalities.
 */
class CompanyConfigEnum {
    val MARK_ATTENDANCE = "11"
    val MY_TEAM = "13"
    val VIEW_ATTENDANCE = "12"

    val PENDING_AR = "21"
    val LEAVE_REQUEST = "22"
    val OD_REQUEST = "23"
    val MY_AR = "31"
    val LEAVE_LIST = "32"
    val OD_ATTENDANCE = "33"

    val PAY_SLIP = "41"

    val REIM_PENDING_REQ = "42"
    val MY_REIMBURSEMENT_REQUIREMENT = "43"

    val TASK_MANAGEMENT = "51"
    val TASK_LIST = "52"
    val TASK_PROJECT_LIST = "53"
    val TASK_FOLLOW_UP = "54"

    val LOAN_LIST = "44"
    val ADVANCE_LIST = "45"

    val WEEK_OFF = "6"
    val HOLIDAY = "7"

    val REC_MODULE = "81"
    val MESS = "82"
    val TAXATION = "85"
    val USER_TAXATION = "86"
}
