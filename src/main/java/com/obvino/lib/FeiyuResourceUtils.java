/*
 * Finds resource IDs by name at run time in the calling app's own package, with one helper per
 * resource type: id, layout, string, raw, drawable and bool.
 */
package com.obvino.lib;

import android.content.Context;

public class FeiyuResourceUtils {
	/**
	 * Resources.getIdentifier returns 0 when no resource of that name and type exists, and the
	 * same holds for every helper here.
	 */
	public static int getIdResIDByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
	
	public static int getLayoutResIDByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}
	
	public static int getStringResIDByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "string", context.getPackageName());
	}
	
	public static int getRawResIDByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "raw", context.getPackageName());
	}
	
	public static int getDrawableResIDByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
	
	public static int getBooleanResIDByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "bool", context.getPackageName());
	}
}
