/*
 * Robolectric tests for the feedback page opened as a complaint form with jubao_type 11. A valid
 * submission is expected to reach the server with app, device and input fields, then close the
 * page with a thank-you toast. A malformed phone number, blank content and overlong input are
 * expected to be rejected by toasts, with nothing sent. A request the server rejects should leave
 * the page open with no toast. The last test checks the complaint title, the copy-contact dialog
 * and the flags saved on pause.
 */
package com.app.main.activity

import android.content.ClipboardManager
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.bs.bus.square.R
import com.bs.bus.square.idleUntil
import com.bs.bus.square.startServer
import com.common.util.SpUtil
import com.data.bean.FeedbackRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stub.AppServer

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    /**
     * The server's recorded feedbacks are cleared so each test sees only its own submissions.
     */
    @Before fun setUp() { startServer(); AppServer.feedbacks.clear() }

    @After fun tearDown() { stopKoin() }

    /**
     * JUnit builds a new test instance per test and runs field initializers then, before setUp, so
     * each test gets a freshly resumed complaint page.
     */
    private val controller = Robolectric.buildActivity(
        FeedbackActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FeedbackActivity::class.java).putExtra("jubao_type", 11)
    ).setup()
    private val activity = controller.get()

    private fun submit(content: String, phone: String) {
        activity.findViewById<EditText>(R.id.et_idea).setText(content)
        activity.findViewById<EditText>(R.id.et_phone).setText(phone)
        activity.findViewById<TextView>(R.id.tv_commit).performClick()
    }

    @Test fun complaintReachesServerAndClosesPage() {
        // Sets the ANDROID_ID that is expected back as the request's deviceId.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3") // the device's part
        // Choosing rb_ts highlights it, greys rb_jy and is expected to produce feedbackType 2 in
        // the sent request.
        activity.findViewById<TextView>(R.id.rb_ts).performClick()
        assertEquals(activity.getColor(R.color.op_txb_000), activity.findViewById<TextView>(R.id.rb_ts).currentTextColor)
        assertEquals(activity.getColor(R.color.op_txt000_50), activity.findViewById<TextView>(R.id.rb_jy).currentTextColor)
        // The surrounding spaces are expected to be trimmed before sending.
        submit("  车站太脏  ", "13800138000")
        // The page closes only after the server answers, so the test waits for it.
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals("感谢您的反馈，我们会尽快处理", ShadowToast.getTextOfLatestToast())
        val sent = AppServer.feedbacks.single()
        assertEquals("sfgj", sent["appSource"].asString)
        assertEquals("1.0.0", sent["appVersion"].asString)
        assertEquals("a1b2c3", sent["deviceId"].asString)
        assertEquals("车站太脏", sent["content"].asString)
        assertEquals("13800138000", sent["contactInformation"].asString)
        assertEquals(2, sent["feedbackType"].asInt)
    }

    @Test fun invalidInputIsNotSent() {
        // A ten-digit number fails the phone check, while the eleven-digit one used elsewhere
        // passes.
        submit("车站太脏", "1380013800")
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        // Content made only of spaces counts as empty.
        submit("   ", "13800138000")
        assertEquals("反馈内容或者联系人不能为空", ShadowToast.getTextOfLatestToast())
        // Setting 200 characters shows the limit toast as soon as the text changes, before any
        // submit.
        activity.findViewById<EditText>(R.id.et_idea).setText("字".repeat(200))
        assertEquals("已达到最大输入限制", ShadowToast.getTextOfLatestToast())
        assertTrue(AppServer.feedbacks.isEmpty() && !activity.isFinishing)
    }

    @Test fun rejectedAnswerLeavesPageOpen() {
        // Calls the view model directly with a request holding only a contact number, which the
        // server is expected to reject.
        val job = activity.viewModel.sendFeedback(FeedbackRequest().apply { contactInformation = "13800138000" })
        assertTrue(idleUntil { job.isCompleted })
        assertFalse(activity.isFinishing)
        // A result other than Success publishes nothing, so the page shows no toast and does not
        // finish.
        assertNull(ShadowToast.getLatestToast())
    }

    @Test fun complaintTitleContactDialogAndPauseFlags() {
        assertEquals("投诉举报", activity.findViewById<TextView>(R.id.tv_title).text)
        // The contact entry opens a dialog whose copy button puts the service number on the
        // clipboard and confirms it with a toast.
        activity.findViewById<TextView>(R.id.tv_lxkf).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.tv_copy).performClick()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertEquals("123456789", clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(dialog.isShowing)
        // Pausing is expected to store both isFirst and isDisplayNative as true in the app
        // preferences.
        controller.pause()
        assertTrue(SpUtil.prefs.getBoolean("isFirst", false) && SpUtil.prefs.getBoolean("isDisplayNative", false))
    }
}
