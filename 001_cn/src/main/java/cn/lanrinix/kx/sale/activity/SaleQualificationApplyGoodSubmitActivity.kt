/*
 * An Android screen for entering, editing or viewing a sales-qualification application made of a
 * reason text, an optional audio recording and a set of screenshots. applyStatusBarIfEnabled reads
 * the Intent extras once, and the status code picks the mode. "01" loads a read-only record from
 * the server, "03" loads a record for editing, and any other value starts blank. Photos reach
 * photoList from the picker result, from PhotosChanged events and from the loaded record, and the
 * grid adapter displays that list. The header's right button checks the input and then posts a
 * multipart request: a new application when the status is "00", otherwise an update that sends new
 * local files and the removed remote ones.
 */
package cn.lanrinix.kx.sale.activity

import cn.lanrinix.kx.R

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.Checkable
import android.widget.ImageView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.audio.AudioPlayer
import app.binding.SearchHeaderBinding
import app.extras.IntExtra
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import app.sale.adapter.ImageListAdapter
import api2.ShopApi

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.eventbusmodel.PhotosChanged
import cn.lanrinix.common.listener.ToggleListener
import cn.lanrinix.common.model.HeadSetting
import cn.lanrinix.common.model.ITitleHead
import cn.lanrinix.common.utils.EditTextUtils
import cn.lanrinix.common.utils.JsonUtils
import cn.lanrinix.common.utils.MediaStorageHelper
import cn.lanrinix.common.utils.PermissionHelper
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.UriUtils
import cn.lanrinix.common.utils.lastClickTime
import cn.lanrinix.kx.photopicker.activity.PhotoPickerLauncher
import cn.lanrinix.kx.sale.bean.PostSaleQualificationApplyBean
import cn.lanrinix.kx.sale.bean.SaleQualificationApplyInfoBean

import image.ImageLoader

import org.greenrobot.eventbus.Subscribe

import java.io.File

class SaleQualificationApplyGoodSubmitActivity : BaseFragmentActivity(), ITitleHead {
    companion object {
        /**
         * Intent extension properties backed by extra delegates; applyStatusBarIfEnabled copies
         * each of them into the matching field below once, so later changes to the Intent are not
         * seen.
         */
        val Intent.ocCpqbm: String? by StringExtra()
        var Intent.ocCpxlbm: String? by StringExtra()
        var Intent.ocSqzt: String? by StringExtra()
        var Intent.ocSqxxbm: String? by StringExtra()
        var Intent.nMaxYxwjsl: Int by IntExtra()
        var Intent.ocShopbm: String? by StringExtra()
    }

    /**
     * Assigned in onInitLayout; any access before that throws
     * UninitializedPropertyAccessException, so layout inflation has to precede the setup and
     * listener methods.
     */
    private lateinit var binding: SearchHeaderBinding
    private val headSetting = HeadSetting()
    private var cpqbm: String? = null
    private var cpxlbm: String? = null
    private var sqzt: String? = null
    private var sqxxbm: String? = null
    private var shopbm: String? = null
    /**
     * Passed to the photo picker as its maximum selection count.
     */
    private var maxPhotoCount = 0
    private var shopApi: ShopApi? = null
    private var audioPlayer: AudioPlayer? = null
    /**
     * Holds either the path of a locally picked recording or the server path vcYywjlj; the submit
     * methods attach it only when a file exists at that path.
     */
    private var yyFilePath: String? = null
    // 1 while the recording comes from the server, 0 once a local file has been picked
    private var playType = 1
    private var photoAdapter: ImageListAdapter? = null
    /**
     * Mixes remote images and local file paths. The picker result replaces this reference with a
     * new list, while the event handler and showApplyInfo refill it in place.
     */
    private var photoList = ArrayList<String>()
    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        cpqbm = intent.ocCpqbm
        cpxlbm = intent.ocCpxlbm
        sqxxbm = intent.ocSqxxbm
        sqzt = intent.ocSqzt
        maxPhotoCount = intent.nMaxYxwjsl
        shopbm = intent.ocShopbm
        shopApi = ShopApi()
        binding.searchEdit.setHint("申请理由")
        // Shows the screenshots in a vertical grid of four columns.
        binding.recycler.layoutManager = StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL)
        photoAdapter = ImageListAdapter(this, photoList)
        binding.recycler.adapter = photoAdapter
        photoAdapter?.setListener(object : ImageListAdapter.ImageListListener {
            override fun onAddClick() {
                pickPhotos()
            }

            override fun onImageClick(position: Int) {
                openImageScale(position)
            }
        })
        // "01" hides the editable reason and the add tile, clears the right header text and
        // fetches the saved record; "03" fetches the record but keeps editing enabled.
        if(sqzt == "01"){
            binding.countText.visibility = View.VISIBLE
            binding.titleText.visibility = View.VISIBLE
            binding.searchEdit.visibility = View.GONE
            photoAdapter?.setShowAddButton(false)
            headSetting.strRight = ""
            loadApplyInfo()
        }else if(sqzt == "03"){
            binding.countText.visibility = View.VISIBLE
            binding.titleText.visibility = View.GONE
            binding.searchEdit.visibility = View.VISIBLE
            headSetting.strRight = "提交"
            loadApplyInfo()
        }else{
            binding.countText.visibility = View.GONE
            binding.titleText.visibility = View.GONE
            binding.searchEdit.visibility = View.VISIBLE
            headSetting.strRight = "提交"
        }
        // Lets the read-only reason text scroll when it is longer than its view.
        binding.titleText.movementMethod = ScrollingMovementMethod.getInstance()
        showTitleHeadFragment("材料提交", this)
    }

    override fun onInitListeners() {
        super.onInitListeners()
        val uploadAudioView = binding.actionText
        uploadAudioView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated taps within 500 ms
            if (currentTimeMillis - uploadAudioView.lastClickTime > 500L || uploadAudioView is Checkable) {
                uploadAudioView.lastClickTime = currentTimeMillis
                // Request code 1 is matched in onActivityResult, which turns the returned Uri into
                // a file path.
                MediaStorageHelper.pickAudioForResult(this, 1)
            }
        }
        binding.marqueeText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // An empty recording name hides the play and delete icons. Otherwise play is shown,
            // and in mode "01" the delete and upload controls stay hidden so a viewed record
            // cannot be changed.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                if (TextUtils.isEmpty(text)) {
                    binding.image.visibility = View.GONE
                    binding.icon.visibility = View.GONE
                } else {
                    binding.image.visibility = View.VISIBLE
                    if(sqzt=="01") {
                        binding.icon.visibility = View.GONE
                        binding.actionText.visibility = View.GONE
                    }else{
                        binding.icon.visibility = View.VISIBLE
                        binding.actionText.visibility = View.VISIBLE
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }

        })
        val playView = binding.image
        playView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated taps within 500 ms
            if (currentTimeMillis - playView.lastClickTime > 500L || playView is Checkable) {
                playView.lastClickTime = currentTimeMillis
                playAudio(binding.image)
            }
        }
        val deleteView = binding.icon
        deleteView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // ignore repeated taps within 500 ms
            if (currentTimeMillis - deleteView.lastClickTime > 500L || deleteView is Checkable) {
                deleteView.lastClickTime = currentTimeMillis
                // Clearing the name fires the watcher above, which hides the play and delete
                // icons.
                binding.marqueeText.setText("")
                yyFilePath = ""
            }
        }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SearchHeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Checks run in order: a reason is required, a recording only while contentLayout is visible,
     * then at least one screenshot. The first failure shows a toast and stops.
     */
    override fun doRightImageClick() {
        if (TextUtils.isEmpty(EditTextUtils.getText(binding.searchEdit))) {
            ToastUtils.showToast("请填写申请理由")
            return
        }
        if (binding.contentLayout.visibility == View.VISIBLE) {
            if(TextUtils.isEmpty(binding.marqueeText.getText())) {
                ToastUtils.showToast("请上传录音文件")
                return
            }
        }
        if (photoList.size == 0) {
            ToastUtils.showToast("请上传截图")
            return
        }
        // Only status "00" creates a record; every other status, including null, goes through the
        // update call that needs sqxxbm.
        if(sqzt == "00"){
            submitNewApplication()
        }else{
            submitModifiedApplication()
        }
    }

    override fun getHeadSetting(): HeadSetting? {
        // Re-applies the back icon each time the header asks for its settings.
        headSetting.leftImageRes = R.drawable.x_back
        return headSetting
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            // The audio result is used whenever a Uri is present, with no resultCode check;
            // playType 0 tells the player that the file is local.
            1 -> {
                val uri = intent?.data
                if (uri != null) {
                    val path = UriUtils.getPath(this, uri)
                    binding.marqueeText.setText(path)
                    playType = 0
                    yyFilePath = path
                }
            }
            // The picker returns the full selection, so it replaces photoList rather than adding
            // to it.
            233 -> {
                if (resultCode == RESULT_OK && intent != null) {
                    val photos = intent.getStringArrayListExtra("SELECTED_PHOTOS") as ArrayList<String>
                    photoList = photos
                    photoAdapter?.setData(photos)
                }
            }
        }
    }

    /**
     * The player exists only if playback was ever started.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (audioPlayer != null) {
            audioPlayer!!.release()
        }
    }

    /**
     * EventBus handler: the event carries the photo list as JSON. It refills the existing list in
     * place, so the adapter and the submit methods see the same instance.
     */
    @Subscribe
    fun onImageChanged(bean: PhotosChanged) {
        val photoList = JsonUtils.fromJsonList(bean.photos, String::class.java)
        this.photoList.clear()
        this.photoList.addAll(photoList)
        photoAdapter?.setData(this.photoList)
    }

    /**
     * Fetches the saved application by sqxxbm and shows it; a failure only shows the server
     * message as a toast.
     */
    private fun loadApplyInfo() {
        shopApi?.queryCpqHhrsqxx(
            sqxxbm,
            object : HttpErrorSubscriber<Any?>() {
                override fun onSuccess(json: String?) {
                    val mApplyInfoBean = JsonUtils.fromJson(
                        json,
                        SaleQualificationApplyInfoBean::class.java
                    )
                    showApplyInfo(mApplyInfoBean)
                }

                override fun onError(serviceCode: String?, errMsg: String?) {
                    ToastUtils.showToast(errMsg)
                }
            }, this)
    }
    /**
     * Snapshot of the server images, compared with photoList at update time to find which ones the
     * user removed. It is appended to, never cleared.
     */
    private var originalPhotoList = ArrayList<String>()

    private fun showApplyInfo(bean: SaleQualificationApplyInfoBean) {
        // The status line prefers the review message vcShxx and falls back to the status text vcZt
        // when that is empty.
        if(TextUtils.isEmpty(bean.vcShxx)){
            binding.countText.text = bean.vcZt
        }else{
            binding.countText.text = bean.vcShxx
        }
        binding.titleText.text = bean.vcSqxx
        // The same reason fills both the read-only text and the edit field, so either mode shows
        // it.
        binding.searchEdit.setText(bean.vcSqxx)
        binding.marqueeText.setText(bean.vcYywjmc)
        yyFilePath = bean.vcYywjlj
        photoList.clear()
        photoList.addAll(bean.sqtxList)
        photoAdapter?.setData(photoList)
        originalPhotoList.addAll(bean.sqtxList)
        // When the server status differs from the status this screen was opened with, the result
        // is set to OK even without a submit.
        if(sqzt != bean.ocZt){
            setResult(RESULT_OK)
        }
    }
    private fun openImageScale(position: Int) {
        var showDeleteBtn = false
        // The image viewer offers deletion only in the editable statuses "00" and "03".
        if(sqzt=="00" ||sqzt=="03"){
            showDeleteBtn = true
        }
        val i = Intent(this, ImageScaleActivity::class.java)
        with(ImageScaleActivity) {
            i.imageList = JsonUtils.toJsonString(photoList)
            i.imagePosition = position
            i.isCanDelete = showDeleteBtn
        }
        startActivity(i)
    }
    private fun pickPhotos() {
        PermissionHelper.requestPhotoStorage(this, object : ToggleListener {
            override fun onGranted() {
                PhotoPickerLauncher.builder()
                    .withMaxCount(maxPhotoCount)
                    .withShowCamera(true)
                    .withOriginalPhotos(photoList)
                    .withPreviewEnabled(false).withMinImageSize(0L).start(this@SaleQualificationApplyGoodSubmitActivity)

            }
        })
    }
    /**
     * Creates the player lazily on first play and reuses it; onDestroy releases it.
     */
    private fun playAudio(iv: ImageView) {
        if (audioPlayer == null) {
            audioPlayer =
                AudioPlayer(this)
        }
        audioPlayer?.play(yyFilePath, iv, playType)
    }
    /**
     * Stops silently when cpqbm is missing. Each photo gets a form key from its index, so
     * photoList [a, b] becomes sqtxList ["file0", "file1"] with param file0 -> File(a). indexOf
     * returns the first match, so a duplicate path reuses its earlier key.
     */
    private fun submitNewApplication() {
        if(TextUtils.isEmpty(cpqbm)){
            return
        }
        showLoadingDialog(true)
        val sqly = EditTextUtils.getText(binding.searchEdit)
        val data = HashMap<String, String>()
        val param = HashMap<String, File>()
        val postBean = PostSaleQualificationApplyBean()
        postBean.ocCpqbm = cpqbm
        postBean.vcSqxx = sqly
        postBean.ocCpxlbm = cpxlbm
        postBean.ocShopbm = shopbm
        val sqtxList = java.util.ArrayList<String>()
        for (photo in photoList) {
            val key = "file" + photoList.indexOf(photo)
            sqtxList.add(key)
            param[key] = File(photo)
        }
        postBean.sqtxList = sqtxList
        val reqStr: String = JsonUtils.toJsonString(postBean)
        data["sqxxData"] = reqStr
        val yyFilePath = this.yyFilePath
        // The recording is attached under "yyfile" only when the path names an existing file;
        // otherwise the request carries no audio part.
        if (yyFilePath != null) {
            val yyfile = File(yyFilePath)
            if (yyfile.exists()) {
                param["yyfile"] = yyfile
            }
        }
        shopApi?.doCpHhrCpflSqxx(data, param, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(json: String?) {
                showLoadingDialog(false)
                // Only a response body of exactly "1" counts as success, which closes the screen
                // with RESULT_OK; any other body shows a generic failure toast. The loading dialog
                // is dismissed on every path.
                if ("1" == json) {
                    ToastUtils.showToast("已提交申请，审核中")
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showToast("提交申请失败，请稍后再试")
                }
            }

            override fun onError(serviceCode: String?, errMsg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(errMsg)
            }
        }, this)
    }
    /**
     * Sends only changes. Originals missing from photoList go to deltxList, and only non-remote
     * photos are uploaded, keyed by their position in the full list. Example: originals [A, B] and
     * photoList [A, /x.jpg] give deltxList [B] and sqtxList ["file1"].
     */
    private fun submitModifiedApplication() {
        showLoadingDialog(true)
        val sqly = EditTextUtils.getText(binding.searchEdit)
        val data = HashMap<String, String>()
        val param = HashMap<String, File>()
        val postBean = PostSaleQualificationApplyBean()
        postBean.ocSqxxbm = sqxxbm
        postBean.vcSqxx = sqly
        val sqtxList: MutableList<String> = ArrayList()
        val deletedList: MutableList<String> = ArrayList()
        for (org in originalPhotoList) {
            if (!photoList.contains(org)) {
                deletedList.add(org)
            }
        }
        for (photo in photoList) {
            if (!ImageLoader.isRemote(photo)) {
                val key = "file" + photoList.indexOf(photo)
                sqtxList.add(key)
                param[key] = File(photo)
            }
        }
        postBean.sqtxList = sqtxList
        postBean.deltxList = deletedList
        val reqStr: String = JsonUtils.toJsonString(postBean)
        data["sqxxData"] = reqStr
        val yyFilePath = this.yyFilePath
        if (yyFilePath != null) {
            val yyfile = File(yyFilePath)
            if (yyfile.exists()) {
                param["yyfile"] = yyfile
            }
        }
        // Success handling matches submitNewApplication: "1" closes with RESULT_OK, and anything
        // else or an error leaves the screen open with a toast.
        shopApi?.updateCpqHhrsqxx(data, param, object : HttpErrorSubscriber<Any?>() {
            override fun onSuccess(json: String?) {
                showLoadingDialog(false)
                if ("1" == json) {
                    ToastUtils.showToast("已提交申请，审核中")
                    setResult(RESULT_OK)
                    finish()
                } else {
                    ToastUtils.showToast("提交申请失败，请稍后再试")
                }
            }

            override fun onError(serviceCode: String?, errMsg: String?) {
                showLoadingDialog(false)
                ToastUtils.showToast(errMsg)
            }
        }, this)
    }

    override fun doLeftImageClick() {
        finish()
    }
}
