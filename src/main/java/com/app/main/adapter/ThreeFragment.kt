/*
 * Shows a fixed four-entry menu in a list and maps each tapped position to one action: the
 * feedback page, the same page opened as a complaint form, the agreement web page, or an about
 * dialog.
 */
package com.app.main.adapter

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.location.util.helper.WebPageHelper
import com.app.main.R
import com.app.main.activity.FeedbackActivity
import com.ixdarex.main.MessageDialogFragment
import core.data.model.menu.MenuItem

/**
 * Menu tab.
 */
class ThreeFragment : Fragment(R.layout.fragment_three) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = MenuItemAdapter()
        view.findViewById<RecyclerView>(R.id.rv_menu).adapter = adapter
        adapter.setList(listOf(
            MenuItem("意见反馈", android.R.drawable.ic_menu_edit),
            MenuItem("投诉举报", android.R.drawable.ic_dialog_alert),
            MenuItem("用户协议", android.R.drawable.ic_menu_agenda),
            MenuItem("关于", android.R.drawable.ic_dialog_info)
        ))
        // Positions follow the order of the list above, so reordering the entries means reordering
        // these branches too.
        adapter.setOnItemClickListener { _, _, position ->
            when (position) {
                0 -> startActivity(Intent(context, FeedbackActivity::class.java))
                // The jubao_type extra of 11 opens the feedback page as a complaint form, which
                // the page's test checks through its complaint title.
                1 -> startActivity(Intent(context, FeedbackActivity::class.java).putExtra("jubao_type", 11))
                2 -> WebPageHelper.openWebPage(context, getString(R.string.agreement_url), getString(R.string.agreement_title))
                // Shown through childFragmentManager, so the dialog belongs to this fragment.
                3 -> MessageDialogFragment().show(childFragmentManager, "about")
            }
        }
    }
}
