/* Stand-in for the Android Support Library's LruCache (support-v4 is not served), which android-priority-jobqueue uses: the platform's own LruCache has the same members. */
package android.support.v4.util;

public class LruCache<K, V> extends android.util.LruCache<K, V> {
    public LruCache(int maxSize) {
        super(maxSize);
    }
}
