/*
 * Reads bannersBig.json from the app's files directory as text and turns its banner array into
 * Banner objects. load calls loadJSONFromFile and expects a JSON object with a banner array whose
 * items carry url, urlw and show.
 */
package ps.ethcloudfaucet.app.model.ads;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BannersFullLoader {
    public ArrayList<Banner> load(Context context){
        ArrayList<Banner> bannerArrayList = new ArrayList<>();
        try {
            // Any failure is swallowed, including null text from an unreadable file or a missing
            // field. Entries parsed before the failure stay in the list, so the result may be
            // partial or empty.
            JSONObject reader = new JSONObject(loadJSONFromFile(context));
            JSONArray banner = reader.getJSONArray("banner");
            for (int i = 0; i < banner.length(); i++){
                JSONObject currentBanner = banner.getJSONObject(i);
                String url = currentBanner.getString("url");
                String urlw = currentBanner.getString("urlw");
                boolean show = currentBanner.getBoolean("show");
                // The constructor takes urlw before url.
                Banner b = new Banner(urlw, url, show);
                bannerArrayList.add(b);
            }
        } catch (Exception e) {
        }
        return bannerArrayList;
    }


    public String loadJSONFromFile(Context context) {
        String json = null;
        try {
            File file = new File(context.getFilesDir(), "bannersBig.json");
            InputStream inputStream = new FileInputStream(file);
            // The buffer is sized from available(), filled by one read call and decoded as UTF-8.
            // On any IOException the method prints the trace and returns null.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
