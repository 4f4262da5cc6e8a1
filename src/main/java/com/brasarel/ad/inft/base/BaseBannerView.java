/*
 * Base frame for one SDK's banner. Subclasses load into this view and call reportShow on each
 * exposure and reportClick on each click. The attached IReport decides how reporting moves on, and
 * with no report set both calls do nothing.
 */
package com.brasarel.ad.inft.base;

import android.app.Activity;
import android.widget.FrameLayout;

import com.brasarel.ad.inft.IBannerShow;
import com.brasarel.ad.inft.IReport;
import com.brasarel.ad.utils._v;

public abstract class BaseBannerView extends FrameLayout {
    protected final Activity mContext;
    private IReport report;

    public BaseBannerView(Activity context) {
        super(context);
        mContext = context;
    }

    public abstract String getSdkName();

    // Height / width of the banner.
    public abstract float getHeightRate();

    public abstract void loadBannerAd(String codeId, IBannerShow callback);

    public abstract void destroy();

    public void setReport(IReport report) {
        this.report = report;
    }

    protected void reportShow() {
        if (_v.isNull(report)) {
            return;
        }
        // A true adShow replaces the current report with getNextReport for this SDK, and the new
        // one is told about the same exposure at once. Its return value is ignored, so each
        // exposure hands over at most once. If getNextReport gives null, later calls report
        // nothing.
        if (report.adShow()) {
            report = report.getNextReport(getSdkName());
            if (_v.isNotNull(report)) {
                report.adShow();
            }
        }
    }

    protected void reportClick() {
        if (_v.isNotNull(report)) {
            report.adClick();
        }
    }
}
