/*
 * Writes the listener's cache map to disk and then runs the listener's completion callback, if
 * there is one, on the thread running this task; onComplete starts it on a new thread.
 */
package com.valrorio.meridian.triggers;

class TriggersCache$CacheLoadListener$SaveCacheTask implements Runnable {
	final TriggersCache$CacheLoadListener listener;

	TriggersCache$CacheLoadListener$SaveCacheTask(TriggersCache$CacheLoadListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		TriggersCache.saveCache(this.listener.context, this.listener.map);
		if (this.listener.runnable != null) {
			this.listener.runnable.run();
		}
	}
}
