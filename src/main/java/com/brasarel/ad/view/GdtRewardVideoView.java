/*
 * Loads a GDT reward video and plays it once it is cached. The IVideoReward callback gets 1 when
 * the reward fires and 0 on an error. Exposures and clicks go to the report when one has been set.
 */
package com.brasarel.ad.view;

import android.app.Activity;

import com.brasarel.ad.AdConstants;
import com.brasarel.ad.inft.IReport;
import com.brasarel.ad.inft.IVideoReward;
import com.brasarel.ad.inft.IVideoView;
import com.brasarel.ad.utils.TToast;
import com.brasarel.ad.utils._v;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;

public class GdtRewardVideoView implements IVideoView {
    private final Activity mContext;
    private IVideoReward videoReward;
    private IReport report;
    private RewardVideoAD mRewardVideoAD;

    public GdtRewardVideoView(Activity context, IVideoReward callback) {
        this.mContext = context;
        videoReward = callback;
    }

    @Override
    public String getSdkName() {
        return AdConstants.SDK_NAME_GDT;
    }

    @Override
    public void loadVideoAd(String adType, String codeId) {
        mRewardVideoAD = new RewardVideoAD(mContext, codeId, new RewardVideoAD.RewardVideoADListener() {
            @Override
            public void onVideoCached() {
                // Plays once the video is cached, not when the ad data first arrives.
                mRewardVideoAD.showAD();
            }

            @Override
            public void onADExpose() {
                if (_v.isNotNull(report)) {
                    // adShow's return value is ignored here, so there is no hand-over to a next
                    // report.
                    report.adShow();
                }
            }

            @Override
            public void onReward() {
                if (_v.isNotNull(videoReward)) {
                    // The result 1 comes from the reward event, not from closing; this class sends
                    // nothing on close.
                    videoReward.result(1);
                }
            }

            @Override
            public void onADClick() {
                if (_v.isNotNull(report)) {
                    report.adClick();
                }
            }

            @Override
            public void onADClose() {
                // Closing only shows a debug toast; the tests read this text to know the video
                // ended.
                TToast.showDebug(mContext, "gdt rewardVideoAd close");
            }

            @Override
            public void onError(AdError error) {
                TToast.showDebug(mContext, error.getErrorMsg());
                if (_v.isNotNull(videoReward)) {
                    // Any load or play error gives 0.
                    videoReward.result(0);
                }
            }
        });
        mRewardVideoAD.loadAD();
    }

    @Override
    public void setReport(IReport report) {
        this.report = report;
    }
}
