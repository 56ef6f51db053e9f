/*
 * Builds the ad lists for three slots by reading a Gson array of AdsBanners from the app's files
 * directory: banners.json for banners, bannersBig.json for full-screen ads and reward.json for
 * rewarded ads. Each public method calls its private reader. It falls back to a one-entry default
 * when the file is missing, unparsable or holds no entries, and then drops every entry whose
 * priority is 0. The class keeps no state, so every call reads the file again.
 */
package ps.ethcloudfaucet.app.model.ads;

import android.app.Activity;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class BannerChooser {

	public BannerChooser() {};

	/**
	 * Returns a mutable list that may be empty: if every entry in banners.json has priority 0,
	 * they are all removed and the default is not added back. Example: entries with priorities 0
	 * and 2 leave only the priority-2 one.
	 */
	public static ArrayList<AdsBanners> getBannerList(Activity act) {
		ArrayList<AdsBanners> bannersJson = new ArrayList<AdsBanners>();
		try {
			// Copying into an ArrayList is needed because the reader may return an Arrays.asList
			// view, which is fixed-size and would reject the remove calls below.
			bannersJson = new ArrayList<>(getBannerListFromJson(act));
		} catch (FileNotFoundException | JSONException | IllegalStateException | com.google.gson.JsonSyntaxException e) {
			// A missing file or malformed JSON lands here and yields the default list instead of
			// an exception.
			bannersJson = new ArrayList<>(getDefaultList());
		}  // Обработка несуществующих файлов
		// Check and remove banners that priority equal 0 (not show)
		if (bannersJson.size() > 0) {
			// Iterating over a copy while removing from the original avoids a
			// ConcurrentModificationException.
			ArrayList<AdsBanners> copy = new ArrayList<>(bannersJson);
			for (AdsBanners adsBanners : copy) {
				if (adsBanners.getPriority() == 0) {
					bannersJson.remove(adsBanners);
				}
			}
		}

		return bannersJson;
	}

	/**
	 * Same steps as getBannerList, but for bannersBig.json.
	 */
	public static ArrayList<AdsBanners> getFullScreenList(Activity act) {
		ArrayList<AdsBanners> bannersJson = new ArrayList<AdsBanners>();
		try {
			bannersJson = new ArrayList<>(getFullScreenListFromJson(act));
		} catch (FileNotFoundException | JSONException | IllegalStateException | com.google.gson.JsonSyntaxException e) {
			bannersJson = new ArrayList<>(getDefaultList());
		}  // Обработка несуществующих файлов
		// Check and remove banners that priority equal 0 (not show)
		if (bannersJson.size() > 0) {
			ArrayList<AdsBanners> copy = new ArrayList<>(bannersJson);
			for (AdsBanners adsBanners : copy) {
				if (adsBanners.getPriority() == 0) {
					bannersJson.remove(adsBanners);
				}
			}
		}

		return bannersJson;
	}

	/**
	 * Same steps as getBannerList, but for reward.json.
	 */
	public static ArrayList<AdsBanners> getRewardList(Activity act) {
		ArrayList<AdsBanners> bannersJson = new ArrayList<AdsBanners>();
		try {
			bannersJson = new ArrayList<>(getRewardListFromJson(act));
		} catch (FileNotFoundException | JSONException | IllegalStateException | com.google.gson.JsonSyntaxException e) {
			bannersJson = new ArrayList<>(getDefaultList());
		}  // Обработка несуществующих файлов
		// Check and remove banners that priority equal 0 (not show)
		if (bannersJson.size() > 0) {
			ArrayList<AdsBanners> copy = new ArrayList<>(bannersJson);
			for (AdsBanners adsBanners : copy) {
				if (adsBanners.getPriority() == 0) {
					bannersJson.remove(adsBanners);
				}
			}
		}

		return bannersJson;
	}

	private static List<AdsBanners> getBannerListFromJson(Activity act) throws FileNotFoundException, JSONException, com.google.gson.JsonSyntaxException, IllegalStateException {
		File bannerStream = new File(act.getFilesDir(), "banners.json");
		BufferedReader r = new BufferedReader(new FileReader(bannerStream));
		Gson gson = new Gson();
		AdsBanners[] bannerArray = gson.fromJson(r, AdsBanners[].class);
		// Gson returns null for an empty file. Both null and an empty array yield the default
		// list, so this reader never returns an empty list.
		if (bannerArray != null && bannerArray.length > 0) {
			return Arrays.asList(bannerArray);
		} else {
			return getDefaultList();
		}

	}

	private static List<AdsBanners> getFullScreenListFromJson(Activity act) throws FileNotFoundException, JSONException, com.google.gson.JsonSyntaxException, IllegalStateException {
		File bannerStream = new File(act.getFilesDir(), "bannersBig.json");
		BufferedReader r = new BufferedReader(new FileReader(bannerStream));
		Gson gson = new Gson();
		AdsBanners[] bannerArray = gson.fromJson(r, AdsBanners[].class);
		if (bannerArray != null && bannerArray.length > 0) {
			return Arrays.asList(bannerArray);
		} else {
			return getDefaultList();
		}

	}

	private static List<AdsBanners> getRewardListFromJson(Activity act) throws FileNotFoundException, JSONException, com.google.gson.JsonSyntaxException, IllegalStateException {
		File bannerStream = new File(act.getFilesDir(), "reward.json");
		BufferedReader r = new BufferedReader(new FileReader(bannerStream));
		Gson gson = new Gson();
		AdsBanners[] bannerArray = gson.fromJson(r, AdsBanners[].class);
		if (bannerArray != null && bannerArray.length > 0) {
			return Arrays.asList(bannerArray);
		} else {
			return getDefaultList();
		}

	}

	/**
	 * The fallback is a single entry named unity with priority 1, so it passes the priority-0
	 * filter.
	 */
	private static ArrayList<AdsBanners> getDefaultList() {
		ArrayList<AdsBanners> listDef = new ArrayList<>();
		listDef.add(new AdsBanners("unity", 1));
		return listDef;
	}

}
