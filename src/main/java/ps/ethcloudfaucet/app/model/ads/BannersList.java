/*
 * Holds a process-wide, lazily created list of Banner entries loaded from banners.json through
 * BannersLoader, and picks entries from it at random. checkBanner tells which kind to show: a
 * network name such as admob, or banner for a direct entry. getBanner then picks a showable direct
 * entry, saves its urlw to shared preferences and returns its url. Both methods shuffle the shared
 * list in place, so its order changes on every call.
 */
package ps.ethcloudfaucet.app.model.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class BannersList {

	private Random rand = new Random();
	private BannersLoader bannersLoader = new BannersLoader();
	private ArrayList<Banner> bannerListArray = new ArrayList<Banner>();
	/**
	 * Used both as the shared preferences file name and as the key inside it.
	 */
	public final static String URLW = "URLW";

	private static BannersList instance = null;
	private BannersList(Context context) {
		bannerListArray = bannersLoader.load(context);
	}

	/**
	 * The context is used only on the first call, to load the list; later calls return the same
	 * instance.
	 */
	public static BannersList getInstance(Context context) {
		if (instance == null) {
			instance = new BannersList(context);
		}
		return instance;
	}

	/**
	 * Returns the live list, not a copy, so callers see the shuffles done by getBanner and
	 * checkBanner.
	 */
	public ArrayList<Banner> getBannerListArray() {
		return bannerListArray;
	}

	public void setBannerListArray(ArrayList<Banner> bannerListArray) {
		this.bannerListArray = bannerListArray;
	}

	/**
	 * Returns an empty string when no non-network entry has show set, including when the list is
	 * empty.
	 */
	public String getBanner(Context c) {
		try {
			Collections.shuffle(bannerListArray);

			for (int i = 0; i < bannerListArray.size(); i++) {
				if (bannerListArray.get(i).getUrl().equals("admob") || bannerListArray.get(i).getUrl().equals("yandex") ||
					bannerListArray.get(i).getUrl().equals("unity") || bannerListArray.get(i).getUrl().equals("mopub") ||
					bannerListArray.get(i).getUrl().equals("appodeal")) {
					// Network names are skipped, so only non-network entries with show set can be
					// returned.
					continue;
				}
				if (bannerListArray.get(i).isShow()) {
					// Mode 0 is private. commit writes synchronously and replaces any urlw stored
					// earlier by this class or by BannersListFull, which uses the same file and
					// key.
					SharedPreferences.Editor edit = c.getSharedPreferences(URLW, 0).edit();
					edit.remove(URLW);
					edit.putString(URLW, bannerListArray.get(i).getUrlw());
					edit.commit();
					return bannerListArray.get(i).getUrl();
				}
			}
		}
		catch  (StackOverflowError e) {
			return "";
		}

		// No showable banner in the list
		return "";
	}
	/**
	 * The first showable entry after the shuffle decides the answer. Example: with unity (show
	 * false) and a direct url (show true), unity is passed over and the result is banner. Each url
	 * matches at most one network name, so the order of the tests does not change the result.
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
				if (bannerListArray.get(i).getUrl().equals("unity") && bannerListArray.get(i).isShow()) {
					return bannerListArray.get(i).getUrl();
				}
				if (bannerListArray.get(i).getUrl().equals("appodeal") && bannerListArray.get(i).isShow()) {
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
