/*
 * Walks the main screen's take-off button through its checks. These are transactions still
 * loading, an open transaction (checked before the minimum), the minimum amount, and the
 * new-account and too-large-sum rules that zero the balance instead. A withdrawal that passes
 * opens the wallet dialog, which validates the address. It then adds a transaction of the whole
 * balance and leaves the user at zero with the waiting transaction shown.
 */
package ps.ethcloudfaucet.app

import android.view.View
import backend.TransactionRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ps.ethcloudfaucet.app.databinding.UserWalletDialogBinding
import ps.ethcloudfaucet.app.ui.activity.MainActivity
import ps.ethcloudfaucet.app.ui.dialogs.UserWalletDialog

/** The take-off button's checks, the wallet dialog and the new transaction. */
class WithdrawalTest : AppTest() {

    /**
     * The toast shown when the balance is zeroed instead of withdrawn.
     */
    private val zeroed = "Your withdrawal has been declined because of suspicious activity.\n" +
        "Your balance has been reset to zero."

    /**
     * The balance as the toolbar shows it, read through MainActivity's static toolbarTitle.
     */
    private fun title() = MainActivity.toolbarTitle.text.toString()

    @Test
    fun oldAccountGivesAValidWalletAndGetsATransactionOfItsBalance() {
        skipOfferDialog()
        // ACC_CREATED set 20 back makes the account old. A VALUE of 5_500_000_000 becomes a
        // 5_500_000 transaction, 0.055 ETH, above the 0.05 minimum and below 120% of it.
        val user = backend.addUser(ACCOUNT_ID, "Tess").apply { ACC_CREATED = ago(20); VALUE = 5_500_000_000 }
        val main = openSettledMain().get()
        val screen = mainViews(main)
        screen.btnTakeOff.performClick()
        val wallet = UserWalletDialogBinding.bind(shownDialog(main, UserWalletDialog::class.java)!!.requireView())
        // The two addresses differ only in their first character, which decides whether the field
        // shows an error.
        wallet.outlinedTextInputEditText.setText("2BoatSLRHtKNngkdXEeobR76b53LETtpyT")
        assertEquals("Invalid wallet address", wallet.outlinedTextField.error)
        wallet.outlinedTextInputEditText.setText("1BoatSLRHtKNngkdXEeobR76b53LETtpyT")
        assertNull(wallet.outlinedTextField.error)
        wallet.btnOk.performClick()
        waitUntil("the transaction added and the balance zeroed") {
            backend.transactions.size == 1 && user.VALUE == 0L && title() == "0 ETH"
        }
        // The transaction gets the balance divided by 1000, with status 0, the open state shown as
        // Waiting.
        assertEquals(5_500_000L, backend.transactions[0].VALUE)
        assertEquals(0, backend.transactions[0].STATUS)
        assertEquals("Your withdrawal request has been sent.", toastText())
        waitUntil("the transaction shown") { screen.transactionEntity.visibility == View.VISIBLE }
        assertEquals("Waiting", screen.statusDescription.text.toString())
    }

    @Test
    fun newAccountsBalanceIsZeroedWithAMessage() {
        skipOfferDialog()
        // No ACC_CREATED is set, so the account counts as new. The balance the old account could
        // withdraw is zeroed, with no dialog and no transaction.
        val user = backend.addUser(ACCOUNT_ID, "Tess").apply { VALUE = 5_500_000_000 }
        val main = openSettledMain().get()
        mainViews(main).btnTakeOff.performClick()
        assertNull(shownDialog(main, UserWalletDialog::class.java))
        assertEquals(zeroed, toastText())
        waitUntil("the balance zeroed") { user.VALUE == 0L && title() == "0 ETH" }
        assertTrue(backend.transactions.isEmpty())
    }

    /** Transactions still loading, then an open one (before the minimum is looked at), then the minimum. */
    @Test
    fun takeOffChecksInTheirOrder() {
        skipOfferDialog()
        backend.addUser(ACCOUNT_ID, "Tess").apply { ACC_CREATED = ago(20); VALUE = 4_000_000_000 }
        // This click happens before the transactions have loaded, which gives the loading message.
        val controller = openSettledMain { mainViews(it).btnTakeOff.performClick() }
        assertEquals("Transactions are still loading. Please wait.", toastText())
        val screen = mainViews(controller.get())
        screen.btnTakeOff.performClick()
        // 4_000_000_000 is 4_000_000 in transaction units, 0.04 ETH, under the 0.05 minimum.
        assertEquals("The minimum withdrawal is 0.05 ETH.", toastText())
        leaveAndReturn(controller) { backend.transactions.add(TransactionRecord(ACCOUNT_ID, 1, 5_000_000, "", ago(1), 0)) }
        waitUntil("the open transaction shown") { screen.transactionEntity.visibility == View.VISIBLE }
        screen.btnTakeOff.performClick()
        // The balance is still under the minimum, yet the open transaction's message is the one
        // shown.
        assertEquals("You already have a transaction in progress.", toastText())
        assertNull(shownDialog(controller.get(), UserWalletDialog::class.java))
    }

    /** Only an open transaction (waiting or appealed) stops a new one; a paid one doesn't. */
    @Test
    fun paidTransactionDoesNotStopANewOne() {
        skipOfferDialog()
        backend.addUser(ACCOUNT_ID, "Tess").apply { ACC_CREATED = ago(40); VALUE = 5_500_000_000 }
        // Status 1 is paid; with it in the list no toast appears and the wallet dialog opens.
        backend.transactions.add(TransactionRecord(ACCOUNT_ID, 1, 5_000_000, "", ago(20), 1))
        val main = openSettledMain().get()
        mainViews(main).btnTakeOff.performClick()
        assertNull(toastText())
        shownDialog(main, UserWalletDialog::class.java)!!
    }

    @Test
    fun sumOver120PercentOfTheMinimumIsZeroed() {
        skipOfferDialog()
        // 6_010_000_000 is 0.0601 ETH, over 120% of the minimum (0.06 ETH), so it is zeroed
        // although the account is old; 0.055 ETH passes.
        val user = backend.addUser(ACCOUNT_ID, "Tess").apply { ACC_CREATED = ago(20); VALUE = 6_010_000_000 }
        val main = openSettledMain().get()
        mainViews(main).btnTakeOff.performClick()
        assertNull(shownDialog(main, UserWalletDialog::class.java))
        assertEquals(zeroed, toastText())
        waitUntil("the balance zeroed") { user.VALUE == 0L }
    }
}
