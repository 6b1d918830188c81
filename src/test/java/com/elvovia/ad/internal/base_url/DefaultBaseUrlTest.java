/*
 * Checks the four base URLs that DefaultBaseUrl supplies for ads, logs, beacons and ad checks. It
 * runs under Robolectric so Android framework classes work in a JVM test.
 */
package com.elvovia.ad.internal.base_url;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultBaseUrlTest {
    @Test
    public void baseUrls() {
        BaseUrlProvider urls = new DefaultBaseUrl();
        // Each getter returns a builder, so build is called before comparing strings. No URL has a
        // trailing slash.
        assertEquals("https://ad.adserver.example", urls.getAdBaseUrl().build().toString());
        assertEquals("https://log.adserver.example", urls.getLogBaseUrl().build().toString());
        assertEquals("https://beacon.adserver.example", urls.getBeaconBaseUrl().build().toString());
        assertEquals("https://adcheck.adserver.example", urls.getAdCheckBaseUrl().build().toString());
    }
}
