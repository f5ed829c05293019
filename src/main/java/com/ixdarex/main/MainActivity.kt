/*
 * Hosts a four-tab bottom bar in which each tab shows its own fragment in one shared container. A
 * tab's fragment is created the first time the tab is selected and added once. After that it is
 * only hidden and shown, so each fragment keeps its state while off screen. A tab click hides
 * every fragment and resets every tab's look, then shows the chosen fragment and marks its tab,
 * all within one transaction. initView must run before any click, because it takes back fragments
 * restored by the fragment manager and shows the first tab. A second back press within two seconds
 * finishes the activity.
 */
package com.ixdarex.main

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.bs.bus.square.R
import com.gyf.immersionbar.ImmersionBar
import com.ixdarex.main.abdnndje.SimpleBaseActivity
import com.ixdarex.main.badjdje.OneFragment
import com.ixdarex.main.badjdje.TwoFragment
import com.app.main.adapter.ThreeFragment
import com.ixdarex.main.noskkde.FourFragment
import common.action.entry.FirstClickAction
import com.common.util.ToastUtil

class MainActivity: SimpleBaseActivity() {

    /**
     * Null means the tab has not been opened in this activity instance and the fragment manager
     * restored no fragment for it.
     */
    private var oneFragment: OneFragment? = null
    private var twoFragment: TwoFragment? = null
    private var threeFragment: ThreeFragment? = null
    private var fourFragment: FourFragment? = null
    /**
     * Time of the last back press that showed the toast. Because it starts at 0, the first press
     * always shows the toast.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Each flag makes FirstClickAction run only on a tab's first selection. These are plain
     * fields, so they start true again after a recreation. The first tab is shown by default
     * without a click, so its flag is still true the first time the user returns to it.
     */
    private var firstOneClick = true
    private var firstTwoClick = true
    private var firstThreeClick = true
    private var firstFourClick = true

    /**
     * Any callbacks and messages still pending on it are cleared in onDestroy.
     */
    private val handler = Handler()

    override fun getLayoutId(): Int {
        return 2131492935
    }

    /**
     * Example: a press at 10000 ms is more than 2000 ms after 0, so it shows the toast and stores
     * 10000. A press at 11500 is 1500 ms later, so it finishes the activity. A press at 12500
     * would instead show the toast again and store 12500.
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 2000) {

            ToastUtil.show("再按一次退出程序")
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }
    override fun onAfterCreate() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, so none of them runs after
        // destruction.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // After a recreation the fragment manager has restored the tabs' fragments, so the fields
        // take them back and no second copy is added.
        supportFragmentManager.fragments.forEach {
            when (it) {
                is OneFragment -> oneFragment = it
                is TwoFragment -> twoFragment = it
                is ThreeFragment -> threeFragment = it
                is FourFragment -> fourFragment = it
            }
        }
        // From here on the first fragment exists, which the non-null assertions in showDefaultTab
        // rely on.
        if (oneFragment == null) {
            oneFragment = OneFragment()
        }
        // 显示默认选中第一个Tab
        showDefaultTab()
        // The listeners are set after the default tab is shown, so the first tab is already
        // selected and a click on it returns early.
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener {onOneClick(it)}
        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener {onTwoClick(it)}
        findViewById<LinearLayout>(R.id.ll_three).setOnClickListener {onThreeClick(it)}
        findViewById<LinearLayout>(R.id.ll_four).setOnClickListener {onFourClick(it)}
    }

    private fun showDefaultTab() {

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        val transaction = supportFragmentManager.beginTransaction()
        // The default tab is added to the container on the first start. After a recreation the
        // restored tabs are hidden and the restored first one is shown. Later switches hide and
        // show it rather than replacing it.
        if (oneFragment!!.isAdded) {
            hideFragments(transaction)
            transaction.show(oneFragment!!).commit()
        } else {
            transaction.add(R.id.fragment_container, oneFragment!!).commit()
        }
        // The first tab is marked without calling resetTabs. Its isSelected flag is what the click
        // handlers check to ignore a repeated click.
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(2131099698))
        findViewById<ImageView>(R.id.iv_one).setImageResource(2131558571)
        findViewById<LinearLayout>(R.id.ll_one).isSelected = true


    }


    private fun onOneClick(view: View) {
        // Reselecting the current tab returns early, so no transaction is built and the fragment
        // is not hidden and shown again.
        if(findViewById<LinearLayout>(R.id.ll_one).isSelected){
            return
        }

        //第一次点击
        if(firstOneClick){
            firstOneClick = false
            FirstClickAction.run(this ){
            }
        }

        // Every fragment is hidden first and the target is shown later in the same transaction.
        // Hiding and then showing the target leaves it visible, and after the commit it is the
        // only visible fragment.
        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)
        resetTabs()

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        // The fragment is created only if initView did not take it back from the fragment manager.
        // Adding a new one when a fragment already exists would stack two copies in the container.
        if (oneFragment == null) {
            oneFragment = OneFragment()
            transaction.add(R.id.fragment_container, oneFragment!!)
        } else {
            transaction.show(oneFragment!!)
        }
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(2131099698))
        findViewById<ImageView>(R.id.iv_one).setImageResource(2131558571)
        findViewById<LinearLayout>(R.id.ll_one).isSelected = true
        // The commit comes last, so the hides and the add or show are applied together.
        transaction.commit()
    }
    private fun onTwoClick(view: View) {
        // Follows the same steps as onOneClick, applied to the second tab and its fragment.
        if(findViewById<LinearLayout>(R.id.ll_two).isSelected){
            return
        }
        //第一次点击
        if(firstTwoClick){
            firstTwoClick = false
            FirstClickAction.run(this ){
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)
        resetTabs()

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()
        if (twoFragment == null) {
            twoFragment = TwoFragment()
            transaction.add(R.id.fragment_container, twoFragment!!)
        } else {
            transaction.show(twoFragment!!)
        }
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(2131099698))
        findViewById<ImageView>(R.id.iv_two).setImageResource(2131558570)
        findViewById<LinearLayout>(R.id.ll_two).isSelected = true

        transaction.commit()


    }
    private fun onThreeClick(view: View){
        if(findViewById<LinearLayout>(R.id.ll_three).isSelected){
            return
        }
        //第一次点击
        if(firstThreeClick){
            firstThreeClick = false
            FirstClickAction.run(this ){
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)
        resetTabs()

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        if (threeFragment == null) {
            threeFragment = ThreeFragment()
            transaction.add(R.id.fragment_container, threeFragment!!)
        } else {
            transaction.show(threeFragment!!)
        }
        findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(2131099698))
        findViewById<ImageView>(R.id.iv_three).setImageResource(2131558473)
        findViewById<LinearLayout>(R.id.ll_three).isSelected = true

        transaction.commit()

    }
    private fun onFourClick(view: View){
        if(findViewById<LinearLayout>(R.id.ll_four).isSelected){
            return
        }

        //第一次点击
        if(firstFourClick){
            firstFourClick = false
            FirstClickAction.run(this ){
            }
        }
        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)
        resetTabs()

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        if (fourFragment == null) {
            fourFragment = FourFragment()
            transaction.add(R.id.fragment_container, fourFragment!!)
        } else {
            transaction.show(fourFragment!!)
        }
        findViewById<TextView>(R.id.tv_four).setTextColor(resources.getColor(2131099698))
        findViewById<ImageView>(R.id.iv_four).setImageResource(2131558517)
        findViewById<LinearLayout>(R.id.ll_four).isSelected = true
        transaction.commit()

    }




    //重置全部tab
    private fun resetTabs(){
        // Clears the selected flag, text color and icon of every tab, including the one about to
        // be selected. The caller then sets the chosen tab's state after this call.
        findViewById<LinearLayout>(R.id.ll_one).isSelected = false
        findViewById<LinearLayout>(R.id.ll_two).isSelected = false
        findViewById<LinearLayout>(R.id.ll_three).isSelected = false
        findViewById<LinearLayout>(R.id.ll_four).isSelected = false

        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(2131099712))
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(2131099712))
        findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(2131099712))
        findViewById<TextView>(R.id.tv_four).setTextColor(resources.getColor(2131099712))

        findViewById<ImageView>(R.id.iv_one).setImageResource(2131558572)
        findViewById<ImageView>(R.id.iv_two).setImageResource(2131558569)
        findViewById<ImageView>(R.id.iv_three).setImageResource(2131558472)
        findViewById<ImageView>(R.id.iv_four).setImageResource(2131558516)
    }



    /**
     * Queues a hide for each fragment created so far and skips those still null. The target
     * fragment is hidden too, and the caller shows it again in the same transaction.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        oneFragment?.let {
            transaction.hide(it)
        }
        twoFragment?.let {
            transaction.hide(it)
        }
        threeFragment?.let {
            transaction.hide(it)
        }
        fourFragment?.let {
            transaction.hide(it)
        }
    }

}
