package com.valrotec.utils;

import android.content.Context;

import java.io.File;

/** Clears the app's local data: its files, cache and databases (More tab, "clear data"). */
public final class FileCleaner {

	public static void clearFiles(Context context) {
		delete(context.getFilesDir());
		delete(context.getCacheDir());
	}

	public static void clearDatabases(Context context) {
		for (String name : context.databaseList()) {
			context.deleteDatabase(name);
		}
	}

	/** Deletes what the folder holds, keeping the folder. */
	private static void delete(File folder) {
		File[] files = folder == null ? null : folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			delete(files[i]);
			files[i].delete();
		}
	}
}
