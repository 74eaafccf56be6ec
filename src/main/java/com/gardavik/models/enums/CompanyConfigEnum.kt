package com.gardavik.models.enums

/**
 * Functionality ids of the company config. The attendance, request, pay slip, reimbursement, task
 * and loan ids are sub-functionalities of a user functionality; WEEK_OFF and HOLIDAY are user
 * functionalities; REC_MODULE, MESS and TAXATION are admin functionalities.
 */
class CompanyConfigEnum {
    val MARK_ATTENDANCE = "2"
    val MY_TEAM = "3"
    val VIEW_ATTENDANCE = "4"

    val PENDING_AR = "6"
    val LEAVE_REQUEST = "7"
    val OD_REQUEST = "8"
    val MY_AR = "9"
    val LEAVE_LIST = "10"
    val OD_ATTENDANCE = "11"

    val PAY_SLIP = "13"

    val REIM_PENDING_REQ = "15"
    val MY_REIMBURSEMENT_REQUIREMENT = "16"

    val TASK_MANAGEMENT = "18"
    val TASK_LIST = "19"
    val TASK_PROJECT_LIST = "20"
    val TASK_FOLLOW_UP = "21"

    val LOAN_LIST = "23"
    val ADVANCE_LIST = "24"

    val WEEK_OFF = "30"
    val HOLIDAY = "31"

    val REC_MODULE = "40"
    val MESS = "41"
    val TAXATION = "85"
}
