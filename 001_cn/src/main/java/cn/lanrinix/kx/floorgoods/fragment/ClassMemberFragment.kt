/*
 * Shows a class's members as a five-column grid plus four entry rows, and keeps the grid and
 * counts in sync with what the other screens change. Loading runs as a chain: loadClassDetail asks
 * detailViewModel for the class settings, the settingBean observer stores them and asks
 * classDataViewModel for members, and the memberInfo observer fills activeMembers, pendingMembers,
 * the adapter and the row labels. Settings must arrive before members, because the placeholder
 * cells and row visibility depend on detailSetting. Member lists reach other screens as JSON
 * placed in CustomApplication.baseUrl just before launch, and most launchers rerun the same chain
 * on an OK result.
 */
package cn.lanrinix.kx.floorgoods.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.activity.result.ActivityResult
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter3.MemberListAdapter
import app.binding.ItemListWithRecyclerBinding
import app.helper.AppStorage
import app.titlehead.LazyFragment
import contract.IntentResultContract
import classes.ClassSettingViewModel
import classes.MemberInviteViewModel
import cn.lanrinix.common.application.CustomApplication
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.ToastUtil
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.activity.ChannelEwmActivity
import cn.lanrinix.kx.mychannel.activity.MemberInfoActivity
import cn.lanrinix.kx.mychannel.activity.MemberListActivity
import cn.lanrinix.kx.mychannel.activity.MemberShqdActivity
import cn.lanrinix.kx.mychannel.bean.PdcylbRes
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes
import cn.lanrinix.kx.user.bean.SimpleRmqxx
import cn.lanrinix.kx.zljx.activity.ZyxzMultiActivity
import cn.lanrinix.kx.zlty.activity.MyClassHasJoinDetailActivity
import cn.lanrinix.kx.zlty.model.MyClassDetailSettingBean

/**
 * 查看班级成员 Fragment
 */
class ClassMemberFragment() : LazyFragment() {

  /**
   * Keeps both values in the arguments bundle so a fragment rebuilt through the no-argument
   * constructor still has them.
   */
  constructor(ocZymxbm: String, vcClassName: String?) : this() {
    arguments = bundleOf("ocZymxbm" to ocZymxbm, "vcClassName" to vcClassName)
  }

  /**
   * Read from the arguments on every access; the !! throws if the fragment was created without an
   * ocZymxbm argument.
   */
  private val ocZymxbm get() = requireArguments().getString("ocZymxbm")!!
  private val vcClassName get() = requireArguments().getString("vcClassName")
  private var binding: ItemListWithRecyclerBinding? = null
  private val classDataViewModel: MemberInviteViewModel by viewModels()
  private val detailViewModel: ClassSettingViewModel by viewModels()
  private var adapter: MemberListAdapter? = null
  private var detailSetting: MyClassDetailSettingBean? = null
  /**
   * Replaced as a whole by each member load rather than edited, so the list the adapter was first
   * built with can go stale.
   */
  private var activeMembers: MutableList<PdcyxxRes> = ArrayList()
  private var pendingMembers: MutableList<PdcyxxRes> = ArrayList()
  
  //选人跳转
  private val selectMemberLauncher = registerForActivityResult(
    IntentResultContract()
  ) { result: ActivityResult ->
    if (result.resultCode == Activity.RESULT_OK) {
      val data = result.data
      if (data != null) {
        // A cancelled result, or an OK result with no data, is ignored and sends no invite.
        onSelectResult(data)
      }
    }
  }
  //成员跳转
  private val activeListLauncher = registerForActivityResult(
    IntentResultContract()
  ) { result: ActivityResult ->
    if (result.resultCode == Activity.RESULT_OK) {
      loadClassDetail()
    }
  }
  
  /**
   * Shared by the pending list, QR code and member info screens; any OK result from them reloads
   * settings and then members.
   */
  private val detailLauncher = registerForActivityResult(
    IntentResultContract(),
  ) { result: ActivityResult ->
    if (result.resultCode == Activity.RESULT_OK) {
      loadClassDetail()
    }
  }
  
  private val joinedListLauncher = registerForActivityResult(
    IntentResultContract()
  ) { result: ActivityResult ->
    if (result.resultCode == Activity.RESULT_OK) {
      // The cast requires the host to be MyClassHasJoinDetailActivity; any other host throws
      // ClassCastException here.
      loadClassDetail()
      //同时刷新设置
      (activity as MyClassHasJoinDetailActivity).refreshSettingTab()
    }
  }

  /**
   * Active codes come first, then pending ones; no duplicates are removed, and empty lists give an
   * empty result.
   */
  private fun collectMemberCodes(): ArrayList<String> {
    val list = arrayListOf<String>()
    for (i in activeMembers.indices){
      list.add(activeMembers[i].getOcYhbm())
    }
    for (i in pendingMembers.indices){
      list.add(pendingMembers[i].getOcYhbm())
    }
    return list
  }

  private fun setupViews() {
    //设置首页当前班组
    saveCurrentClass()
    // context!! throws if the fragment is detached; later data reaches the adapter through
    // setData, not through this list.
    adapter = MemberListAdapter(context!!, activeMembers)
    binding?.recycler?.layoutManager = GridLayoutManager(context, 5)
    binding?.recycler?.adapter = adapter
    adapter?.setListener(object : MemberListAdapter.MemberActionListener {
      //添加人点击
      override fun onPrimaryClick() {
        openMemberSelector()
      }
      //查看人员信息
      override fun onItemClick(res: PdcyxxRes?) {
        res?.let {
          openMemberInfo(it)
        }
      }

      //成员列表
      override fun onSecondaryClick() {
        openActiveMemberListForResult()
      }

    })
    //二维码页面跳转
    binding?.itemThree?.setOnClickListener { view: View ->
      val time = System.currentTimeMillis()
      // A 500 ms debounce per view: clicks at 1000 ms and then 1300 ms differ by 300, so the
      // second is dropped. Checkable views are never debounced.
      if (time - view.lastClickTime > 500 || view is Checkable) {
        view.lastClickTime = time
        openQrCode()
      }
    }
    //全部班级成员列表
    binding?.itemFour?.setOnClickListener { view: View ->
      val time = System.currentTimeMillis()
      if (time - view.lastClickTime > 500 || view is Checkable) {
        view.lastClickTime = time
        openActiveMemberList()
      }
    }
    
    //班级申请的待审核清单
    binding?.itemTwo?.setOnClickListener {
      val time = System.currentTimeMillis()
      if (time - it.lastClickTime > 500 || it is Checkable) {
        it.lastClickTime = time
        openPendingMemberList()
      }
    }
    
    //已加入的人员清单
    binding?.itemOne?.setOnClickListener {
      val time = System.currentTimeMillis()
      if (time - it.lastClickTime > 500 || it is Checkable) {
        it.lastClickTime = time
        openJoinedMemberList()
      }
    }
    
    // Clears the busy flag set in onSelectResult. Codes 3 and 4 show the same message, and every
    // emission, including null or an unknown code, ends with a reload.
    classDataViewModel.inviteResult.observe(this) { s: String? ->
      setActivityFlag(false)
      if (s != null) {
        when (s) {
          "1" -> {
            ToastUtil.showToast("加入班级成功")
          }

          "2" -> {
            ToastUtil.showToast("加入待审核清单")
          }

          "3" -> {
            ToastUtil.showToast(resources.getString(R.string.ioe))
          }

          "4" -> ToastUtil.showToast(resources.getString(R.string.ioe))
        }
      }
      
      //最后一起刷新下展示
      loadClassDetail()
    }
  }
  
  /**
   * Works on a copy, so activeMembers and the counts shown in the labels keep only real members;
   * the two extra cells carry the codes "1" and "2".
   */
  private fun addPlaceholderItems(activeMembers: List<PdcyxxRes>): MutableList<PdcyxxRes> {
    val list: MutableList<PdcyxxRes> = ArrayList()
    list.addAll(activeMembers)
    
    val info1 = PdcyxxRes()
    info1.ocYhbm = "1"
    
    val info2 = PdcyxxRes()
    info2.ocYhbm = "2"
    
    if (isQzClass()) {
      binding?.itemOne?.visibility = View.VISIBLE
      // With 9 or more members, info2 and then info1 are inserted at index 8, so info1 sits at 8
      // and info2 at 9, the last two of the ten cells the adapter shows. With fewer than 9 they
      // are appended.
      if (list.size >= 9) {
        list.add(8, info2)
        list.add(8, info1)
      } else {
        list.add(info1)
        list.add(info2)
      }
    } else {
      binding?.itemOne?.visibility = View.GONE
      // Example: with ocPtcyZjjrbz "1" and 12 members, info1 goes to index 9, the tenth cell; with
      // 4 members it is appended at index 4. With null settings no cell is added.
      if (detailSetting?.ocPtcyZjjrbz == "1") {
        if (list.size >= 10) {
          list.add(9, info1)
        } else {
          list.add(info1)
        }
      }
    }
    
    return list
  }

  /**
   * Records this class, with type "02", as the current one in app storage each time the fragment
   * is set up or shown again.
   */
  private fun saveCurrentClass() {
    //修改缓存班组信息
    val currClass = YhpdxxCurrRes()
    currClass.setOcYhpdbm(ocZymxbm)
    currClass.setType("02")
    currClass.setPdmc(vcClassName)
    AppStorage.saveCurrentProduct(context, JsonUtils.toJson(currClass))
  }

  fun loadClassDetail() {
    // Only starts the settings request; the member request follows from the settingBean observer.
    detailViewModel.loadSetting(ocZymxbm)
  }

  private fun onSelectResult(data: Intent) {
    // Reads the chosen people as a JSON list from the "data" extra and shows the busy flag until
    // inviteResult answers.
    val jsonData = data.getStringExtra("data")
    val list = JsonUtils.fromJsonList(jsonData, SimpleRmqxx::class.java)
    classDataViewModel.inviteMembers(ocZymxbm, list)
    setActivityFlag(true)
  }

  private fun openMemberSelector() {
    val intent: Intent = ZyxzMultiActivity.newIntent(
      context,
      999,
      false,
      "",
      vcClassName,
      collectMemberCodes(),
    )
    selectMemberLauncher.launch(intent)
  }
  
  private fun openActiveMemberList() {
    // Must be set before startActivity, since the member list travels through this shared field
    // and not through the intent.
    CustomApplication.baseUrl = JsonUtils.toJson(activeMembers)
    val intent = Intent(context, MemberListActivity::class.java)
    intent.putExtra("from", 0)
    intent.putExtra("isQz", isQzClass())
    startActivity(intent)
  }
  
  //待审核人员列表
  private fun openPendingMemberList() {
    CustomApplication.baseUrl = JsonUtils.toJson(pendingMembers)
    val intent = Intent(context, MemberShqdActivity::class.java)
    // Pending list type is 0 for a class where isQzClass is true and 1 otherwise.
    if (isQzClass()){
      intent.putExtra("type",0)
    }else{
      intent.putExtra("type",1)
    }
    detailLauncher.launch(intent)
  }
  
  private fun openActiveMemberListForResult() {
    CustomApplication.baseUrl = JsonUtils.toJson(activeMembers)
    val intent = Intent(context, MemberListActivity::class.java)
    // from 2 goes through activeListLauncher, so an OK result reloads the data; the itemFour path
    // uses from 0 and startActivity, which reloads nothing.
    intent.putExtra("from", 2)
    activeListLauncher.launch(intent)
  }

  private fun openQrCode() {
    val isInvite :Boolean
    // Always true when isQzClass is true; otherwise true only when ocPtcySmjrbz is "1", so it is
    // false while settings are still null.
    if (isQzClass()){
      isInvite = true
    }else{
      isInvite = detailSetting?.ocPtcySmjrbz == "1"
    }
  
    val buildEwmIntent :Intent = ChannelEwmActivity.buildEwmIntent(context, isInvite)
    detailLauncher.launch(buildEwmIntent)
  }

  private fun openMemberInfo(member: PdcyxxRes) {
    val intent = Intent(context, MemberInfoActivity::class.java)
    intent.putExtra("info", JsonUtils.toJson(member))
    // Passed alongside the full JSON copy of the member.
    intent.putExtra("ocXnyhbz", member.ocXnyhbz) //虚拟用户标识
    detailLauncher.launch(intent)
  }

  private fun openJoinedMemberList() {
    CustomApplication.baseUrl = JsonUtils.toJson(activeMembers)
    val intent = Intent(context, MemberListActivity::class.java)
    // from 1 with joinedListLauncher, whose OK result also refreshes the host's settings tab.
    intent.putExtra("from", 1)
    joinedListLauncher.launch(intent)
  }

  override fun createView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = ItemListWithRecyclerBinding.inflate(inflater, container, false)
    return binding?.root
  }

  override fun lazyLoad() {
    // Views and adapter are built before the observers are registered and before the first load,
    // so observers never meet a null adapter.
    setupViews()
    //获取班级人员
    classDataViewModel.memberInfo.observe(this) { memberInfo: PdcylbRes? ->
      setActivityFlag(false)
      memberInfo?.let {
        activeMembers = it.actList
        // The adapter gets the list with placeholder cells, while the labels below count only the
        // real lists.
        adapter?.setData(addPlaceholderItems(activeMembers))

        pendingMembers = it.dshList

        binding?.itemTwo?.setLeftTips("待审核清单(${pendingMembers.size})")
        binding?.itemFour?.setLeftTips("全部班级成员(${activeMembers.size})")
          //是否可以点击
        binding?.itemTwo?.setItemEnable(pendingMembers.size > 0)

        // The root becomes visible only after the first non-null member data.
        binding?.root?.visibility = View.VISIBLE
      }
    }
    detailViewModel.settingBean.observe(this) { setting ->
      detailSetting = setting
      classDataViewModel.loadMember(ocZymxbm)
    }
    loadClassDetail()
  }

  override fun onInvisible() {}

  override fun onVisible() {
    // Each time the fragment becomes visible again, this class is stored once more as the current
    // one.
    saveCurrentClass()
  }

  private fun isQzClass(): Boolean {
    // False while settings are not loaded yet or ocQzbs is anything other than "1".
    return "1" == detailSetting?.ocQzbs
  }
}
