/*
 * Shows each RegionItem as one line of text in the row's name view, built from district, city and
 * province joined with "·" and skipping the missing lower parts. Each part is given the highlight
 * color when it contains searchText and black otherwise, so the caller sets searchText before the
 * rows are bound.
 */
package com.ixdarex.cnjdjdj.badjdje.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.bcndjd.lsokkd.SpanTextBuilder
import com.bendje.djdjkee.RegionItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixdarex.main.R

class AddressHighlightAdapter(
    @LayoutRes layoutResId: Int

) : BaseQuickAdapter<RegionItem,BaseViewHolder>(layoutResId) {



    /**
     * Matched by plain substring with String.contains, which is case-sensitive. Assigning it does
     * not rebind rows on its own.
     */
    var searchText: String = ""

    override fun convert(holder: BaseViewHolder, item: RegionItem) {

        // The starting builder is replaced in every branch below.
        var ss=SpannableStringBuilder()
        val nameView= holder.getView<TextView>(R.id.item_name)
        // Picks the most specific form. With no district and no city it shows the province only.
        // With no district it shows city·province. Otherwise it shows district·city·province.
        if (TextUtils.isEmpty(item.district) && TextUtils.isEmpty(item.city)){
            ss=SpanTextBuilder.with(nameView).apply {
                // province must be non-null in every branch, because !! throws otherwise.
                append(item.province!!)
                // Each color call comes right after the part it is chosen for, so every segment is
                // tested on its own.
                setTextColor(if (item.province!!.contains(searchText)) Color.parseColor("#1EBD98") else Color.BLACK)
            }.create()
        }else if(TextUtils.isEmpty(item.district)){
            ss=SpanTextBuilder.with(nameView).apply {
                append(item.city!!)
                setTextColor(if (item.city!!.contains(searchText)) Color.parseColor("#1EBD98") else Color.BLACK)
                append("·")
                append(item.province!!)
                setTextColor(if (item.province!!.contains(searchText)) Color.parseColor("#1EBD98") else Color.BLACK)
            }.create()
        }else{
            ss=SpanTextBuilder.with(nameView).apply {
                append(item.district)
                setTextColor(if (item.district.contains(searchText)) Color.parseColor("#1EBD98") else Color.BLACK)
                append("·")
                // In this branch city must be non-null even if empty. An empty city gives
                // "district··province".
                append(item.city!!)
                setTextColor(if (item.city!!.contains(searchText)) Color.parseColor("#1EBD98") else Color.BLACK)
                append("·")
                append(item.province!!)
                setTextColor(if (item.province!!.contains(searchText)) Color.parseColor("#1EBD98") else Color.BLACK)
            }.create()
        }
        nameView.text=ss

    }
}
