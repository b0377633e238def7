/*
 * Keeps small settings and the logged-in user's profile in the default SharedPreferences, one
 * fixed key per value. Each setter commits its own editor, so each value is written separately.
 * Getters return fixed defaults for missing keys: an empty string for most keys, 0 for the city id
 * and 未知 for the city name. clearUserInfo blanks the five user keys, login_way included, and
 * leaves the city and last_update values in place.
 */
package com.qualalin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtil {

	public static String getLastUpdate(Context context) {
		// An empty string means no update time has been saved.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(
				"last_update", "");
	}

	public static void setLastUpdate(Context context, String date) {

		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();

		editor.putString("last_update", date);

		// commit() writes synchronously, so the value is on disk when this method returns.
		editor.commit();
	}

	/* 保存城市ID号 **/
	public static void setCityId(Context context, int cityId) {

		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();

		editor.putInt("city_ID", cityId);

		editor.commit();
	}

	public static int getCityId(Context context) {
		if (context == null) {
			// A null context returns 1, while a stored preference with no city saved returns 0, so
			// callers see different values in the two cases.
			return 1;
		}
		return PreferenceManager.getDefaultSharedPreferences(context).getInt(
				"city_ID", 0);

	}

	/** 保存城市名称 */
	public static void setCityName(Context context, String name) {

		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();

		editor.putString("city_Name", name);

		editor.commit();
	}

	public static String getCityName(Context context) {
		// Falls back to 未知 when no city name has been saved.
		return PreferenceManager.getDefaultSharedPreferences(context)
				.getString("city_Name", "未知");

	}

	public static void setMemberId(Context context, String id) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		editor.putString("member_id", id);
		editor.commit();
	}

	public static String getMemberId(Context context) {
		// Returns "" when nothing has been saved or after clearUserInfo.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(
				"member_id", "");
	}

	public static void setUserPhone(Context context, String phone) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		editor.putString("user_phone", phone);
		editor.commit();
	}

	public static String getUserPhone(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(
				"user_phone", "");
	}

	public static void setUserImage(Context context, String image) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		editor.putString("user_image", image);
		editor.commit();
	}

	public static String getUserImage(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(
				"user_image", "");
	}

	public static void setUserNickname(Context context, String nickname) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		editor.putString("user_nickname", nickname);
		editor.commit();
	}

	public static String getUserNickname(Context context) {
		// A blank nickname cannot reach callers, because they get the placeholder instead.
		String nickname = PreferenceManager.getDefaultSharedPreferences(context)
				.getString("user_nickname", "");
		// An empty or unset nickname shows the placeholder 昵称 instead.
		if (StringUtils.isEmpty(nickname))
			return "昵称";

		else
			return nickname;
	}

	public static void setLoginWay(Context context, String way) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		editor.putString("login_way", way);
		editor.commit();
	}

	public static void clearUserInfo(Context context) {
		// The keys are overwritten with "" rather than removed, which the getters treat the same
		// as missing.
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(context).edit();
		editor.putString("member_id", "");
		editor.putString("user_image", "");
		editor.putString("user_nickname", "");
		editor.putString("user_phone", "");
		editor.putString("login_way", "");
		editor.commit();
	}

}
