/*
 * Keeps the home-page banner list in a private SharedPreferences file. saveTopPictures writes a
 * picture URL, caption and article link for each index of a server JSON array, and loadPagerItems
 * reads them back into a SparseArray keyed by index. Any index without a stored picture is filled
 * from bundled drawables. Both methods walk the same static picCount, which starts at 3 and
 * changes only when saveTopPictures runs in this process.
 */
package com.lanrelor.rubik;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.lanrelor.rubik.adapter.HomePagerAdapter.HomePagerItem;
import com.lanrelor.tjdsrmyy.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePageConfig {
	// 图片配置项名称
	static final String CONFIG_TOP_PIC_COUNT_STRING = "top_pic_count";
	static final String CONFIG_TOP_PIC_STRING = "top_pic";
	static final String CONFIG_TOP_TEXT_STRING = "top_text";
	static final String CONFIG_TOP_ARTICLE_STRING = "top_article";

	static final String CONFIG_FILE_NAME = "pictrue_config";

	/**
	 * Number of banner slots; an empty array resets it to 3, so it is never 0.
	 */
	private static int picCount = 3;

	public static void saveTopPictures(Context context, JSONArray pics) {
		if (pics == null || context == null)
			return;

		picCount = pics.length();
		if (picCount == 0)
			picCount = 3;

		SharedPreferences.Editor configEditor = context
				.getSharedPreferences(CONFIG_FILE_NAME, Context.MODE_PRIVATE)
				.edit();
		// Banners of an earlier save are dropped, so slots the new array leaves out show the
		// bundled defaults.
		configEditor.clear();
		// The stored count is the raw array length, so an empty array saves 0 here while picCount
		// stays at 3.
		configEditor.putInt(CONFIG_TOP_PIC_COUNT_STRING, pics.length());
		for (int i = 0; i < picCount; i++) {
			JSONObject pic = pics.optJSONObject(i);
			// Entries that are not JSON objects are skipped, so that slot shows its default.
			if (pic != null) {
				// Keys carry the index as a suffix; for example, slot 1 is stored as top_pic1,
				// top_text1 and top_article1.
				configEditor.putString(
						CONFIG_TOP_PIC_STRING + Integer.toString(i),
						pic.optString("imgurl"));
				configEditor.putString(
						CONFIG_TOP_TEXT_STRING + Integer.toString(i),
						pic.optString("title"));
				configEditor.putString(
						CONFIG_TOP_ARTICLE_STRING + Integer.toString(i),
						pic.optString("article_url"));
			}
		}
		configEditor.commit();
	}

	public static int getPicCount() {
		return picCount;
	}

	/**
	 * Returns the count last written by saveTopPictures, or 0 if nothing has been saved yet.
	 */
	public static int getSavedPicCount(Context context) {
		return context.getSharedPreferences(CONFIG_FILE_NAME,
				Context.MODE_PRIVATE).getInt(CONFIG_TOP_PIC_COUNT_STRING, 0);
	}

	public static void loadPagerItems(Context context, SparseArray items) {
		if (context == null || items == null)
			return;

		SharedPreferences preferences = context.getSharedPreferences(
				CONFIG_FILE_NAME, Context.MODE_PRIVATE);
		for (int i = 0; i < picCount; i++) {
			HomePagerItem item = new HomePagerItem();
			String picUrl = preferences.getString(
					CONFIG_TOP_PIC_STRING + Integer.toString(i), null);
			// The picture URL decides the slot. With a URL, the caption and link come from the
			// file. Without one, indices 0 to 2 take a bundled background and a title, and later
			// indices keep an empty item.
			if (picUrl != null) {
				item.imageUrl = picUrl;
				item.title = preferences.getString(
						CONFIG_TOP_TEXT_STRING + Integer.toString(i), null);
				item.articleUrl = preferences.getString(
						CONFIG_TOP_ARTICLE_STRING + Integer.toString(i), null);
			} else {
				switch (i) {
				case 0:
					item.imageRes = R.drawable.bg_header_1;
					item.title = context.getString(R.string.head_text, context
							.getString(R.string.head_text));
					break;
				case 1:
					item.imageRes = R.drawable.bg_header_2;
					item.title = context.getString(R.string.head_text, context
							.getString(R.string.head_text));
					break;
				case 2:
					item.imageRes = R.drawable.bg_header_3;
					item.title = context.getString(R.string.head_text, context
							.getString(R.string.head_text));
					break;
				}
			}
			items.put(i, item);
		}
	}

}
