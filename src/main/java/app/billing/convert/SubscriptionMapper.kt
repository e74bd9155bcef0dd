/*
 * Copies a SubscriptionProduct field by field into an InAppProduct and returns it typed as
 * ProductInfo.
 */
package app.billing.convert

import app.billing.model.InAppProduct
import app.billing.model.ProductInfo
import app.billing.model.SubscriptionProduct

/**
 * The source's type and offers are carried over unchanged, so a product built by
 * toSubscriptionProduct still reports ProductType.Subs here.
 */
fun SubscriptionProduct.toProductInfo(): ProductInfo {
    return InAppProduct(
        currencyCode = this.currencyCode,
        description = this.description,
        fullDescription = this.fullDescription,
        shortName = this.shortName,
        price = this.price,
        id = this.id,
        name = this.name,
        oneTimePrice = this.oneTimePrice,
        store = this.store,
        introductoryPrice = this.introductoryPrice,
        offers = this.offers,
        title = this.title,
        type = this.type
    )
}
