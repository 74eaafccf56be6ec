/*
 * All task-management calls go through the private post. It sends the bearer-token POST and hands
 * the whole answer to a per-call lambda only when "status" is 200. Each public method builds its
 * body, then maps "data" inside that lambda: arrays through parse, single objects straight through
 * Gson, and employees by hand into Assignee objects. Write calls pass the server's message to
 * onDone. Failures are shown with DialogUtils.showAlert on the given context.
 */
package com.gardavik.repos.taskmanagement

import android.content.Context
import com.android.volley.VolleyError
import com.gardavik.constants.Urls
import com.gardavik.models.loan.UserIdNameModel
import com.gardavik.models.taskmanagement.CreateTaskModel
import com.gardavik.models.taskmanagement.ProjectModel
import com.gardavik.models.taskmanagement.TaskHeaderModel
import com.gardavik.models.taskmanagement.TaskModel
import com.gardavik.networks.VolleyRequestManager
import com.gardavik.utils.AppUtils
import com.gardavik.utils.DialogUtils
import com.gardavik.utils.StringUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject

/**
 * The task-management calls. userType is USER (my tasks), FOLLOWER (tasks I follow up) or ADMIN
 * (tasks I manage). A failed call or a status other than 200 shows its message and calls nothing back.
 */
class TaskRepo {

    fun getTaskHeaders(context: Context, userType: String, onData: (ArrayList<TaskHeaderModel>) -> Unit) {
        // JSONObject.put returns the same object, so each body is built in one chained expression.
        post(context, Urls.GET_USER_TASK_HEADER_LIST_API, JSONObject().put("userType", userType)) {
            onData(parse(it.optJSONArray("data"), object : TypeToken<ArrayList<TaskHeaderModel>>() {}))
        }
    }

    fun getTaskList(context: Context, userType: String, taskListId: String, onData: (ArrayList<TaskModel>) -> Unit) {
        post(context, Urls.GET_USER_TASK_LIST_API, JSONObject().put("userType", userType).put("taskListId", taskListId)) {
            onData(parse(it.optJSONArray("data"), object : TypeToken<ArrayList<TaskModel>>() {}))
        }
    }

    fun getTask(context: Context, taskId: String, onData: (TaskModel) -> Unit) {
        post(context, Urls.GET_TASK_DETAILS_BY_TASK_ID_API, JSONObject().put("taskId", taskId)) {
            onData(Gson().fromJson(it.optJSONObject("data").toString(), TaskModel::class.java))
        }
    }

    fun updateTaskState(context: Context, taskId: String, action: String, comment: String, dependencyId: String, onData: (TaskModel) -> Unit) {
        val body = JSONObject().put("taskId", taskId).put("action", action).put("comment", comment).put("dependencyId", dependencyId)
        post(context, Urls.UPDATE_USER_TASK_STATE_API, body) {
            onData(Gson().fromJson(it.optJSONObject("data").toString(), TaskModel::class.java))
        }
    }

    fun getProjects(context: Context, onData: (ArrayList<ProjectModel>) -> Unit) {
        post(context, Urls.GET_PROJECT_LIST_API, JSONObject().put("companyId", AppUtils.myCompanyId())) {
            onData(parse(it.optJSONArray("data"), object : TypeToken<ArrayList<ProjectModel>>() {}))
        }
    }

    fun addTaskList(context: Context, name: String, description: String, projectId: Int, onDone: (String) -> Unit) {
        val body = JSONObject().put("name", name).put("description", description).put("projectId", projectId)
        post(context, Urls.ADD_TASK_LIST_API, body) { onDone(it.optString("message")) }
    }

    fun saveTask(context: Context, createTaskModel: CreateTaskModel, onDone: (String) -> Unit) {
        // A null taskId means a new task and goes to the add URL. Any non-null taskId posts to
        // EDIT_TASK_BY_ADMIN to edit that task.
        val url = if (createTaskModel.taskId == null) Urls.ADD_TASK_BY_ADMIN else Urls.EDIT_TASK_BY_ADMIN
        // The model is turned into JSON by Gson and re-read as the request body, so its field
        // names become the keys. Gson leaves out null fields by default, so a new task sends no
        // taskId key.
        post(context, url, JSONObject(Gson().toJson(createTaskModel))) { onDone(it.optString("message")) }
    }

    /** The {id, name} masters: priorities and repetitions. */
    fun getMasters(context: Context, url: String, onData: (ArrayList<UserIdNameModel>) -> Unit) {
        // Masters take "compId", not "companyId" as getProjects does. The url argument alone
        // decides which master list is fetched.
        post(context, url, JSONObject().put("compId", AppUtils.myCompanyId())) {
            onData(parse(it.optJSONArray("data"), object : TypeToken<ArrayList<UserIdNameModel>>() {}))
        }
    }

    fun getEmployees(context: Context, onData: (ArrayList<TaskModel.Assignee>) -> Unit) {
        post(context, Urls.POST_ALL_EMPLIST, JSONObject().put("search", "")) {
            // A missing "data" array becomes empty, so onData still runs, with an empty list.
            val data = it.optJSONArray("data") ?: JSONArray()
            // Only empId and employeeName are read from each row. Missing keys fall back to the
            // optInt and optString defaults.
            onData(ArrayList((0 until data.length()).map { i ->
                TaskModel.Assignee(data.getJSONObject(i).optInt("empId"), data.getJSONObject(i).optString("employeeName"))
            }))
        }
    }

    /**
     * Missing data is treated as an empty array, so list callers get an empty list rather than
     * null. The TypeToken carries the generic element type that Gson needs, which a plain class
     * would lose to erasure.
     */
    private fun <T> parse(data: JSONArray?, type: TypeToken<T>): T {
        return Gson().fromJson((data ?: JSONArray()).toString(), type.type)
    }

    private fun post(context: Context, url: String, body: JSONObject, onData: (JSONObject) -> Unit) {
        AppUtils.volley().executeServicesPostRequest(context, url, StringUtils.bearerToken, body,
            object : VolleyRequestManager.OnResponseListener {
                override fun onSuccess(response: JSONObject?) {
                    // A null response compares as null == 200 and goes to the alert branch with a
                    // null message.
                    if (response?.optInt("status") == 200) onData(response)
                    else DialogUtils.showAlert(context, response?.optString("message"))
                }

                override fun onError(error: VolleyError?) {
                    // Prefers the Volley error's own message and falls back to the generic text
                    // when it is null.
                    DialogUtils.showAlert(context, error?.message ?: "Something went wrong!")
                }
            }, false)
    }
}
