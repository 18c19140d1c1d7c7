package app.order.confirm

/**
 * Receives the price reply of a confirm page: the raw JSON and the codes that go with it (the
 * deduction flag, and for a cart the product-group, product and shop codes of its first item).
 */
interface HttpResult {
    fun onResult(
        jsonData: String?,
        cpdkbs: String? = null,
        ocCpqbm: String? = null,
        ocSjcpxbm: String? = null,
        ocShopbm: String? = null
    )
}
