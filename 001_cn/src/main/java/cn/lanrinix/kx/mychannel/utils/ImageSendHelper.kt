package cn.lanrinix.kx.mychannel.utils

import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.kx.mychannel.bean.KaxinSendListBean

/**
 * Batch-sends a list of local image paths directly.
 */
object ImageSendHelper {

    /**
     * Build one send bean per image, sort [listImage] by last-modified time, and send.
     *
     * @param context   calling Activity
     * @param ocYhpdbm  code stored as ocSsbkbm on each bean
     * @param ocFzbm    group code
     * @param listImage list of local image file paths
     */
    fun sendImages(
        context: BaseFragmentActivity,
        ocYhpdbm: String,
        ocFzbm: String,
        listImage: MutableList<String>
    ) {
        // Every bean is identical, so sorting the paths afterwards cannot mismatch beans and
        // paths.
        val lists = listImage.map { _ ->
            KaxinSendListBean().apply {
                this.ocSsbkbm = ocYhpdbm
                this.ocFzbm = ocFzbm
                this.ocZdfkbs = "1"
            }
        }

        // Sort image paths by last-modified time (oldest first)
        listImage.sortWith(compareBy<String> { path -> java.io.File(path).lastModified() })

        KaxinSender(context).sendKaxinListDirect(lists, listImage, HashMap())
    }
}
