/*
 * Tests the referral parts of the main screen. The own code is the first eight characters of
 * ACCOUNT_ID, and it is shown, copied and shared. A friend's code goes through AcceptRefDialog to
 * the backend. Paid referrals are credited to spValue and to the server balance. Only REFERALS
 * above REF_PAYED count, at 0.0005 each, and at most 30 referrals are ever paid.
 */
package ps.ethcloudfaucet.app

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ps.ethcloudfaucet.app.databinding.AcceptRefDialogBinding
import ps.ethcloudfaucet.app.model.UserAcc
import ps.ethcloudfaucet.app.ui.activity.MainActivity
import ps.ethcloudfaucet.app.ui.dialogs.AcceptRefDialog

/** The own referral code, a friend's code, and the credit for paid referrals. */
class ReferralTest : AppTest() {

    private val ownCode = ACCOUNT_ID.take(8)

    private fun title() = MainActivity.toolbarTitle.text.toString()

    private fun counterValue() = context.getSharedPreferences("counter", Context.MODE_PRIVATE).getFloat("spValue", 0f)

    @Test
    fun ownCodeIsShownCopiedAndShared() {
        skipOfferDialog()
        val main = openMain()
        val screen = mainViews(main)
        assertEquals(ownCode, screen.userRefId.text.toString())
        screen.btnCopy.performClick()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(ownCode, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Your code has been copied.", toastText())
        screen.btnShare.performClick()
        // Share starts a chooser whose wrapped SEND intent carries the code in its text.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(ownCode))
    }

    @Test
    fun friendsCodeIsConfirmedAndSentThenTheFieldHides() {
        skipOfferDialog()
        // The friend's id begins with 87654321, the code typed next, because a code is the first
        // eight characters of its owner's id.
        val friend = backend.addUser("876543210123", "Fred")
        val me = backend.addUser(ACCOUNT_ID, "Tess")
        val main = openMain()
        val screen = mainViews(main)
        screen.userRefEt.setText("87654321")
        screen.btnEnterRef.performClick()
        val confirm = AcceptRefDialogBinding.bind(shownDialog(main, AcceptRefDialog::class.java)!!.requireView())
        assertTrue(confirm.tvAlert.text.contains("87654321"))
        confirm.btnAccept.performClick()
        // On accept, the friend's REFERALS becomes 1 and the own user stores the entered code.
        waitUntil("the code sent and the field hidden") {
            friend.REFERALS == 1 && me.ENTERED_CODE == "87654321" && screen.userRefEt.visibility != View.VISIBLE
        }
        assertEquals(View.INVISIBLE, screen.btnEnterRef.visibility)
        assertEquals("Your friend's code has been accepted.", toastText())
    }

    /** A friend's code is 8 characters and not the own one; anything else is refused with a message. */
    @Test
    fun friendsCodeCheck() {
        skipOfferDialog()
        val main = openMain()
        val screen = mainViews(main)
        // Covers an empty field, seven characters and the own code. Each one gets the same message
        // and no confirmation dialog.
        for (code in listOf("", "8765432", ownCode)) {
            // Toasts are reset each round so a message left from an earlier code cannot pass the
            // check.
            ShadowToast.reset()
            screen.userRefEt.setText(code)
            screen.btnEnterRef.performClick()
            assertEquals(code, "The code must have 8 characters and must not be your own.", toastText())
            assertNull(code, shownDialog(main, AcceptRefDialog::class.java))
        }
    }

    @Test
    fun newPaidReferralsAreCreditedOnce() {
        skipOfferDialog()
        val user = backend.addUser(ACCOUNT_ID, "Tess").apply { REFERALS = 3; REF_PAYED = 1 }
        val controller = openSettledMain()
        assertEquals("Referral bonus: +0.001 ETH", toastText()) // 2 x referals 50000 / 1e8
        // REF_PAYED is raised to REFERALS, both on the server and in the reloaded UserAcc. VALUE
        // becomes 0.001 x 1e11 = 100,000,000.
        waitUntil("the referrals marked paid, the user reloaded and the balance stored") {
            user.REF_PAYED == 3 && UserAcc.user.REF_PAYED == 3 && Math.abs(user.VALUE / 1e11 - 0.001) < 1e-9 &&
                title() == "0.001 ETH"
        }
        ShadowToast.reset()
        // After leaving and coming back, no new toast shows and spValue stays 0.001, so the same
        // referrals are not paid twice.
        leaveAndReturn(controller)
        assertNull(toastText())
        assertEquals(0.001f, counterValue())
    }

    /** At most 30 referrals are paid for. */
    @Test
    fun referralsOver30AreNotPaid() {
        skipOfferDialog()
        val user = backend.addUser(ACCOUNT_ID, "Tess").apply { REFERALS = 40; REF_PAYED = 25 }
        openMain()
        assertEquals(0.0025f, counterValue(), 1e-9f) // (30 - 25) x 0.0005
        // REF_PAYED still goes to 40, so the ten referrals over the cap are never paid later.
        waitUntil("the referrals marked paid") { user.REF_PAYED == 40 }
    }
}
