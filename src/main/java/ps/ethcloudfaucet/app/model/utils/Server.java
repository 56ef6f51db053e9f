package ps.ethcloudfaucet.app.model.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of servers.json as mapped by Gson: a base URL ending with '/'. Two entries are equal
 * when their URLs are, which CheckServer's indexOf relies on.
 */
public class Server {

    @SerializedName("server")
    @Expose
    private final String server;

    public Server(String server) {
        this.server = server;
    }

    public String getServer() {
        return server;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Server)) return false;
        Server other = (Server) o;
        // Null-safe: two entries with a null URL are equal.
        return server == null ? other.server == null : server.equals(other.server);
    }

    @Override
    public int hashCode() {
        // Kept in step with equals, so equal entries hash alike; a null URL hashes to 0.
        return server == null ? 0 : server.hashCode();
    }
}
