package cache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void itemsLiveTheirSecondsAndClearEmptiesTheCache() throws Exception {
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        cache.init();
        cache.put("soon", "a", 1);
        cache.putString("day", "b", 86400);
        cache.put("ever", "c");
        cache.put("unsaved", new Object(), 60);
        assertEquals("a", cache.getString("soon"));
        assertNull(cache.getObject("unsaved"));

        Thread.sleep(1100);
        assertNull(cache.getString("soon"));
        assertEquals("b", cache.getString("day"));
        assertEquals("c", cache.getString("ever"));

        cache.clear();
        assertNull(cache.getString("day"));
        assertNull(cache.getString("ever"));
    }
}
