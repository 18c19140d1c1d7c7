/*
 * Lists, adds, renames and deletes tag groups for the identifier passed in the Intent extra.
 * onInitLayout reads that identifier. applyStatusBarIfEnabled then wires the adapter's name and
 * action callbacks and starts the first fetch. Each successful add, update or delete refetches the
 * whole list and sets a flag, which onBackPressed turns into RESULT_OK. Add and edit share one
 * dialog layout built by createDialog, and every dialog button drops taps that come within 500 ms
 * of the last accepted one.
 */
package cn.lanrinix.kx.mychannel.activity

import app.adapter.KaXinGroupAdapter
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ByjApi
import app.binding.RecyclerTitleBinding
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.bean.ChannelKaXinGroupBean
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText
import app.dialog.SimpleDialog
import app.extras.StringExtra
import app.http.HttpErrorSubscriber

class ChannelKaxinGroupManagerActivity : BaseFragmentActivity(), ITitleHead {
    private lateinit var binding: RecyclerTitleBinding
    /**
     * Starts empty. loadGroups reassigns it to a newly parsed list rather than filling it in
     * place, then hands that new list to the adapter through setData.
     */
    private var groupList: MutableList<ChannelKaXinGroupBean> = mutableListOf()
    private var groupApi = ByjApi()
    /**
     * Sent with the fetch, add and update requests, while delete sends only the group's own
     * ocFzbm. It stays null if the extra was never set.
     */
    private var groupId: String? = null
    private var adapter: KaXinGroupAdapter? = null
    /**
     * Becomes true only after the server answers "1" to an add, update or delete, and nothing
     * resets it for the rest of the activity's life.
     */
    private var dataChanged = false

    override fun onInitLayout() {
        super.onInitLayout()
        binding = RecyclerTitleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showTitleHeadFragment("分组标签", this)
        // loadGroups sends this value, so it has to be assigned before the first fetch.
        groupId = intent.ocYhpdbm
    }

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        adapter = KaXinGroupAdapter(this, groupList)
        binding.list.run {
            layoutManager = LinearLayoutManager(this@ChannelKaxinGroupManagerActivity)
            // Inside run, a bare adapter means the RecyclerView's property, so the qualified this
            // is needed to read the activity's field.
            adapter = this@ChannelKaxinGroupManagerActivity.adapter
        }
        adapter?.setListener(object :KaXinGroupAdapter.KaXinGroupListener{
            override fun onNameClick(bean: ChannelKaXinGroupBean?) {
                showEditDialog(bean)
            }
            override fun onActionClick(bean: ChannelKaXinGroupBean?) {
                showDeleteConfirm(bean)
            }
        })
        // The list starts empty and is filled only when this first request returns.
        loadGroups()
    }

    /**
     * The right-hand text opens the add dialog through doRightImageClick, and the left icon
     * behaves like the back key.
     */
    override fun getHeadSetting(): HeadSetting {
        return HeadSetting().apply {
            leftImageRes = R.drawable.headmenu_return_icon
            strRight = "添加"
        }
    }

    override fun onBackPressed() {
        // If nothing changed, no result is set, so the caller receives Android's default
        // RESULT_CANCELED.
        if (dataChanged) {
            setResult(RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun doLeftImageClick() {
        onBackPressed()
    }

    override fun doRightImageClick() {
        showAddDialog()
    }

    private fun loadGroups() {
        showLoadingDialog(true)
        groupApi.getYhpdKxGroups(groupId, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(value: String) {
                showLoadingDialog(false)
                // The body is parsed as a JSON array of ChannelKaXinGroupBean, replacing whatever
                // list was shown before.
                groupList = JsonUtils.toListBean(value, ChannelKaXinGroupBean::class.java)
                adapter?.setData(groupList)
            }

            override fun onError(code: String, message: String) {
                ToastUtils.showToast(message)
                // The loading dialog is hidden on both paths so a failed fetch does not leave it
                // on screen.
                showLoadingDialog(false)
            }
        }, this)
    }

    private fun addGroup(name: String) {
        showLoadingDialog(true)
        groupApi.addKxGroup(groupId, name, object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(data: String?) {
                showLoadingDialog(false)
                // The reply is a status code: "1" means added, "2" means duplicate name, and
                // anything else falls to the failure toast. A null body also fails, because "1" ==
                // null is false.
                if ("1" == data) {
                    ToastUtils.showToast("添加成功")
                    // The list is fetched again instead of inserting locally, so the screen shows
                    // exactly what the server now holds.
                    loadGroups()
                    dataChanged = true
                } else if ("2" == data) {
                    ToastUtils.showToast("标签名称重复，请修改后重新添加")
                } else {
                    ToastUtils.showToast("添加失败")
                }
            }

            override fun onError(code: String?, message: String?) {
                ToastUtils.showToast(message)
                showLoadingDialog(false)
            }
        }, this)
    }

    private fun updateGroup(bean: ChannelKaXinGroupBean?, name: String) {
        showLoadingDialog(true)
        // A null bean sends a null ocFzbm, because the safe call passes null through.
        groupApi.updateKxGroup(groupId, bean?.ocFzbm, name, object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(data: String?) {
                    showLoadingDialog(false)
                    if ("1" == data) {
                        ToastUtils.showToast("修改成功")
                        loadGroups()
                        dataChanged = true
                    } else if ("2" == data) {
                        ToastUtils.showToast("标签名称重复，请重新修改")
                    } else {
                        ToastUtils.showToast("修改失败")
                    }
                }

                override fun onError(code: String?, message: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(message)
                }
            }, this)
    }

    fun deleteGroup(group: ChannelKaXinGroupBean?) {
        showLoadingDialog(true)
        groupApi.deleteKxGroup(group?.ocFzbm, object : HttpErrorSubscriber<Any>() {
                override fun onSuccess(data: String?) {
                    showLoadingDialog(false)
                    // Same code scheme as add, except "2" here produces a toast naming the group
                    // and saying it cannot be deleted.
                    if ("1" == data) {
                        ToastUtils.showToast("成功删除分组标签")
                        loadGroups()
                        dataChanged = true
                    } else if ("2" == data) {
                        ToastUtils.showToast("当前【" + group?.vcMc + "】，有卡信，不能删除")
                    } else {
                        ToastUtils.showToast("分组标签删除失败")
                    }
                }

                override fun onError(code: String?, message: String?) {
                    ToastUtils.showToast(message)
                    showLoadingDialog(false)
                }
            }, this)
    }

    private fun showAddDialog() {
        val dialog = createDialog()
        val title = dialog.findViewById(R.id.title) as TextView
        val confirm = dialog.findViewById(R.id.confirm) as TextView
        val text = dialog.findViewById(R.id.text) as XzbqAndHzzsEditText
        title.text = "添加分组标签"
        confirm.setOnClickListener {
            // Ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            // A tap counts only if more than 500 ms have passed since the last accepted tap, and
            // lastClickTime moves only on accepted taps. Example: accepted at 1000, a tap at 1400
            // is dropped (400 ms), and a tap at 1501 passes (501 ms measured from 1000). Views
            // that implement Checkable skip the time check.
            if (currentTimeMillis - confirm.lastClickTime > 500L || confirm is Checkable) {
                confirm.lastClickTime = currentTimeMillis
                val s = EditTextUtils.getText(text)
                // Empty input keeps the dialog open. Otherwise the dialog closes before the reply
                // arrives, so after a duplicate-name reply the user has to reopen it.
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showToast("标签名称不能为空")
                } else {
                    addGroup(s)
                    dialog.dismiss()
                }
            }
        }
    }

    private fun showEditDialog(bean: ChannelKaXinGroupBean?) {
        val dialog = createDialog()
        val title = dialog.findViewById(R.id.title) as TextView
        val confirm = dialog.findViewById(R.id.confirm) as TextView
        val text = dialog.findViewById(R.id.text) as XzbqAndHzzsEditText
        title.text = "修改分组标签"
        // The field is pre-filled with the current name, so confirming without edits sends the
        // same name back.
        text.setText(bean?.vcMc)
        confirm.setOnClickListener {
            // Ignore repeated clicks within 500 ms
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - confirm.lastClickTime > 500L || confirm is Checkable) {
                confirm.lastClickTime = currentTimeMillis
                val s = EditTextUtils.getText(text)
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showToast("标签名称不能为空")
                } else {
                    updateGroup(bean, s)
                    dialog.dismiss()
                }
            }
        }
    }

    private fun showDeleteConfirm(bean: ChannelKaXinGroupBean?) {
        // deleteGroup runs only from the confirm callback, never directly from the row's action
        // tap.
        showCancelableConfirmDialog("是否删除【" + bean?.vcMc + "】标签信息?") { deleteGroup(bean) }
    }

    private fun createDialog(): SimpleDialog {
        // Only close and cancel are wired here. Each caller looks up title, confirm and text in
        // the same dialog_edittext layout and sets its own confirm handler.
        val dialog = SimpleDialog(this, R.layout.dialog_edittext, true)
        val close = dialog.findViewById(R.id.close) as ImageView
        val cancel = dialog.findViewById(R.id.cancel) as TextView
        // Both buttons ignore repeated clicks within 500 ms
        cancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - cancel.lastClickTime > 500L || cancel is Checkable) {
                cancel.lastClickTime = currentTimeMillis
                dialog.dismiss()
            }
        }
        close.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - close.lastClickTime > 500L || close is Checkable) {
                close.lastClickTime = currentTimeMillis
                dialog.dismiss()
            }
        }
        return dialog
    }

    companion object {
        /**
         * One StringExtra delegate backs the ocYhpdbm extension property, so reads and writes on
         * any Intent go through the same extra.
         */
        private val extrasHolder = StringExtra()

        var Intent.ocYhpdbm by extrasHolder

        /**
         * Building the Intent here stores the identifier through the same delegate that
         * onInitLayout reads it back with.
         */
        fun createIntent(context: Context, ocYhpdbm: String?): Intent =
            Intent(
                context,
                ChannelKaxinGroupManagerActivity::class.java
            ).apply {
                this.ocYhpdbm = ocYhpdbm
            }
    }
}
