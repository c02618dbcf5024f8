/*
 * Keeps navigation history as rows behind a content provider URI, reached through one lazily
 * created shared instance. Adding a node first deletes any row that matches it, then inserts a
 * fresh row. Deleting uses the same matching rule. Reading queries every row and keeps only the
 * last requested number, returned in reverse cursor order.
 */
package com.baidu.navisdk.model;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.util.common.LogUtil;

import java.util.ArrayList;

/**
 * 历史导航数据管理类
 * <p>
 * <p>
 ******************************************************************************
 */
public class NaviHistoryModel {

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile NaviHistoryModel mInstance = null;
	private ContentResolver mContentResolver = null;
	private static final Uri sUri = NaviProvider.ROUTE_PLAN_HISTORY_URI;
	private static final String PLACE_NAME = "name";
	private static final String PLACE_DESCRIPTION = "description";
	private static final String PLACE_FROM = "is_from";
	private static final String PLACE_LATITUDE = "latitude";
	private static final String PLACE_LONGITUDE = "longitude";

	private NaviHistoryModel(Context context) {
		mContentResolver = context.getContentResolver();
	}

	/**
	 * Only the first caller's context is used; later calls ignore the argument and return the
	 * existing instance.
	 */
	public static NaviHistoryModel getInstance(Context context) {
		if (mInstance == null) {
			synchronized (NaviHistoryModel.class) {
				if (mInstance == null) {
					mInstance = new NaviHistoryModel(context);
				}
			}
		}
		return mInstance;
	}

	/**
	 * 增加一条历史导航记录
	 * @param node 导航节点
	 * @return 添加是否成功的标记变量
	 */
	public boolean addNaviHistory(RoutePlanNode node) {
		if (node == null) {
			return false;
		}

		ContentValues values = new ContentValues();
		values.put(PLACE_NAME, node.mName);
		values.put(PLACE_DESCRIPTION, node.mDescription);
		// Latitude and longitude are stored as E6 integers, which is what the delete selection
		// below compares against.
		values.put(PLACE_FROM, Integer.valueOf(node.mFrom));
		values.put(PLACE_LATITUDE, Integer.valueOf(node.getLatitudeE6()));
		values.put(PLACE_LONGITUDE, Integer.valueOf(node.getLongitudeE6()));

		try {
			// A non-empty name is the match key; otherwise both coordinates must match. This
			// removes an earlier copy of the same place before the insert.
			if (!("".equals(node.getName()))) {
				mContentResolver.delete(sUri, PLACE_NAME + " = ?",
						new String[] { node.getName() });
			} else {
				mContentResolver.delete(sUri, PLACE_LATITUDE + " = ? and "
						+ PLACE_LONGITUDE + " = ?",
						new String[] { String.valueOf(node.getLatitudeE6()),
								String.valueOf(node.getLongitudeE6()) });
			}
			mContentResolver.insert(sUri, values);
		} catch (Exception e) {
			// Any provider exception is logged and reported as false, even if the delete already
			// succeeded.
			LogUtil.e("", e.toString());
			return false;
		}

		// True once delete and insert ran without throwing.
		return true;
	}

	/**
	 * 删除一条历史导航记录
	 * @param node 导航节点
	 * @return 删除是否成功的标记变量
	 */
	public boolean deleteNaviHistory(RoutePlanNode node) {
		if (node == null) {
			return false;
		}
		try {
			// Uses the same matching rule as addNaviHistory, so a node removes the row that adding
			// it created.
			if (!("".equals(node.getName()))) {
				mContentResolver.delete(sUri, PLACE_NAME + " = ?",
						new String[] { node.getName() });
			} else {
				mContentResolver.delete(sUri, PLACE_LATITUDE + " = ? and "
						+ PLACE_LONGITUDE + " = ?",
						new String[] { String.valueOf(node.getLatitudeE6()),
								String.valueOf(node.getLongitudeE6()) });
			}

		} catch (Exception e) {
			LogUtil.e("", e.toString());
			return false;
		}
		// Returns true even when no row matched, because the delete count is not checked.
		return true;
	}

	/**
	 * 获取前统条历史导航记录
	 * @param nodeHistories 存放历史导航节点的列表
	 * @param size 请求的条目数
	 * @return 获取是否成功的标记变量
	 */
	public int getNaviHistories(ArrayList nodeHistories, int size) {
		// Return codes: 0 for a non-positive size, -1 for a null list, and 1 otherwise, including
		// when the query fails or finds nothing.
		if (size <= 0) {
			return 0;
		}

		if (nodeHistories == null) {
			return -1;
		}

		// The list is cleared before filling, so a failed query leaves it empty.
		nodeHistories.clear();

		// 获取所有的历史导航记录
		Cursor cursor = null;

		try {
			cursor = mContentResolver.query(sUri, null, null, null, null);
		} catch (Exception e) {
			LogUtil.e("", e.toString());
		}

		if (cursor != null) {
			if (cursor.moveToFirst()) {
				// Example: 5 rows with size 3 give offset 2. Rows 1 and 2 are skipped, and rows 3,
				// 4 and 5 are each inserted at index 0, giving [5, 4, 3]. When size is larger than
				// the row count, offset is negative and every row is kept.
				int offset = cursor.getCount() - size;
				final int nameIndex = cursor.getColumnIndex(PLACE_NAME);
				final int descIndex = cursor
						.getColumnIndex(PLACE_DESCRIPTION);
				final int fromIndex = cursor.getColumnIndex(PLACE_FROM);
				final int latIndex = cursor.getColumnIndex(PLACE_LATITUDE);
				final int lngIndex = cursor.getColumnIndex(PLACE_LONGITUDE);

				do {
					if (offset > 0) {
						offset--;
					} else {
						nodeHistories.add(
								0,
								new RoutePlanNode(
										cursor.getInt(latIndex),
										cursor.getInt(lngIndex),
										cursor.getInt(fromIndex),
										cursor.getString(nameIndex),
										cursor.getString(descIndex)));
					}
				} while (cursor.moveToNext());
			}

			// The cursor is closed only on this path; a null cursor needs no cleanup.
			cursor.close();
		}

		return 1;
	}
}
