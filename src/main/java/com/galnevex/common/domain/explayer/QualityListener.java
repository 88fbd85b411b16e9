package com.galnevex.common.domain.explayer;

import java.util.ArrayList;

/**
 * Video renditions of the stream a player is playing, and the one chosen.
 */
public interface QualityListener {
    ArrayList<QualitySelector> getQualityOptionsList();

    QualitySelector getSelectedQuality();

    boolean canChangeQuality();

    void changeQuality(QualitySelector qualitySelector);

    void resetSelectedQuality();
}
