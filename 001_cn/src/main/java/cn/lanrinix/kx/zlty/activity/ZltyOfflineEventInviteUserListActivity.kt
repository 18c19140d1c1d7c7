/*
 * Shows and edits the invitation list for one offline event, described by an
 * OfflineEventPointManagerBean that arrives as JSON in an intent extra. onInitLayout decodes that
 * bean and sets up the title bar. applyStatusBarIfEnabled then builds the adapter and makes the
 * first load, so it relies on binding and pointManager already being set. Adding users from the
 * picker, deleting, sending, and a successful share each call the server and then reload the whole
 * list through loadInviteUsers. Every request shows the loading dialog and hides it again on both
 * success and error.
 */
package cn.lanrinix.kx.zlty.activity

import app.adapter3.InviteUserAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import app.api3.JserviceApi
import app.binding.RecyclerTitleBinding
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.manager.ShareUtils
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.sale.bean.ShareBean
import cn.lanrinix.kx.user.bean.SimpleRmqxx
import cn.lanrinix.kx.zljx.activity.ZyxzMultiActivity
import cn.lanrinix.kx.zlty.model.InviteUserBaseInfoBean
import cn.lanrinix.kx.zlty.model.MyOfflineEventInviteUserBean
import cn.lanrinix.kx.zlty.model.OfflineEventInviteUserPostBean
import cn.lanrinix.kx.zlty.model.OfflineEventPointManagerBean
import cn.lanrinix.kx.zlty.model.TypeMsgBean
import contract.IntentResultContract
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import java.util.ArrayList

/**
 * 线下活动---邀约用户清单
 *
 */
class ZltyOfflineEventInviteUserListActivity : BaseFragmentActivity(), ITitleHead {
	private lateinit var binding: RecyclerTitleBinding
	/**
	 * Event key taken from pointManager.ocSjpzbm; it scopes both the list query and the add
	 * request.
	 */
	private var eventCode: String? = ""
	private var pointManager: OfflineEventPointManagerBean? = null
	private var adapter: InviteUserAdapter? = null
	/**
	 * Starts empty and is replaced by each successful load, so collectPhoneNumbers always reads
	 * the last loaded list.
	 */
	private var inviteUsers: MutableList<MyOfflineEventInviteUserBean> = ArrayList()
	private val api = JserviceApi()
	/**
	 * Runs only on RESULT_OK; the "data" extra is a JSON array of SimpleRmqxx that is mapped
	 * one-to-one into InviteUserBaseInfoBean and posted in a single add request.
	 */
	private val userPickerLauncher = registerForActivityResult(IntentResultContract()) { res ->
		if (res.resultCode != Activity.RESULT_OK) return@registerForActivityResult
		val simpleRmqxxes = JsonUtils.toListBean(res.data?.getStringExtra("data"), SimpleRmqxx::class.java)
		// Local list that shadows the inviteUsers field; only it is sent to addInviteUsers.
		val inviteUsers: MutableList<InviteUserBaseInfoBean> = ArrayList()
		for (simpleRmqxx in simpleRmqxxes) {
			val user = InviteUserBaseInfoBean()
			user.ocRmqxxbm = simpleRmqxx.ocRmqxxbm
			user.vcXm = simpleRmqxx.vcXm
			user.vcSjh = simpleRmqxx.vcSjh
			// ocYhbm is copied from ocRmyhbm only when the flag ocZcyhbz equals "1"; otherwise it
			// keeps the bean's default.
			if (simpleRmqxx.ocZcyhbz == "1") {
				user.ocYhbm = simpleRmqxx.ocRmyhbm
			}
			inviteUsers.add(user)
		}
		addInviteUsers(inviteUsers)
	}

	override fun applyStatusBarIfEnabled() {
		super.applyStatusBarIfEnabled()
		// The adapter gets the event status ocZt and the current list instance; later loads hand
		// it new lists through setData.
		adapter = InviteUserAdapter(this, inviteUsers, pointManager?.ocZt)
		binding.list.layoutManager = LinearLayoutManager(this)
		binding.list.adapter = adapter
		adapter?.setListener(object : InviteUserAdapter.InviteListener {
			override fun onSubmit(bean: MyOfflineEventInviteUserBean?) {
				shareInvite(bean)
			}

			override fun onCancel(bean: MyOfflineEventInviteUserBean?) {
				// Deletion happens only after the user confirms, and it uses the row's ocYybm.
				showCancelableConfirmDialog("确定要删除该条邀约信息？") { removeInvite(bean?.ocYybm) }
			}
		})
		loadInviteUsers()
	}

	override fun onInitLayout() {
		super.onInitLayout()
		binding = RecyclerTitleBinding.inflate(layoutInflater)
		setContentView(binding.root)
		pointManager = JsonUtils.toBean(intent.bean, OfflineEventPointManagerBean::class.java)
		eventCode = pointManager?.ocSjpzbm
		// Only status "01" or "04" gets the full title head, whose right "新增" button opens the
		// user picker; any other status shows just a back title.
		if (pointManager?.ocZt == "01" || pointManager?.ocZt == "04") {
			showTitleHeadFragment("邀约用户清单", this)
		} else {
			showOnlyBackTitle("邀约用户清单")
		}
	}

	override fun getHeadSetting(): HeadSetting {
		val settings = HeadSetting()
		settings.leftImageRes = R.drawable.ic_scan_finish
		settings.strRight = "新增"
		return settings
	}

	override fun doLeftImageClick() {
		finish()
	}

	override fun doRightImageClick() {
		openUserPicker()
	}

	/**
	 * 加载邀约用户清单
	 */
	private fun loadInviteUsers() {
		showLoadingDialog(true)
		api.queryZxfwdYaos(eventCode, object : HttpErrorSubscriber<Any>() {
			override fun onError(code: String, message: String) {
				ToastUtils.showToast(message)
				showLoadingDialog(false)
			}

			override fun onSuccess(response: String) {
				showLoadingDialog(false)
				// Replaces the field reference rather than mutating it, then pushes the new list
				// to the adapter.
				inviteUsers = JsonUtils.toListBean(response, MyOfflineEventInviteUserBean::class.java)
				adapter?.setData(inviteUsers)
			}
		}, this)
	}

	private fun shareInvite(bean: MyOfflineEventInviteUserBean?) {
		showLoadingDialog(true)
		// Asks the server for share content for this invite record, then opens the share dialog
		// with it.
		api.doZxfwdYaoFxcl(bean?.ocYybm, object : HttpErrorSubscriber<Any>() {
			override fun onError(code: String, message: String) {
				ToastUtils.showToast(message)
				showLoadingDialog(false)
			}

			override fun onSuccess(response: String) {
				showLoadingDialog(false)
				val shareBean = JsonUtils.toBean(response, ShareBean::class.java)
				showShareDialog(shareBean, bean)
			}
		}, this)
	}

	private fun showShareDialog(shareBean: ShareBean, bean: MyOfflineEventInviteUserBean?) {
		val diac = ShareUtils.factory.create(this)
			.addShareType(1)
			.addShareType(2)
		if (bean?.ocZcyhbs == "1") {
			diac.addShareType(3)
		}
		diac.setOnShareResultListener { operateSuccess ->
			if (operateSuccess) {
				loadInviteUsers()
			}
		}.setOnKaxinClickListener { sendInvite(bean?.ocYybm) }
			.show(shareBean)
	}

	private fun openUserPicker() {
		val users = collectPhoneNumbers()
		// The phone numbers of the current invitees are passed to the picker along with its title
		// text.
		val i = ZyxzMultiActivity.newIntent(this, 99, true, "添加新成员", "", users)
		userPickerLauncher.launch(i)
	}

	private fun collectPhoneNumbers(): ArrayList<String> {
		val users = ArrayList<String>()
		for (inviteUser in inviteUsers) {
			// A null vcSjh becomes the literal text "null" through toString().
			users.add(inviteUser.vcSjh.toString())
		}
		return users
	}

	private fun addInviteUsers(inviteUsers: MutableList<InviteUserBaseInfoBean>) {
		val postBean = OfflineEventInviteUserPostBean()
		// The request carries the event code plus all picked users in one list.
		postBean.ocSjpzbm = eventCode
		postBean.list = inviteUsers
		showLoadingDialog(true)
		api.addZxfwdYaos(postBean, object : HttpErrorSubscriber<Any>() {
			override fun onError(code: String, message: String) {
				ToastUtils.showToast(message)
				showLoadingDialog(false)
			}

			override fun onSuccess(response: String) {
				showLoadingDialog(false)
				val msgBean = JsonUtils.toBean(response, TypeMsgBean::class.java)
				// A type of "1" is treated as success and triggers a reload; any other type shows
				// the server's msg instead.
				if (msgBean.type == "1") {
					ToastUtils.showToast("已成功增加邀约用户信息")
					loadInviteUsers()
				} else {
					ToastUtils.showToast(msgBean.msg)
				}
			}
		}, this)
	}

	/**
	 * Public entry point, reached from the delete confirmation in the adapter listener.
	 */
	fun removeInvite(ocYybm: String?) {
		showLoadingDialog(true)
		api.deleteZxfwdYao(ocYybm, object : HttpErrorSubscriber<Any>() {
			override fun onError(code: String, message: String) {
				ToastUtils.showToast(message)
				showLoadingDialog(false)
			}

			override fun onSuccess(response: String) {
				showLoadingDialog(false)
				val msgBean = JsonUtils.toBean(response, TypeMsgBean::class.java)
				if (msgBean.type == "1") {
					ToastUtils.showToast("已成功删除邀约信息")
					loadInviteUsers()
				} else {
					ToastUtils.showToast(msgBean.msg)
				}
			}
		}, this)
	}

	private fun sendInvite(ocYybm: String?) {
		showLoadingDialog(true)
		api.doZxfwdYaoFxclZx(ocYybm, object : HttpErrorSubscriber<Any>() {
			override fun onError(code: String, message: String) {
				ToastUtils.showToast(message)
				showLoadingDialog(false)
			}

			override fun onSuccess(response: String) {
				showLoadingDialog(false)
				val msgBean = JsonUtils.toBean(response, TypeMsgBean::class.java)
				if (msgBean.type == "1") {
					ToastUtils.showToast("活动邀约信息发送成功")
					loadInviteUsers()
				} else {
					ToastUtils.showToast(msgBean.msg)
				}
			}
		}, this)
	}

	companion object {
		/**
		 * Delegated extension property that keeps the event bean as a JSON string extra;
		 * createIntent writes it and onInitLayout reads it back.
		 */
		var Intent.bean by StringExtra()

		fun createIntent(context: Context, pointManager: OfflineEventPointManagerBean?): Intent {
			val intent = Intent(context, ZltyOfflineEventInviteUserListActivity::class.java).apply {
				bean = JsonUtils.toJson(pointManager)
			}
			return intent
		}
	}

}
