package com.galnevex.common.domain.explayer;

import java.util.ArrayList;

/**
 * Audio and subtitle tracks of the stream a player is playing, and the one chosen of each.
 */
public interface AudioSubtitlesListener {
    ArrayList<AudioSelector> getAudioList();

    AudioSelector getSelectedAudio();

    boolean canChangeAudio();

    void changeAudio(AudioSelector audioSelector);

    void resetSelectedAudio();

    ArrayList<AudioSelector> getSubtitlesList();

    AudioSelector getSelectedSubtitles();

    void changeSubtitles(AudioSelector audioSelector);
}
