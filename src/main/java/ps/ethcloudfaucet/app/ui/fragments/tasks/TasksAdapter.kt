/*
 * Binds a list of BonusElement quests to rows and routes a tap on a row to one of four
 * caller-supplied callbacks. addTasks replaces the whole list and redraws it. onBindViewHolder
 * hands each element to TaskViewHolder.onBind, which picks the action by matching the title
 * against two constants, with any other title treated as an ordinary quest. The ten-referral row
 * also depends on the shared UserAcc.user's REF_PAYED count, read at bind time.
 */
package ps.ethcloudfaucet.app.ui.fragments.tasks

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ps.ethcloudfaucet.app.databinding.ItemTaskBinding
import ps.ethcloudfaucet.app.model.UserAcc
import ps.ethcloudfaucet.app.model.questModel.BonusElement
import ps.ethcloudfaucet.app.model.utils.Constants
import ps.ethcloudfaucet.app.model.utils.ScoreFormatter

class TasksAdapter(
        val activity: Activity,
        val dailyQuestCallback: (Long) -> Unit,
        val tenQuestCallback: (Long) -> Unit,
        val questCallback: (BonusElement) -> Unit,
        val shareCallback: () -> Unit
) : RecyclerView.Adapter<TasksAdapter.TaskViewHolder>() {
    private val tasksList = ArrayList<BonusElement>()

    /**
     * Clearing first means an empty input empties the list; notifyDataSetChanged rebinds every row
     * instead of diffing.
     */
    fun addTasks(tasks: List<BonusElement>) {
        tasksList.clear()
        tasksList.addAll(tasks)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        return TaskViewHolder(
                ItemTaskBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                )
        )
    }

    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        holder.onBind(tasksList[position])
    }

    override fun getItemCount(): Int {
        return tasksList.size
    }

    inner class TaskViewHolder(
            private val vb: ItemTaskBinding
    ) : RecyclerView.ViewHolder(vb.root) {
        fun onBind(task: BonusElement) {
            vb.taskTitle.text = task.title
            vb.taskDescription.text = task.text
            // A recycled row may come from the ten-friends quest: reward shown, Share hidden
            vb.taskBonus.visibility = View.VISIBLE
            vb.btnShare.visibility = View.GONE
            // The value is converted to Float before dividing so fractions survive; for example,
            // with a coefficient of 1000, a number of 2500 becomes 2.5 before formatting.
            vb.taskBonus.text = ScoreFormatter.scoreFormat((task.number.toFloat()/Constants.mathCoefficient))

            when (task.title) {
                Constants.dailyQuestTitle -> {
                    vb.taskBonus.setOnClickListener {
                        // The daily and ten-referral callbacks receive only the reward number, not
                        // the whole element.
                        dailyQuestCallback(task.number)
                    }
                }

                Constants.tenRefQuestTitle -> {
                    // The reward is claimable only at ten or more paid referrals; at 9, Share is
                    // shown instead, and the reward becomes INVISIBLE, which keeps its layout
                    // space.
                    if (UserAcc.user.REF_PAYED >= 10) {
                        vb.taskBonus.setOnClickListener {
                            tenQuestCallback(task.number)
                        }
                    } else {
                        // A reused row may keep an earlier task's listener on the hidden reward.
                        vb.btnShare.visibility = View.VISIBLE
                        vb.btnShare.setOnClickListener {
                            shareCallback()
                        }
                        vb.taskBonus.visibility = View.INVISIBLE
                    }
                }
                else -> {
                    // Any title not matching either constant lands here, and the whole element is
                    // passed back to questCallback.
                    vb.taskBonus.setOnClickListener {
                        questCallback(task)
                    }
                }
            }
        }
    }
}
