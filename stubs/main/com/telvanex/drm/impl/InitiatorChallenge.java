package com.telvanex.drm.impl;

import com.telvanex.drm.VOCommonDrmAgent;

/**
 * Stand-in for the player SDK's PlayReady initiator challenge (the SDK is not served): the id
 * JniDrmManager gave the challenge.
 */
class InitiatorChallenge implements VOCommonDrmAgent.VODrmChallenge {
    private final int challengeId;

    InitiatorChallenge(int challengeId) {
        this.challengeId = challengeId;
    }

    @Override
    public String toString() {
        return "initiator challenge " + challengeId;
    }
}
