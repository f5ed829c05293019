/*
 * Base for activities that own a view model: onCreate sets the layout, creates the view model,
 * then calls the view setup, observe and load hooks in that order.
 */
package com.app.main.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel

abstract class BaseActivity<VM : ViewModel> : AppCompatActivity() {

    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun createViewModel(): VM

    abstract fun observeViewModel()

    abstract fun onLoadData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        // Assigned before initView, so subclasses may use viewModel there; reading it any earlier
        // throws because it is lateinit.
        viewModel = createViewModel()
        initView(savedInstanceState)
        observeViewModel()
        onLoadData()
    }
}
