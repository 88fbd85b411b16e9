package com.telvanex.drm;

import com.telvanex.exceptions.VOException;

/**
 * Stand-in for the player SDK's Verimatrix agent interface (the SDK is not served): the members
 * VerimatrixAgent implements.
 */
public interface VOVerimatrixAgent {

    void createClient() throws VOException;

    String getVersion() throws VOException;

    void releaseClient();

    void setBootAddress(String bootAddress);

    void setCompanyName(String companyName);

    void setOfflineMode(boolean set);
}
