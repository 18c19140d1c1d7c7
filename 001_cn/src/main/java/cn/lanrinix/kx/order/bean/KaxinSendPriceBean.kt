package cn.lanrinix.kx.order.bean

data class KaxinSendPriceBean(
    var ocFybz: String? = "",
    var vcXjxffs: String? = "",
    var nZje: Double? = 0.0,
    var fpmxList: List<KaxinSendPriceDetailBean>? = mutableListOf()
) {

    // Lower-case accessor names next to the generated getNZje/setNZje
    fun getnZje(): Double? {
        return nZje
    }

    fun setnZje(nZje: Double?) {
        this.nZje = nZje
    }
}
