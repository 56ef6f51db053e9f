/*
 * Shows the user's latest transaction on the main screen and checks its status text, icon and
 * amount. It also covers the appeal dialog for a declined one and the expiry the app applies by
 * age. An open one turns declined at 30 days and an appealed one blocked at 60, with the new
 * status written back to the backend.
 */
package ps.ethcloudfaucet.app

import backend.TransactionRecord
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ps.ethcloudfaucet.app.databinding.DialogForAppellationBinding
import ps.ethcloudfaucet.app.ui.dialogs.AppellationDialog

/** The last transaction's status, its expiry, and the appeal of a declined one. */
class TransactionHistoryTest : AppTest() {

    @Test
    fun declinedTransactionIsAppealedWithAMessageOfAtLeast100Characters() {
        skipOfferDialog()
        // Status 2 is declined. 5_500_000 shows as 0.055 ETH, so one ETH is 100_000_000 of these
        // units.
        val declined = TransactionRecord(ACCOUNT_ID, 1, 5_500_000, "", ago(3), 2)
        backend.transactions.add(declined)
        val main = openMain()
        val screen = mainViews(main)
        waitUntil("the declined transaction shown") {
            // For a declined transaction the date field reads "Appeal" instead of a date.
            screen.statusDescription.text.toString() == "Declined" && screen.transactionDate.text.toString() == "Appeal"
        }
        assertEquals("0.055 ETH", screen.valueTransaction.text.toString())
        screen.transactionEntity.performClick()
        val dialog = shownDialog(main, AppellationDialog::class.java)!!
        val appeal = DialogForAppellationBinding.bind(dialog.requireView())
        // 99 characters is one short of the minimum, so the toast appears and the dialog stays
        // open.
        appeal.userAppellation.setText("x".repeat(99))
        appeal.button6.performClick()
        assertEquals("The message must have at least 100 characters.", toastText())
        assertNotNull("a short appeal keeps the dialog", shownDialog(main, AppellationDialog::class.java))
        // The 32-character sentence repeated four times is 128 characters, cut to exactly 100, the
        // shortest length accepted.
        val text = "I withdrew what I mined myself. ".repeat(4).take(100)
        appeal.userAppellation.setText(text)
        appeal.button6.performClick()
        // The backend's appeal endpoint stores only the message, and status 3 comes from the app's
        // separate status update, so both are awaited.
        waitUntil("the appeal stored and shown") {
            declined.MESSAGE == text && declined.STATUS == 3 && screen.statusDescription.text.toString() == "Appeal"
        }
    }

    /**
     * Each status shows its text and icon; an open one (0) past 30 days becomes declined (2), an
     * appealed one (3) past 60 days becomes blocked (4), and the backend stores it; the day before
     * either limit nothing changes.
     */
    @Test
    fun statusesAndTheirExpiry() {
        skipOfferDialog()
        backend.addUser(ACCOUNT_ID, "Tess")
        val controller = openSettledMain()
        val screen = mainViews(controller.get())
        // status is the stored value before, days how far back the record is dated, and after the
        // status expected once the app has checked it.
        class Case(val status: Int, val days: Int, val after: Int, val text: String, val icon: Int)
        val cases = listOf(
            Case(1, 0, 1, "Paid", R.drawable.icon_ready),
            Case(0, 29, 0, "Waiting", R.drawable.icon_time),
            Case(0, 30, 2, "Declined", R.drawable.icon_wait),
            Case(3, 59, 3, "Appeal", R.drawable.icon_time),
            Case(3, 60, 4, "Blocked", R.drawable.icon_ban))
        for ((i, case) in cases.withIndex()) {
            // TRANZACTION_ID i + 1 makes each record newer than the ones before, so it is the one
            // the screen shows.
            val t = TransactionRecord(ACCOUNT_ID, i + 1, 5_000_000, "", ago(case.days, 12), case.status)
            leaveAndReturn(controller) { backend.transactions.add(t) }
            waitUntil("status ${case.status}, ${case.days} days: ${case.text}") {
                screen.statusDescription.text.toString() == case.text && t.STATUS == case.after
            }
            // The icon is checked by the drawable resource it was created from.
            assertEquals(case.text, case.icon, shadowOf(screen.iconStatus.drawable).createdFromResId)
        }
    }
}
