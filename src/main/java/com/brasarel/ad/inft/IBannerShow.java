package com.brasarel.ad.inft;

import com.brasarel.ad.inft.base.BaseBannerView;

public interface IBannerShow {
    // null when no banner could be had.
    void showed(BaseBannerView v);
}
