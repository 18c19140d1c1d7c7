package cn.lanrinix.kx.mychannel.bean

data class ShopGoodTuanGouUserInfoBean (
        var ocYhbm: String?="",
        var vcNc: String?="",
        var vcTxwjlj: String?="",
        var nGmsl: String?="",
) {
        // Lower-case accessor variants alongside the property's own getNGmsl/setNGmsl
        fun getnGmsl(): String? = nGmsl

        fun setnGmsl(nGmsl: String?) {
                this.nGmsl = nGmsl
        }
}
