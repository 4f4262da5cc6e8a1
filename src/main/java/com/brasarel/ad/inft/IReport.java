/*
 * Impression and click reporting for one ad; a true adShow makes BaseBannerView move on to
 * getNextReport.
 */
package com.brasarel.ad.inft;

import com.brasarel.ad.data.BoringAdResponseData;

public interface IReport {
    void setAdData(BoringAdResponseData data);

    boolean adShow();

    void adClick();

    IReport getNextReport(String sdk);
}
