/*
 * Hosts a four-step add-task flow that swaps AddTaskFragment1 through AddTaskFragment4 into
 * frame_container and shows the current step in the toolbar title. newInstance packs button
 * states, the task, an edit flag and two header ids into the Intent. onCreate unpacks them into
 * public fields such as buttonStateList, createTaskModel and headerId. setData opens step 1. Each
 * step pushes a tagged back-stack entry, and onBackPressed reads those tags to restore the
 * matching title.
 */
package com.gardavik.activities.taskmanagement.admin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.gardavik.R
import com.gardavik.activities.BaseActivity
import com.gardavik.fragments.taskmanagement.AddTaskFragment1
import com.gardavik.fragments.taskmanagement.AddTaskFragment2
import com.gardavik.fragments.taskmanagement.AddTaskFragment3
import com.gardavik.fragments.taskmanagement.AddTaskFragment4
import com.gardavik.models.taskmanagement.ButtonState
import com.gardavik.models.taskmanagement.CreateTaskModel
import com.gardavik.models.taskmanagement.TaskModel

class AdminAddTaskActivity : BaseActivity() {

    private var tvToolbarTitle: TextView? = null

    private val ADD_TASK_1_TAG = "add_task_1_tag"
    private val ADD_TASK_2_TAG = "add_task_2_tag"
    private val ADD_TASK_3_TAG = "add_task_3_tag"
    private val ADD_TASK_4_TAG = "add_task_4_tag"
    private val IMAGE_DIALOG_TAG = "image_dialog_tag"

    /**
     * Replaced wholesale by the BUTTON_STATE extra when that extra is present, and left empty
     * otherwise.
     */
    val buttonStateList  = arrayListOf<ButtonState>()
    /**
     * Created once for the activity's life. In edit mode its taskId is seeded from taskModel in
     * onCreate.
     */
    val createTaskModel = CreateTaskModel()
    var taskModel: TaskModel? = null
    var isEditable=false
    var headerId:String?=null
    var subHeaderId:String?=null

    companion object{
        /**
         * isEditable defaults to false. taskModel may be null, and it is only read back in
         * onCreate when isEditable is true.
         */
        fun newInstance(
            context: Context,
            buttonList:ArrayList<ButtonState>,
            taskModel: TaskModel?,
            isEditable:Boolean = false,
            headerId:String,
            subHeaderId:String
        ): Intent {
            val intent = Intent(context,AdminAddTaskActivity::class.java)
            intent.putParcelableArrayListExtra("BUTTON_STATE",buttonList)
            intent.putExtra("TASK_DATA",taskModel)
            intent.putExtra("IS_EDITABLE",isEditable)
            intent.putExtra("HEADER_ID",headerId)
            intent.putExtra("SUB_HEADER_ID",subHeaderId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_add_task)
        val buttonStateLits = intent.getParcelableArrayListExtra<ButtonState>("BUTTON_STATE")
        isEditable = intent.getBooleanExtra("IS_EDITABLE",false)
        if (isEditable){
            // The passed task is loaded only in edit mode. A null task leaves taskId null through
            // the safe call.
            taskModel = intent.getParcelableExtra("TASK_DATA")
            createTaskModel.taskId = taskModel?.id
        }
        if (buttonStateLits!=null){
            buttonStateList.clear()
            buttonStateList.addAll(buttonStateLits)
        }
        // Calling toString on a missing extra yields the text "null", so headerId and subHeaderId
        // are never null after these lines.
        headerId = intent.getStringExtra("HEADER_ID").toString()
        subHeaderId = intent.getStringExtra("SUB_HEADER_ID").toString()
    }

    override fun initUi() {
        tvToolbarTitle = findViewById(R.id.tv_toolbar_title)
    }

    override fun initialiseListener() {

    }

    override fun setUpToolBar() {
        tvToolbarTitle?.text= "Add Task"
        findViewById<View>(R.id.iv_toolbar_back_icon).setOnClickListener(this)
    }

    /**
     * Starts the flow at step 1, which leaves a back stack of one entry.
     */
    override fun setData() {
        setFragments(1)
    }

    /**
     * Accepts 1 to 4, and any other value matches no branch and changes nothing. Each step
     * replaces the container's fragment and adds a back-stack entry named with that step's tag,
     * and onBackPressed relies on those names.
     */
    fun setFragments(screenPosition:Int){
        when(screenPosition){
            1->{
                val fragment = AddTaskFragment1()
                // The markup colours only the total, so step 1 renders as "Add Task (1/4)" with
                // the 4 in #00cde8. The other steps differ only in the first number.
                tvToolbarTitle?.text = HtmlCompat.fromHtml("Add Task (1/<font color=#00cde8>4</font>)", HtmlCompat.FROM_HTML_MODE_LEGACY)
                val fragmentTransaction = supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.frame_container, fragment!!)
                    .addToBackStack(ADD_TASK_1_TAG)
                fragmentTransaction.commit()

            }

            2->{
                val fragment = AddTaskFragment2()
                tvToolbarTitle?.text = HtmlCompat.fromHtml("Add Task (2/<font color=#00cde8>4</font>)", HtmlCompat.FROM_HTML_MODE_LEGACY)
                val fragmentTransaction = supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.frame_container, fragment!!)
                    .addToBackStack(ADD_TASK_2_TAG)
                fragmentTransaction.commit()
            }

            3->{
                val fragment = AddTaskFragment3()
                tvToolbarTitle?.text = HtmlCompat.fromHtml("Add Task (3/<font color=#00cde8>4</font>)", HtmlCompat.FROM_HTML_MODE_LEGACY)
                val fragmentTransaction = supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.frame_container, fragment!!)
                    .addToBackStack(ADD_TASK_3_TAG)
                fragmentTransaction.commit()
            }

            4->{
                val fragment = AddTaskFragment4()
                tvToolbarTitle?.text = HtmlCompat.fromHtml("Add Task (4/<font color=#00cde8>4</font>)", HtmlCompat.FROM_HTML_MODE_LEGACY)
                val fragmentTransaction = supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.frame_container, fragment!!)
                    .addToBackStack(ADD_TASK_4_TAG)
                fragmentTransaction.commit()
            }
        }
    }

    override fun onBackPressed() {
        // More than one entry means the user is past step 1, so going back shows the previous step
        // instead of leaving the activity.
        if (supportFragmentManager.backStackEntryCount > 1) {
            // popBackStack is asynchronous, so the count below still includes the entry being
            // removed. Index count - 2 is therefore the entry left on top after the pop. For
            // example, stack 1,2,3 gives count 3, index 1, tag add_task_2_tag and title 2/4.
            supportFragmentManager.popBackStack()
            val fragment = supportFragmentManager.getBackStackEntryAt(supportFragmentManager.backStackEntryCount - 2).name
            System.out.println("FragmentStack Tag->$fragment")
            // Mapping the tag back to its step number keeps the title in step with the fragment
            // now showing. An unknown tag leaves the title unchanged.
            if (fragment.equals(ADD_TASK_1_TAG)){
                tvToolbarTitle?.text = HtmlCompat.fromHtml("Add Task (1/<font color=#00cde8>4</font>)", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }else if (fragment.equals(ADD_TASK_2_TAG)){
                tvToolbarTitle?.text = HtmlCompat.fromHtml("Add Task (2/<font color=#00cde8>4</font>)", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }else if(fragment.equals(ADD_TASK_3_TAG)){
                tvToolbarTitle?.text = HtmlCompat.fromHtml("Add Task (3/<font color=#00cde8>4</font>)", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }else if(fragment.equals(ADD_TASK_4_TAG)){
                tvToolbarTitle?.text = HtmlCompat.fromHtml("Add Task (4/<font color=#00cde8>4</font>)", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        } else {
            // With only the step 1 entry left, the activity finishes rather than popping to an
            // empty container.
            finish()
        }


    }

}
