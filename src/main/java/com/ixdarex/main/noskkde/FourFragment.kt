package com.ixdarex.main.noskkde

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ixdarex.cnjdjdj.badjdje.adapter.TimelineAdapter
import com.ixdarex.main.R

/**
 * Line tab: a bus line's stops; a tapped stop checks the stops up to it.
 */
class FourFragment : Fragment(R.layout.fragment_four) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = TimelineAdapter()
        view.findViewById<RecyclerView>(R.id.rv_stops).adapter = adapter
        adapter.setList(resources.getStringArray(R.array.line_stops).toList())
        adapter.setOnItemClickListener { _, _, position ->
            adapter.setSelectedPosition(position)
            adapter.notifyDataSetChanged()
        }
    }
}
