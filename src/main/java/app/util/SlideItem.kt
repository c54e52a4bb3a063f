package app.util

import ir.alnoro.app.model.GetFundAttachmentModel

/**
 * image is nullable, so a slide may carry no attachment.
 */
data class SlideItem(
    @JvmField
    val image: GetFundAttachmentModel.Result?,
    val title: String,
    val number: Double,
    @JvmField
    val id: Int
)
