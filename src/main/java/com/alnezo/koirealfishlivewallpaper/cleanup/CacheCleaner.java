/*
 * Keeps one instance, built by init from the application context and handed out by getInstance,
 * which gives null until init has run; prepare() returns a Runnable that deletes each entry
 * directly inside the cache directory whenever the caller runs it.
 */
package com.alnezo.koirealfishlivewallpaper.cleanup;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's cache directory.
 */
public class CacheCleaner {

	private static CacheCleaner instance;
	private final Context context;

	private CacheCleaner(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		instance = new CacheCleaner(context.getApplicationContext());
	}

	public static CacheCleaner getInstance() {
		return instance;
	}

	/** The returned Runnable deletes the files in the cache directory when it runs. */
	public Runnable prepare() {
		return new Runnable() {
			@Override
			public void run() {
				File[] files = context.getCacheDir().listFiles();
				// listFiles gives null when the cache directory cannot be listed, and then nothing
				// is deleted.
				if (files != null) {
					for (File file : files) {
						file.delete();
					}
				}
			}
		};
	}
}
