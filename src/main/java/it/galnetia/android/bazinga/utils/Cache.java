/*
 * Map-backed cache that holds each value through a SoftReference, so the garbage collector may
 * reclaim values under memory pressure. get and put lock the instance, and put returns the value
 * it replaced.
 */
package it.galnetia.android.bazinga.utils;

import java.lang.ref.SoftReference;
import java.util.Hashtable;
import java.util.Map;

public class Cache<TKey, TValue> {
	private Map<TKey, SoftReference<TValue>> cache;

	public Cache() {
		cache = new Hashtable<TKey, SoftReference<TValue>>();
	}

	public Cache(int capacity) {
		cache = new Hashtable<TKey, SoftReference<TValue>>(capacity);
	}

	public void clear() {
		cache.clear();
	}

	public TValue get(TKey key) {
		synchronized (this) {
			SoftReference<TValue> valueReference = cache.get(key);
			if (valueReference != null) {
				// A null referent means the value was collected, so the stale entry is removed and
				// null is returned, the same as for an absent key.
				TValue value = valueReference.get();
				if (value != null)
					return value;
				else
					cache.remove(key);
			}
			return null;
		}
	}

	public TValue put(TKey key, TValue value) {
		synchronized (this) {
			SoftReference<TValue> newReference = new SoftReference<TValue>(value);
			SoftReference<TValue> previousValueReference = cache.put(key, newReference);
			TValue previousValue = null;
			if (previousValueReference != null) {
				previousValue = previousValueReference.get();
				// The old referent is read before clear(), so the previous value can still be
				// returned.
				previousValueReference.clear();
			}
			return previousValue;
		}
	}
}
