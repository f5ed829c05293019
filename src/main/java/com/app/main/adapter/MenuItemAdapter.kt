/*
 * Binds each MenuItem to an item_menu_view row, showing its title and icon.
 */
package com.app.main.adapter

import com.app.main.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import core.data.model.menu.MenuItem

class MenuItemAdapter : BaseQuickAdapter<MenuItem, BaseViewHolder>(R.layout.item_menu_view){

    /**
     * Runs on each bind of a reused row, so both views are set every time.
     */
    override fun convert(holder: BaseViewHolder, item: MenuItem) {
        holder.setText(R.id.title, item.title)
        holder.setImageResource(R.id.icon, item.icon)
    }
}
