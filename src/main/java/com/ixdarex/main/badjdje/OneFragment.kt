/*
 * Shows the current city and its weather, lets a tap on the city label restart location, and lists
 * places with a collect toggle. The city label first shows the stored current city and is replaced
 * when a location fix arrives through the observer callback. Weather comes from WeatherViewModel's
 * LiveData after a load for the stored city. Collect taps flip the place's entry in CollectStore
 * and redraw only that row.
 */
package com.ixdarex.main.badjdje

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.data.shared.model.PlaceItem
import app.core.data.shared.store.CollectStore
import app.location.util.api.client.CurrentCity
import app.location.util.api.client.LocationObservable
import com.dalvario.vommcde.WeatherViewModel
import com.ixdarex.cnjdjdj.badjdje.adapter.PlaceAdapter
import com.ixdarex.main.R
import java.util.Observable
import java.util.Observer
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Home tab: the current city with its weather, above the places.
 */
class OneFragment : Fragment(R.layout.fragment_one), Observer {

    private val viewModel: WeatherViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val tvCity = view.findViewById<TextView>(R.id.tv_city)
        tvCity.text = CurrentCity.currentCity
        tvCity.setOnClickListener { LocationObservable.instance.restartLocation() }
        // Registered here and removed in onDestroyView, so updates only arrive while the view
        // exists.
        LocationObservable.instance.addLocationObserver(this)

        viewModel.weather.observe(viewLifecycleOwner) {
            view.findViewById<TextView>(R.id.tv_weather).text = "${it.weather} ${it.temperature}"
        }
        // Loads the weather for the stored city; a later fix changes the label but does not reload
        // the weather.
        viewModel.loadWeather(CurrentCity.currentCity)

        val adapter = PlaceAdapter()
        view.findViewById<RecyclerView>(R.id.rv_place).adapter = adapter
        // Each entry is split on the pipe character and needs five parts in the order name,
        // address, phone, code, extra, as in a|b|c|d|e; an entry with fewer parts throws.
        adapter.setList(resources.getStringArray(R.array.places).map {
            val part = it.split("|")
            PlaceItem(part[0], part[1], part[2], part[3], part[4])
        })
        // A collected value of 1 removes the entry and any other value adds it; a null code or
        // extra becomes an empty string in the key.
        adapter.collectClickListener = { item, collected ->
            if (collected == 1) {
                CollectStore.uncollect(item.code ?: "", item.extra ?: "")
            } else {
                CollectStore.collect(item.code ?: "", item.extra ?: "")
            }
            adapter.notifyItemChanged(adapter.getItemPosition(item))
        }
    }

    // A fix shows the located city.
    override fun update(o: Observable?, arg: Any?) {
        // Reads the shared holder rather than arg, so the notification's payload is not used.
        val info = LocationObservable.instance.locationInfo
        if (info.getState() == 1) {
            // view is null once the view is destroyed, and the safe calls then skip the update.
            view?.findViewById<TextView>(R.id.tv_city)?.text = info.getCity()
        }
    }

    override fun onDestroyView() {
        LocationObservable.instance.deleteObserver(this)
        super.onDestroyView()
    }
}
