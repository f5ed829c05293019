/*
 * Binds PlaceItem rows to the item_place layout, showing the name, address and phone plus a
 * collect icon. The icon's image and click action depend on whether CollectStore reports the item
 * as collected at bind time. Row clicks and icon clicks are passed to the two listener properties,
 * which stay silent until the caller sets them.
 */
package com.ixdarex.cnjdjdj.badjdje.adapter

import androidx.appcompat.widget.AppCompatImageView

import app.core.data.shared.model.PlaceItem
import app.core.data.shared.store.CollectStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixdarex.main.R

class PlaceAdapter : BaseQuickAdapter<PlaceItem,BaseViewHolder>(R.layout.item_place) {

    var itemClickListener:((PlaceItem) -> Unit)?=null

    /**
     * The Int is 1 when the item was collected at bind time and 2 when it was not.
     */
    var collectClickListener:((PlaceItem,Int) -> Unit)?=null
    override fun convert(holder: BaseViewHolder, item: PlaceItem) {
        // Keeps the text before the first "(", so "Park(North Gate)" shows "Park". A name with no
        // "(" is shown whole.
        try {
            //解析掉括号部分
            holder.setText(R.id.Name,item.name?.split("(")?.get(0))
        }catch (e: Exception){
            holder.setText(R.id.Name,item.name)

        }

        holder.setText(R.id.Information,item.address)
        holder.setText(R.id.itemNumber,item.phone)



        holder.itemView.setOnClickListener {
            itemClickListener?.invoke(item)
        }

        val iv=holder.getView<AppCompatImageView>(R.id.itemIcon)

        // A null code or extra is looked up as an empty string.
        val isCollect= CollectStore.isCollected(item.code ?: "",item.extra ?: "")

        if (isCollect){
            iv.setImageResource(R.mipmap.lkhalkd)
        }else{
            iv.setImageResource(R.mipmap.layoutzl)
        }

        iv.setOnClickListener {

            // isCollect is captured at bind time, and the click does not change the icon. The row
            // has to be rebound to show a new state.
            if (isCollect) {
                collectClickListener?.invoke(item,1)
            } else {
                collectClickListener?.invoke(item,2)

            }
        }
    }
}
