/*
 * Shows a dialog with one text view, filled from a string resource the caller picks through
 * messageResId or from a fallback string resource.
 */
package com.ixdarex.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bs.bus.square.R

class MessageDialogFragment : DialogFragment() {

    /**
     * Read only when the view is created, so it must be set before then. It is a plain property
     * rather than an argument, so a recreated dialog has it null and shows the fallback.
     */
    var messageResId: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(2131492942, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvMessage = requireView().findViewById<TextView>(R.id.tvMessage)
        tvMessage.text = getString(messageResId ?: 2131755059)

    }
}
