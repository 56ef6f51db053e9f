/*
 * Keeps its own lazily created list of Banner entries, loaded from bannersBig.json through
 * BannersFullLoader and separate from the BannersList singleton. checkBanner reports whether the
 * next full-screen ad comes from a network or from a direct entry. getBanner picks a showable
 * direct entry, stores its urlw and returns its url. Both methods shuffle the shared list in
 * place.
 */
package ps.ethcloudfaucet.app.model.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class BannersListFull {

	private Random rand = new Random();
	private BannersFullLoader bannersLoader = new BannersFullLoader();
	private ArrayList<Banner> bannerListArray = new ArrayList<Banner>();
	/**
	 * Has the same value as BannersList.URLW, so both classes write one preferences entry and the
	 * last getBanner call wins.
	 */
	public final static String URLW = "URLW";

	private static BannersListFull instance = null;
	private BannersListFull(Context context) {
		bannerListArray = bannersLoader.load(context);
	}

	/**
	 * The context matters only on the first call, when the list is loaded.
	 */
	public static BannersListFull getInstance(Context context) {
		if (instance == null) {
			instance = new BannersListFull(context);
		}
		return instance;
	}

	/**
	 * Exposes the live list that getBanner and checkBanner reorder.
	 */
	public ArrayList<Banner> getBannerListArray() {
		return bannerListArray;
	}

	public void setBannerListArray(ArrayList<Banner> bannerListArray) {
		this.bannerListArray = bannerListArray;
	}

	/**
	 * Unlike BannersList.getBanner, this method has no catch. An empty list, or one with no
	 * showable direct entry, returns an empty string.
	 */
	public String getBanner(Context c) {
		Collections.shuffle(bannerListArray);
		for (int i = 0; i < bannerListArray.size(); i++) {
			if (bannerListArray.get(i).getUrl().equals("admob") || bannerListArray.get(i).getUrl().equals("yandex") ||
				bannerListArray.get(i).getUrl().equals("unity") || bannerListArray.get(i).getUrl().equals("mopub") ||
				bannerListArray.get(i).getUrl().equals("appodeal")) {
				// Network names are skipped, as in BannersList.
				continue;
			}
			if (bannerListArray.get(i).isShow()) {
				// Removing and then putting under the same key leaves only the new value, and
				// commit writes it before the method returns.
				SharedPreferences.Editor edit = c.getSharedPreferences(URLW, 0).edit();
				edit.remove(URLW);
				edit.putString(URLW, bannerListArray.get(i).getUrlw());
				edit.commit();
				return bannerListArray.get(i).getUrl();
			}
		}
		// No showable banner in the list
		return "";
	}

	/**
	 * Returns admob for an empty list or when no entry has show set. Otherwise it returns the
	 * first showable entry after the shuffle, as its network name, or as banner for any other url.
	 * Example: [admob show false, appodeal show true] gives appodeal in either order.
	 */
	public String checkBanner(){

		if (bannerListArray.isEmpty()) return "admob";
		else {
			
			Collections.shuffle(bannerListArray);

			for (int i = 0; i < bannerListArray.size(); i++) {
				if (bannerListArray.get(i).getUrl().equals("admob") && bannerListArray.get(i).isShow()) {
					return bannerListArray.get(i).getUrl();
				}
				if (bannerListArray.get(i).getUrl().equals("yandex") && bannerListArray.get(i).isShow()) {
					return bannerListArray.get(i).getUrl();
				}
				if (bannerListArray.get(i).getUrl().equals("appodeal") && bannerListArray.get(i).isShow()) {
					return bannerListArray.get(i).getUrl();
				}
				if (bannerListArray.get(i).getUrl().equals("unity") && bannerListArray.get(i).isShow()) {
					return bannerListArray.get(i).getUrl();
				}
				if (bannerListArray.get(i).getUrl().equals("mopub") && bannerListArray.get(i).isShow()) {
					return bannerListArray.get(i).getUrl();
				}
				if ((!bannerListArray.get(i).getUrl().equals("yandex") && !bannerListArray.get(i).getUrl().equals("admob") && !bannerListArray.get(i).getUrl().equals("unity") && !bannerListArray.get(i).getUrl().equals("mopub") &&!bannerListArray.get(i).getUrl().equals("appodeal")) && bannerListArray.get(i).isShow()) {
					return "banner";
				}

			}
			// No entry has show set: the same default as an empty list.
			return "admob";
		}
	}


}
