// Stand-in for the app's backend: one row of the in-memory transactions table (not the real server).
package backend;

/**
 * One withdrawal request as the stand-in backend keeps it, with the JSON names of the app's
 * Transaction model. ID is the Google account id of its owner. STATUS: 0 wait, 1 ready, 2 cancel,
 * 3 appeal, 4 ban. DATE uses yyyy-MM-dd HH:mm:ss. Tests change the fields directly.
 */
public class TransactionRecord {
    public String ID;
    public int TRANZACTION_ID;
    public long VALUE;
    public String MESSAGE = "";
    public String DATE;
    public int STATUS;

    public TransactionRecord(String id, int transactionId, long value, String message, String date, int status) {
        this.ID = id;
        this.TRANZACTION_ID = transactionId;
        this.VALUE = value;
        this.MESSAGE = message;
        this.DATE = date;
        this.STATUS = status;
    }
}
