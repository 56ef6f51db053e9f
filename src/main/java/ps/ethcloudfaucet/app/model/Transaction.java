/*
 * Holds one transaction record as Gson reads it: each final field is filled from an upper-case
 * JSON key named by @SerializedName, and the getters only return the stored values.
 */
package ps.ethcloudfaucet.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Transaction {

    @SerializedName("ID")
    @Expose
    private final String id;
    /**
     * The JSON key is spelled "TRANZACTION_ID"; the Java field can be renamed freely, but this
     * string must match the payload.
     */
    @SerializedName("TRANZACTION_ID")
    @Expose
    private final int transactionsId;
    @SerializedName("VALUE")
    @Expose
    private final long value;
    @SerializedName("MESSAGE")
    @Expose
    private final String message;
    @SerializedName("DATE")
    @Expose
    private final String date;
    @SerializedName("STATUS")
    @Expose
    private final int status;

    public String getId() {
        return id;
    }

    public int getTransactionsId() {
        return transactionsId;
    }

    public long getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public int getStatus() {
        return status;
    }

    public Transaction(String id, int transactionsId, long value, String message, String date, int status) {
        this.id = id;
        this.transactionsId = transactionsId;
        this.value = value;
        this.message = message;
        this.date = date;
        this.status = status;
    }
}
