/*
 * Base for activities without a view model: onCreate sets the layout from getLayoutId, then runs
 * initView and onAfterCreate in that order.
 */
package com.ixdarex.main.abdnndje

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class SimpleBaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun onAfterCreate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView(savedInstanceState)
        onAfterCreate()
    }
}
