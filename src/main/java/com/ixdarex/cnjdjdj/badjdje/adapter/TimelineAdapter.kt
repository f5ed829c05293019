/*
 * Renders a list of strings as vertical timeline rows. Each row gets its text, a check icon when
 * its position is in selectedPositions, and top/bottom connector views plus an indicator image
 * that differ for the first, last and middle rows. setSelectedPosition replaces the selection
 * through PositionSelector but does not notify the adapter, so the caller must refresh the rows
 * afterwards.
 */
package com.ixdarex.cnjdjdj.badjdje.adapter

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import app.core.data.shared.util.PositionSelector
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixdarex.main.R

class TimelineAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_timeline) {

    // 选中的 item position 列表（支持多选）
    var selectedPositions: List<Int> = mutableListOf()

    // 由给定位置计算选中的 position 列表
    fun setSelectedPosition(position: Int) {
        // toList stores the selector's result as a read-only List, replacing any earlier
        // selection.
        selectedPositions = PositionSelector.positionsFor(position).toList()
    }

    override fun convert(holder: BaseViewHolder, item: String) {

        holder.setText(R.id.Name, item)


        // linTop and linBottom reuse the Information and itemNumber ids as the connector views.
        val  linTop=holder.getView<AppCompatTextView>(R.id.Information)
        val  linBottom=holder.getView<AppCompatTextView>(R.id.itemNumber)
        val  icon=holder.getView<AppCompatImageView>(R.id.indicatorIcon)
        val  check=holder.getView<AppCompatImageView>(R.id.checkIcon)

        // Uses the holder's current adapter position, so the check follows the position and not
        // the string.
        if (selectedPositions.contains(holder.adapterPosition)) {
            check.visibility= View.VISIBLE
        } else {
            check.visibility= View.INVISIBLE
        }
        // 第一个/最后一个/中间
        if (holder.adapterPosition == 0){
            // The first row hides its top connector. In a one-item list the single row takes this
            // branch, so the last-row styling never applies.
            linTop.visibility= View.INVISIBLE
            linBottom.visibility= View.VISIBLE
            icon.setImageResource(R.mipmap.kzazlkl)
        } else if (holder.adapterPosition == data.size - 1) {
            // For a size of 3, position 2 lands here and hides the bottom connector, while
            // position 1 takes the middle branch.
            linTop.visibility= View.VISIBLE
            linBottom.visibility= View.INVISIBLE
            icon.setImageResource(R.mipmap.kahjkcxa)
        } else {
            linTop.visibility= View.VISIBLE
            linBottom.visibility= View.VISIBLE
            icon.setImageResource(R.mipmap.klrgal)
        }
    }


}
