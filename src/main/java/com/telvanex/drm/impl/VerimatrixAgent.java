package com.telvanex.drm.impl;

import android.content.Context;

import com.telvanex.drm.VOVerimatrixAgent;
import com.telvanex.exceptions.VOException;
import com.telvanex.exceptions.VOStatusCode;
import com.telvanex.voplayer.VOPlayer;

/**
 * @ingroup drm
 * @brief Verimatrix agent implementation
 */
public class VerimatrixAgent implements VOVerimatrixAgent {
	/*-----------------------------------------------------------------------
	 * PRIVATE METHODS AND FIELDS
	 *-----------------------------------------------------------------------*/
	private String 		logTag 			= "VerimatrixAgent";						///< Log tag
	/**
	 * One process-wide instance. Whichever getInstance call comes first creates it, and the
	 * arguments of later calls are not kept.
	 */
	private static VerimatrixAgent		instance		= null;						///< Singleton instance
	private String		companyName		= null;										///< Verimatrix company name, as setup through calls to #setCompanyName
	private String		bootAddress		= null;										///< Verimatrix company boot address, as setup through calls to #setBootAddress
	/**
	 * Static, so each getInstance(player, ...) call replaces these for the single instance, even
	 * with null.
	 */
	private static String		clientKey;	///< Verimatrix client key
	private static String		clientSecret;	///< Verimatrix client secret
	private boolean		offlineMode		= false;									///< true if the agent is set to operate in offline mode
	
	/**
	 * Private constructor to ensure singleton pattern use.<br/>
	 * @param[in] context parent Android context
	 */
	private VerimatrixAgent(Context context) {

	}

	/**
	 * Private constructor to ensure singleton pattern use. <br>
	 * @param[in] player parent VOPlayer object
	 */
	private VerimatrixAgent(VOPlayer player) {
		
	}
	
	/**
	 * Allocates the native client<br/>
	 */
	private native void JarSoAlignedMDRDNkRFMjMxMzE1NEQ4RUJDMEI1MEU5NzVFNjlBODk090800(String charString, String string, String clientKey, String clientSecret);
	
	/**
	 * Releases the native client
	 */	
	private native void Q0E2NEZCQkVFMkMxNDNDMzhEOTA0NDhGNEU5MzczMzk();
	
	/**
	 * Gets implementation version
	 */	
	private final native String EOTA0NDhGNEU5MzczMzkQ0E2NEZCQkVFMkMxNDNDMzh();
	
	/**
	 * Sets/unsets DRM offline mode
	 */
	private native void EOTA0NDhGNEU5MzczMzkQ0E2NEZCQkVFMkMxNDNDMzi(boolean set);
	
	/*-----------------------------------------------------------------------
	 * PUBLIC STATIC METHODS
	 *-----------------------------------------------------------------------*/

	/**
	 * Instantiates or gets an existing Verimatrix singleton.<br>
	 * @param[in] context parent Android context
	 * @return Verimatrix agent instance
	 */
	public synchronized static VerimatrixAgent getInstance(Context context) {
		if (instance == null) {
			instance = new VerimatrixAgent(context);
		}

		return instance;
	}

	/**
	 * Instantiates or gets an existing Verimatrix singleton.<br>
	 * @param[in] player parent VOPlayer object
	 * @return Verimatrix agent instance
	 */
	public synchronized static VerimatrixAgent getInstance(VOPlayer player, String keyId, String contentId) {
		if (instance == null) {
			instance = new VerimatrixAgent(player);
		}

		// Set on every call, including when the instance already exists. The context overload
		// never sets them, so createClient needs this overload to have run.
		clientKey = keyId; 
		clientSecret = contentId;
		return instance;
	}

	/*-----------------------------------------------------------------------
	 * PUBLIC METHODS (Non-static)
	 *-----------------------------------------------------------------------*/
	
	/**
	 * Gets Boot Address.<br>
	 * @return Boot Address if set
	 */
	public String getBootAddress() {
		return bootAddress;
	}
	
	/**
	 * Gets Company Name.<br>
	 * @return company name if set
	 */
	public String getCompanyName() {
		return companyName;
	}

	
	/**
	 * Allocate and initialise an underlying DRM library client.<br>
	 * @throws VOException if company name, boot address, client key or client secret is not set
	 */
	@Override
	public synchronized void createClient() throws VOException
	{
		// All four values must be non-null. Empty strings pass this check.
		if (companyName == null || bootAddress == null || clientKey == null || clientSecret == null) { 
			throw new VOException(VOStatusCode.ERROR_BAD_ARGUMENTS);
		}

		// Arguments reach native code in this order: company name, boot address, client key,
		// client secret.
		JarSoAlignedMDRDNkRFMjMxMzE1NEQ4RUJDMEI1MEU5NzVFNjlBODk090800(companyName, bootAddress, clientKey, clientSecret); 

	}

	/**
	 * Return DRM library overall version name<br>
	 * @see VOVerimatrixAgent#getVersion()
	 * @return a DRM library overall version string
	 * @throws VOException if anything goes wrong
	 */
	@Override
	public String getVersion() throws VOException {
		// Try to get implementation version
		return EOTA0NDhGNEU5MzczMzkQ0E2NEZCQkVFMkMxNDNDMzh();
	}

	/**
	 * Releases previously allocated native client<br>
	 * @see VOVerimatrixAgent#releaseClient() 
	 */
	@Override
	public synchronized void releaseClient() 
	{
		Q0E2NEZCQkVFMkMxNDNDMzhEOTA0NDhGNEU5MzczMzk();
	}

	/**
	 * @see VOVerimatrixAgent#setBootAddress(String) 
	 */
	@Override
	public void setBootAddress(String p_BootAddress) 
	{
		bootAddress = p_BootAddress;
	}

	/**
	 * @see VOVerimatrixAgent#setCompanyName(String) 
	 */
	@Override
	public void setCompanyName(String p_CompanyName) 
	{
		companyName = p_CompanyName;
	}
	
	/**
	 * @see VOVerimatrixAgent#setOfflineMode(boolean) 
	 */
	@Override
	public void setOfflineMode(boolean set) {
		// The flag is kept on the Java side and also forwarded to native code at once, whether or
		// not a client exists.
		offlineMode = set;
		EOTA0NDhGNEU5MzczMzkQ0E2NEZCQkVFMkMxNDNDMzi(set);
	}
}
