/*
 * One ad entry from the Boring server's reply, plus its tracker URL lists. BoringAd uses source to
 * pick the SDK and passes adId to that SDK's view as the code id.
 */
package com.brasarel.ad.data;

import java.util.List;

public class BoringAdResponseData {
    /**
     * Any value other than the GDT name, null included, makes BoringAd use TouTiao, because it
     * compares with SDK_NAME_GDT.equals(source).
     */
    private String source;
    private String adId;
    private List<String> impression_trackers;
    private List<String> click_tracker;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public List<String> getImpression_trackers() {
        return impression_trackers;
    }

    public void setImpression_trackers(List<String> impression_trackers) {
        this.impression_trackers = impression_trackers;
    }

    public List<String> getClick_tracker() {
        return click_tracker;
    }

    public void setClick_tracker(List<String> click_tracker) {
        this.click_tracker = click_tracker;
    }
}
