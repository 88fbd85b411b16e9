package com.telvanex.voplayer;

import java.lang.ref.WeakReference;

/**
 * Manage the sections inside a stream.
 */
public class VOSectionManager {
	
	////////////////////////////////////////////////////////////////////////////////////////////
	//Internal data
	private WeakReference<VOPlayer> player = null;

	////////////////////////////////////////////////////////////////////////////////////////////
	//Hidden constructor	
	protected VOSectionManager () {
	}
	
	/**
	 * The previous reference is cleared before being replaced; the player itself is held weakly.
	 */
	protected void setPlayer(VOPlayer player)
	{
		// Check if there is a previous player
		if (this.player != null) {
			// Clear weak reference
			this.player.clear();
		}
		// Init player weak reference
		this.player = new WeakReference<VOPlayer>(player);
	}
	
    ////////////////////////////////////////////////////////////////////////////////////////////
	//Public section API
	public void skipCurrentSection() {
		// All exceptions are swallowed, including the NullPointerException when no player is set
		// or it was collected, so the call silently does nothing.
		try {
			this.player.get().skipSection();
		} catch (Exception e) { }
	}
	
    public void seekToEndOfSection(VOSection.VOSectionType voSectionType, int seconds) {
		try {
			this.player.get().seekToSectionEnd(voSectionType, seconds);
		} catch (Exception e) { }
    }
    
    public void seekToSection(VOSection.VOSectionType voSectionType, int seconds) {
		try {
			this.player.get().seekToSectionStart(voSectionType, seconds);
		} catch (Exception e) { }
    }	

	public void setSections(VOSection[] voSections) {
		for(int i=0; i<voSections.length;i++) {
		}
		// Call player to set sections
		try {
			this.player.get().setPlayerSections(voSections);
		} catch (Exception e) { }
	}
	
	public VOSection[] getSections()
	{
		// Stays null when no player is set, the player was collected, or the call throws.
		VOSection[] playerVOSections = null;
		// Get sections from player
		try {
			playerVOSections = player.get().getPlayerSections();
		} catch (Exception e) { }
		return playerVOSections;
	}
}
