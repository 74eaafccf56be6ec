/*
 * Renders a two-level expandable task tree. With isHeader true, each row shows a header name and
 * builds a nested instance of this adapter, with isHeader false, over that header's sub-headers.
 * Each sub-header row then hosts a TaskRecyclerAdapter over its tasks. Expanded state lives in the
 * models' headerVisibility and subHeaderVisibility flags, so it survives every rebind. Expanding a
 * sub-header reports its header and sub-header positions through OnTaskHeaderClick, and tasks
 * passed to setTaskList on the outer adapter with those positions are stored on the model and
 * shown on the next redraw.
 */
package com.gardavik.adapters.taskmanagement

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.gardavik.R
import com.gardavik.models.taskmanagement.TaskHeaderModel
import com.gardavik.models.taskmanagement.TaskModel
import com.gardavik.utils.Animations

/**
 * isHeader picks both the row layout and the bind path. headerSelectionPosition matters only for a
 * nested, non-header instance, where it is the outer row's position forwarded into each
 * sub-header's click callback.
 */
class TaskHeaderRecyclerAdapter(val callerType: String,
                                val isHeader: Boolean,
                                val headerSelectionPosition: Int,
                                val onItemClickListener: TaskRecyclerAdapter.OnItemClickListener,
                                val onTaskHeaderClick: OnTaskHeaderClick) : RecyclerView.Adapter<TaskHeaderRecyclerAdapter.TaskHeaderViewHolder>() {

    /**
     * The adapter owns this list, but it holds the caller's model objects, so setTaskList writes
     * land on those shared models.
     */
    private var taskheaderList = ArrayList<TaskHeaderModel>()

    private var isTaskAddPermission = false

    fun setTaskHeaderList(taskHeaders: List<TaskHeaderModel>, isAddTaskPermission: Boolean) {
        this.taskheaderList.clear()
        this.taskheaderList.addAll(taskHeaders)
        this.isTaskAddPermission = isAddTaskPermission
        notifyDataSetChanged()
    }

    /**
     * headerPosition indexes this adapter's list and currentPosition indexes that header's
     * sub-header list, so this only works on the outer, isHeader true adapter. Example: (tasks, 1,
     * 0) stores tasks on the first sub-header of the second header. An out-of-range index is
     * caught and printed, and nothing is redrawn. A null sub-header list stores nothing but still
     * redraws.
     */
    fun setTaskList(taskList: List<TaskModel>, headerPosition: Int, currentPosition: Int) {
        try {
            val taskHeaderModel = taskheaderList[headerPosition].taskSubHeaderList?.get(currentPosition)
            taskHeaderModel?.taskList = taskList
            // A full redraw rebuilds each header's nested adapters, which is how the new tasks
            // reach the visible sub-header row.
            notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskHeaderViewHolder {
        val view = if (!isHeader) {
            LayoutInflater.from(parent.context).inflate(R.layout.row_task_sub_header, parent, false)
        } else {
            LayoutInflater.from(parent.context).inflate(R.layout.row_task_header, parent, false)
        }
        return TaskHeaderViewHolder(view)
    }

    override fun getItemCount(): Int {
        return taskheaderList.size
    }

    override fun onBindViewHolder(holder: TaskHeaderViewHolder, position: Int) {
        if (isHeader) {
            // Outer rows pass their own position, and the nested sub-header rows later report it
            // as headerPosition.
            holder.bindSubHeader(callerType, position, taskheaderList[position], onItemClickListener, onTaskHeaderClick, isTaskAddPermission)
        } else {
            holder.bindTask(callerType, headerSelectionPosition, position, taskheaderList[position], onItemClickListener, onTaskHeaderClick, isTaskAddPermission)
        }
    }

    /**
     * Both row layouts need all four ids, because the holder looks them up whichever layout was
     * inflated.
     */
    class TaskHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val taskSubHeaderRecyclerView: RecyclerView = itemView.findViewById(R.id.task_sub_header_recycler_view)
        val tvTaskHeaderName: TextView = itemView.findViewById(R.id.tv_task_header_name)
        val ivExpandable: ImageView = itemView.findViewById(R.id.iv_expandable)
        val llSubItemLayout: LinearLayout = itemView.findViewById(R.id.ll_sub_item)

        fun bindSubHeader(callerType: String, headerSelectionPosition: Int, taskHeader: TaskHeaderModel, onItemClickListener: TaskRecyclerAdapter.OnItemClickListener, onTaskHeaderClick: OnTaskHeaderClick, isTaskAddPermission: Boolean) {
            tvTaskHeaderName.text = taskHeader.taskHeaderName
            taskSubHeaderRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
            // A fresh nested adapter is built on every bind, so the sub-header rows always reflect
            // the current models.
            val taskSubHeaderAdapter = TaskHeaderRecyclerAdapter(callerType, false, headerSelectionPosition, onItemClickListener, onTaskHeaderClick)
            taskSubHeaderAdapter.setTaskHeaderList(taskHeader.taskSubHeaderList as ArrayList<TaskHeaderModel>, isTaskAddPermission)
            taskSubHeaderRecyclerView.adapter = taskSubHeaderAdapter

            llSubItemLayout.visibility = if (taskHeader.headerVisibility) View.VISIBLE else View.GONE
            Animations.toggleArrow(ivExpandable, taskHeader.headerVisibility)

            tvTaskHeaderName.setOnClickListener {
                taskHeader.headerVisibility = !taskHeader.headerVisibility
                Animations.toggleArrow(ivExpandable, taskHeader.headerVisibility)
                if (taskHeader.headerVisibility) {
                    Animations.expand(llSubItemLayout)
                } else {
                    Animations.collapse(llSubItemLayout)
                }
            }
        }

        fun bindTask(callerType: String, headerPosition: Int, currentPosition: Int, taskHeader: TaskHeaderModel, onItemClickListener: TaskRecyclerAdapter.OnItemClickListener, onTaskHeaderClick: OnTaskHeaderClick, isTaskAddPermission: Boolean) {
            // The add button is wired only for the exact, case-sensitive caller type "APPROVER"
            // with add permission. It reports both ids of this sub-header.
            if (callerType == "APPROVER" && isTaskAddPermission) {
                itemView.findViewById<RelativeLayout>(R.id.ll_add_task).visibility = View.VISIBLE
                itemView.findViewById<MaterialButton>(R.id.btn_add_task).setOnClickListener {
                    onItemClickListener.onAddTaskClick(taskHeader.taskHeaderId, taskHeader.taskSubHeaderId)
                }
            }
            tvTaskHeaderName.text = taskHeader.taskSubHeaderName
            taskSubHeaderRecyclerView.layoutManager = LinearLayoutManager(itemView.context)
            val taskAdapter = TaskRecyclerAdapter(itemView.context, callerType, onItemClickListener)
            taskAdapter.setDataList(taskHeader.taskList)
            taskSubHeaderRecyclerView.adapter = taskAdapter

            llSubItemLayout.visibility = if (taskHeader.subHeaderVisibility) View.VISIBLE else View.GONE
            Animations.toggleArrow(ivExpandable, taskHeader.subHeaderVisibility)
            tvTaskHeaderName.setOnClickListener {
                taskHeader.subHeaderVisibility = !taskHeader.subHeaderVisibility
                Animations.toggleArrow(ivExpandable, taskHeader.subHeaderVisibility)
                if (taskHeader.subHeaderVisibility) {
                    Animations.expand(llSubItemLayout)
                } else {
                    Animations.collapse(llSubItemLayout)
                }
                // Only expanding reports the click, which gives the caller the positions for a
                // later setTaskList. Collapsing stays local.
                if (taskHeader.subHeaderVisibility)
                    onTaskHeaderClick.onTaskHeaderClick(taskHeader.taskHeaderId, taskHeader.taskSubHeaderId, taskHeader.taskHeaderName, taskHeader.taskSubHeaderName, headerPosition, currentPosition)
            }
        }
    }

    interface OnTaskHeaderClick {
        fun onTaskHeaderClick(taskheaderId: String, taskSubHeaderId: String, taskHeaderName: String, taskSubHeaderName: String, headerPostion: Int, currentPosition: Int)
    }
}
