/*
 * Binds each book in a selection list to a row showing its name and a cover image loaded with
 * Glide, center-cropped and given rounded corners. A book with an empty cover URL gets the bundled
 * default cover directly. Otherwise the URL is passed through ApiUrls.resolveUrl, and the default
 * cover stands in while loading and if loading fails.
 */
package com.brasavia.pptAssistant.homework.word.adapter

import android.widget.ImageView
import app.config.ApiUrls
import res.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.word.model.BookInfoModel

class BookSelectAdapter : BaseQuickAdapter<BookInfoModel.BookBean, BaseViewHolder>(R.layout.item_word_book_select) {

    override fun convert(helper: BaseViewHolder, item: BookInfoModel.BookBean) {
        helper.setText(R.id.tv_name, item.book_name)
        val iv_book = helper.getView<ImageView>(R.id.iv_book)
        if (item.cover_url.isEmpty()) {
            // No cover URL: show the bundled default cover
            Glide.with(mContext)
                    .load(R.mipmap.testbook_cover)
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(10)))
                    .into(iv_book)
        } else {
            // The default cover serves as both placeholder and error image, so a recycled row
            // shows it instead of the previous book's cover while the request runs or after it
            // fails.
            Glide.with(mContext)
                    .load(ApiUrls.resolveUrl(item.cover_url))
                    .error(R.mipmap.testbook_cover)
                    .placeholder(R.mipmap.testbook_cover)
                    .apply(RequestOptions().transforms(CenterCrop(), RoundedCorners(10)))
                    .into(iv_book)
        }
    }
}
