/*
 * Picks a reachable backend server and publishes its URL through a shared LiveData.
 * getServerMutableLiveData loads the candidate list (servers.json in the app files directory, else
 * a built-in list of four), restores the last saved server from the "server" preferences, and
 * pings it through the remote repository. A failed ping hands off to changeServer, which moves to
 * the next list entry, saves it, rebuilds the repository and pings again. That chain walks the
 * list until a server answers, or posts ERROR at the end. All state is static, so every caller
 * shares one server list, editor and LiveData.
 */
package ps.ethcloudfaucet.app.model.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

import ps.ethcloudfaucet.app.model.remoteRepo.IRemoteRepository;
import ps.ethcloudfaucet.app.model.remoteRepo.RemoteRepository;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckServer {

    /**
     * One repository instance serves every ping, and changeServer asks it to rebuild after the
     * server changes.
     */
    private final static IRemoteRepository remoteRepository = new RemoteRepository();
    /**
     * Receives either a working server URL or ERROR; postValue is used because results arrive from
     * network callbacks.
     */
    private static final MutableLiveData<String> serverMutableLiveData = new MutableLiveData<>();
    public static String  BASE_URL = "http://server-one.example/bitcoin_cloud_miner/";
    public static final String ERROR = "error";
    /**
     * Server currently being tried or last found working; it stays empty until
     * isAnyServerAvailable or resetServer sets it.
     */
    public static String LAST_SERVER = "";
    private static ArrayList<Server> serversList;
    /**
     * Set by initEditor; checkServer and changeServer write through it without checking, so
     * initEditor must have run first.
     */
    private static SharedPreferences.Editor editor;

    /**
     * initEditor runs before the check because the ping callbacks save through editor; the
     * returned LiveData is filled later, asynchronously.
     */
    public static MutableLiveData<String> getServerMutableLiveData(Activity activity) {
        initEditor(activity);
        Log.e("deb", "CheckServer getServerMutableLiveData");
        isAnyServerAvailable(activity);
        return serverMutableLiveData;
    }

    private static void isAnyServerAvailable(Activity activity) {
        Log.e("deb", "CheckServer isAnyServerAvailable");
        initServerList(activity);
        SharedPreferences settings = activity.getSharedPreferences("server", Context.MODE_PRIVATE);
        // With nothing saved yet, the check starts from BASE_URL, which need not appear in
        // serversList.
        LAST_SERVER = settings.getString("server", CheckServer.BASE_URL);
        checkServer(activity);
    }

    private static void initServerList(Activity activity) {
        try {
            // Copied into an ArrayList because getServerList may return the fixed-size list from
            // Arrays.asList.
            serversList = new ArrayList<>(getServerList(activity));
        } catch (FileNotFoundException | JSONException | IllegalStateException | JsonSyntaxException e) {
            // A missing or malformed servers.json falls back to the built-in list.
            serversList = new ArrayList<>(getDefaultList());
        }
    }

    private static void checkServer(Activity activity) {
        Log.e("deb", "checkServer ");
        remoteRepository.ping(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Only a 2xx reply counts as reachable; that server is saved and published.
                if (response.isSuccessful()) {
                    editor.putString("server", LAST_SERVER);
                    editor.apply();
                    serverMutableLiveData.postValue(LAST_SERVER);
                } else {
                    // Non-2xx replies and network failures both advance to the next server.
                    changeServer(activity);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                changeServer(activity);
            }
        });
    }

    // Switches to the next server in the list and checks it; posts ERROR when none are left.
    public static void changeServer(Activity activity) {
        Log.e("deb", "CheckServer changeServer");
        // indexOf relies on Server equality with a wrapper built from the URL; an unknown URL
        // gives -1, so the next index is 0 and the first listed server is tried.
        int nextServerIndex = serversList.indexOf(new Server(LAST_SERVER));
        // With 4 servers, sitting at index 3 gives 4 > 3, so the list is exhausted and ERROR is
        // published instead of wrapping around.
        if (nextServerIndex + 1 > serversList.size() - 1) {
            LAST_SERVER = ERROR;
            Log.e("deb", "CheckServer changeServer if " + LAST_SERVER);
            serverMutableLiveData.postValue(LAST_SERVER);
        } else {
            LAST_SERVER = serversList.get(nextServerIndex + 1).getServer();
            Log.e("deb", "CheckServer changeServer else " + LAST_SERVER);
            editor.putString("server", LAST_SERVER);
            editor.apply();
            // The repository is rebuilt before checkServer issues the next ping.
            remoteRepository.rebuildRetrofit();
            checkServer(activity);
        }
    }

    /**
     * Moves on without pinging, and lazily sets up the list and editor so it can run before
     * getServerMutableLiveData.
     */
    public static void resetServer(Activity activity) {
        Log.e("deb", "CheckServer checkAndSave");
        if (serversList == null) initServerList(activity);
        if (editor == null) initEditor(activity);
        int nextServerIndex = serversList.indexOf(new Server(LAST_SERVER));
        // At the end of the list or after ERROR it wraps to the first server and posts it; the
        // other branch only saves the next server and updates BASE_URL, with no post.
        if (nextServerIndex + 1 > serversList.size() - 1 || LAST_SERVER.equals(ERROR)) {
            Log.e("deb", "CheckServer checkAndSave if");
            editor.putString("server", serversList.get(0).getServer());
            editor.apply();
            LAST_SERVER = serversList.get(0).getServer();
            serverMutableLiveData.postValue(LAST_SERVER);
        } else {
            Log.e("deb", "CheckServer checkAndSave else");
            LAST_SERVER = serversList.get(nextServerIndex + 1).getServer();
            editor.putString("server", LAST_SERVER);
            editor.apply();
            BASE_URL = LAST_SERVER;
        }
    }

    private static void initEditor(Activity activity) {
        SharedPreferences settings = activity.getSharedPreferences("server", Context.MODE_PRIVATE);
        editor = settings.edit();
    }

    private static ArrayList<Server> getDefaultList() {
        ArrayList<Server> serversArrayList = new ArrayList<>();
        serversArrayList.add(new Server("http://server-one.example/"));
        serversArrayList.add(new Server("http://server-two.example/scripts/"));
        serversArrayList.add(new Server("http://server-three.example/scripts/"));
        serversArrayList.add(new Server("https://server-four.example/"));
        return serversArrayList;
    }

    private static List<Server> getServerList(Activity activity) throws FileNotFoundException, JSONException, JsonSyntaxException, IllegalStateException {
        // Reads servers.json from the app's private files directory; a FileNotFoundException here
        // triggers the fallback in initServerList.
        File file = new File(activity.getFilesDir(), "servers.json");
        BufferedReader br = new BufferedReader(new FileReader(file));
        Gson gson = new Gson();
        // Gson expects a JSON array of Server objects; a different shape can throw
        // JsonSyntaxException or IllegalStateException, both caught by initServerList.
        Server[] servers = gson.fromJson(br, Server[].class);
        // An empty file parses to null and an empty array has length 0; both yield the default
        // list.
        if (servers != null && servers.length > 0) {
            for (Server server : servers) {
                Log.e("deb", "server ========= " + server.getServer());
            }
            return Arrays.asList(servers);
        } else return getDefaultList();
    }
}
