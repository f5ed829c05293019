/*
 * Parses regions from a string array, lists them with search highlighting and filters them by the
 * search box. A tapped region makes its city, or its province when the city is blank, the current
 * city and loads that city's weather. The result appears in a weather label that shows the city
 * name as well.
 */
package com.ixdarex.main.badjdje

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.location.util.api.client.CurrentCity
import com.bendje.djdjkee.RegionItem
import com.dalvario.vommcde.WeatherInfoViewModel
import com.ixdarex.cnjdjdj.badjdje.adapter.AddressHighlightAdapter
import com.ixdarex.main.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Region tab: a search box above the regions; a tapped region's city becomes the current city.
 */
class TwoFragment : Fragment(R.layout.fragment_two) {

    private val viewModel: WeatherInfoViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each entry splits on commas into province, city and district, as in 浙江省,杭州市,西湖区; an
        // entry with fewer than three parts throws.
        val regions = resources.getStringArray(R.array.regions).map {
            val part = it.split(",")
            RegionItem(part[0], part[1], part[2])
        }
        val adapter = AddressHighlightAdapter(R.layout.item_region)
        view.findViewById<RecyclerView>(R.id.rv_region).adapter = adapter
        adapter.setList(regions)

        view.findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // searchText is set before filtering so the adapter highlights the same text the
                // filter matched.
                adapter.searchText = editable.toString()
                // Filtering always starts from the full parsed list, so deleting characters brings
                // rows back.
                adapter.setList(regions.filter { region ->
                    listOf(region.province, region.city, region.district).any { it?.contains(adapter.searchText) == true }
                })
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        adapter.setOnItemClickListener { _, _, position ->
            val region = adapter.getItem(position)
            // Falls back to the province when the city is null or empty; an entry such as 北京市,,东城区
            // gives an empty city, so 北京市 becomes the current city, and a null province then
            // throws.
            CurrentCity.currentCity = if (region.city.isNullOrEmpty()) region.province!! else region.city
            // The result reaches the label through the observer below, which is registered before
            // any tap can run.
            viewModel.loadWeather(CurrentCity.currentCity)
        }
        viewModel.weather.observe(viewLifecycleOwner) {
            // Unlike the home tab, this label starts with the city name.
            view.findViewById<TextView>(R.id.tv_weather).text = "${it.city} ${it.weather} ${it.temperature}"
        }
    }
}
