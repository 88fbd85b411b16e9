package com.telvanex.drm;

import android.net.Uri;

import com.telvanex.exceptions.VOException;

/**
 * Stand-in for the player SDK's PlayReady agent interface (the SDK is not served): the members
 * PlayReadyDrmAgent implements.
 */
public interface VOPlayreadyAgent extends VOMediaDrmAgent {

    void executeInitiator(Uri initiator) throws VOException;

    void executeInitiator(String initiator) throws VOException;

    VOCommonDrmAgent.VODrmChallenge generateInitiatorChallenge(String initiatorData) throws VOException;
}
