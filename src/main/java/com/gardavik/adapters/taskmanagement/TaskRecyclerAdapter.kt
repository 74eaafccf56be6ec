/*
 * Keeps its own task list, which setDataList replaces wholesale, and reports a tap on a row with
 * that row's TaskModel. callerType is fixed at construction and decides what the info line shows.
 */
package com.gardavik.adapters.taskmanagement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gardavik.R
import com.gardavik.models.taskmanagement.TaskModel

/**
 * The tasks of one task list: title, state, and the due date on my own tasks (USER) or the
 * assignees on tasks others do.
 */
class TaskRecyclerAdapter(
    private val context: Context,
    private val callerType: String,
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<TaskRecyclerAdapter.TaskViewHolder>() {

    private val taskList = ArrayList<TaskModel>()

    /**
     * The tasks are copied into the internal list, so later changes to the caller's list are not
     * seen. A null argument simply empties the list.
     */
    fun setDataList(tasks: List<TaskModel>?) {
        taskList.clear()
        tasks?.let { taskList.addAll(it) }
        notifyDataSetChanged()
    }

    class TaskViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_task_title)
        val tvState: TextView = itemView.findViewById(R.id.tv_task_state)
        val tvInfo: TextView = itemView.findViewById(R.id.tv_task_info)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        return TaskViewHolder(LayoutInflater.from(context).inflate(R.layout.row_task, parent, false))
    }

    override fun getItemCount(): Int {
        return taskList.size
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val task = taskList[position]
        holder.tvTitle.text = task.title
        holder.tvState.text = task.state
        // Only the exact string "USER" shows the due date. Any other value joins the assignee
        // names with ", "; for example, assignees A and B give "A, B".
        holder.tvInfo.text = if (callerType == "USER") "Due: " + task.dueDate else task.assignees.joinToString { it.name }
        // The listener captures the task bound here and is replaced on each bind, so a recycled
        // row reports its new task.
        holder.itemView.setOnClickListener { onItemClickListener.onTaskClick(task) }
    }

    interface OnItemClickListener {
        fun onAddTaskClick(headerId: String, subHeaderId: String)
        fun onTaskClick(taskModel: TaskModel)
    }
}
