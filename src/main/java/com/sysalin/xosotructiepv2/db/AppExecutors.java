package com.sysalin.xosotructiepv2.db;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors shared by the whole app. Disk work runs one task at a time on its own thread.
 */
public class AppExecutors {
	private final Executor mDiskIO;

	public AppExecutors() {
		mDiskIO = Executors.newSingleThreadExecutor();
	}

	public Executor diskIO() {
		return mDiskIO;
	}
}
