/*
 * Reports one ad's impression and click to the server, each at most once per instance. When a new
 * SDK name comes in, it either fetches the next report for the same request slot or re-shows the
 * banner through the manager. Call setAdData before showing or clicking so that there is data to
 * report.
 */
package com.brasarel.ad.inft.report;

import com.brasarel.ad.data.BoringAdResponseData;
import com.brasarel.ad.inft.IAdInterface;
import com.brasarel.ad.inft.IReport;
import com.brasarel.ad.mgr.AdMgr;
import com.brasarel.ad.mgr.BoringApi;
import com.brasarel.ad.utils.TToast;
import com.brasarel.ad.utils._l;
import com.brasarel.ad.utils._v;

public class BoringReport implements IReport {

    private BoringAdResponseData data;
    private IAdInterface adInterface;
    /**
     * Request slot index; it is passed back to adInterface.getReport when the source is unchanged.
     */
    private int prevIndex;

    private boolean isShowed = false;
    private boolean isClick = false;

    public BoringReport(IAdInterface adInterface, int prevIndex) {
        this.adInterface = adInterface;
        this.prevIndex = prevIndex;
    }

    @Override
    public void setAdData(BoringAdResponseData data) {
        this.data = data;
    }

    @Override
    public boolean adShow() {

        // Repeat calls return true without resending, so only the first call sends the impression,
        // and that call returns false.
        if(isShowed){
            return true;
        }

        isShowed = true;

        if (_v.isNotNull(data)) {
            BoringApi.impressionSend(data);
        }
        return false;
    }

    @Override
    public void adClick() {

        // A repeat click is only logged, so the click trackers fire at most once for this ad.
        if(isClick){
            _l.l("clickSend ad click again");
            return;
        }

        isClick = true;

        if (_v.isNotNull(data)) {
            BoringApi.clickSend(data);
        }
    }

    @Override
    public IReport getNextReport(String sdk) {

        _l.l("bannerads,src:"+data.getSource()+",sdk:"+sdk);
        // If the SDK matches the ad's source, the next report for the same slot comes from the
        // backend. Otherwise the banner is rebuilt on the UI thread and null is returned.
        if(data.getSource().equals(sdk)){
            return adInterface.getReport(prevIndex);
        }else{

            TToast.showDebug(AdMgr.getInstance().getContext(), "切换SDK banner ads.");
            AdMgr.getInstance().runUiBannerAd();

            return null;
        }

    }
}
