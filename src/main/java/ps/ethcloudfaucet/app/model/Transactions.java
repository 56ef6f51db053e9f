package ps.ethcloudfaucet.app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the transaction endpoints as mapped by Gson: the user's transactions under the
 * "transactions" key, oldest first. Gson leaves the list null when the key is missing.
 */
public class Transactions {

    /**
     * Gson maps this key onto the field, so the field can be renamed freely but the key must match
     * the server's JSON.
     */
    @SerializedName("transactions")
    @Expose
    private List<Transaction> transactions;

    /**
     * May be null, so callers read it with ?. or check it first.
     */
    public List<Transaction> getTransactions() {
        return transactions;
    }
}
