package com.telvanex.drm.impl;

import android.content.Context;
import android.net.Uri;

import com.telvanex.drm.VOCommonDrmAgent;
import com.telvanex.drm.VOMediaDrmAgent;
import com.telvanex.drm.VOPlayreadyAgent;
import com.telvanex.exceptions.VOException;
import com.telvanex.exceptions.VOSoapException;
import com.telvanex.exceptions.VOStatusCode;
import com.telvanex.voplayer.VOPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import javax.net.ssl.SSLContext;

/**
 * @ingroup drm
 * @brief PlayReady agent implementation
 */
public final class PlayReadyDrmAgent extends DrmAgent implements VOPlayreadyAgent {
	/*-----------------------------------------------------------------------
	 * NON VISIBLE OR STATIC METHODS
	 *-----------------------------------------------------------------------*/
	/**
	 * Constructor.<br>
	 * @param[in] context application context
	 * @param[in] player parent VOPlayer
	 */
	public PlayReadyDrmAgent(Context context, VOPlayer player) {
		super(context, DrmAgent.EDrmType.DRM_TYPE_PLAYREADY, player);
		try {
			// A failed initialize is only printed, and the agent is still built.
			DrmAgent.initialize(context);
		} catch (VOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Performs local personalization.<br>
	 * Private data are retrieved from provisioning.dat file located under assets folder.
	 * @throws VOException in case of error
	 */
	private synchronized void performLocalPersonalization() throws VOException {
		// Copies PlayReady/provisioning.dat from the assets to provisioning.dat in the private
		// DxDrm directory. That directory's path is what the native call receives.
		checkDrmSession();

		// Get application context
		Context context = DrmHelperUtils.getContext();

		try {
			// Retrieve license file from assets folder
			InputStream provFile = context.getAssets().open("PlayReady/provisioning.dat");
			File dir = context.getDir("DxDrm", Context.MODE_PRIVATE);
			try {
				// File content is read...
				int bufSize = 8000;
				int nbRead;
				byte [] buffer = new byte [bufSize];
				// Read in chunks of at most 8000 bytes until the end of the file.

				// ...and written to an internal file
				String dirPath = dir + "/" + "provisioning.dat";
				FileOutputStream outStream = new FileOutputStream(dirPath);
				while ((nbRead = provFile.read(buffer)) != -1) {
					outStream.write(buffer, 0, nbRead);
				}
				outStream.close();
			} finally {
				provFile.close();
			}

			// Now we can proceed with native local personalization
			VOStatusCode res = JniDrmManager.PerformLocalPersonalization(dir.toString());
			if (res != VOStatusCode.SUCCESS) {
				DrmHelperUtils.throwVOException(res);
			}
		} catch (IOException e) {
			// IO errors lose their cause and become ERROR_GENERAL_FAILURE.
			throw new VOException(VOStatusCode.ERROR_GENERAL_FAILURE);
		}
	}

	/*-----------------------------------------------------------------------
	 * PUBLIC METHODS (Non-static)
	 *-----------------------------------------------------------------------*/

	/**
	 * Does nothing for PlayReady (not implemented).<br>
	 */
	@Override
	public void enableMultiDrmSession() {
		// Nothing to do
	}

	/**
	 * @see VOPlayreadyAgent#executeInitiator(Uri)
	 */
	@Override
	public synchronized void executeInitiator(Uri initiator) throws VOException {
		checkDrmSession();
		if (initiator == null) {
			throw new VOException(VOStatusCode.ERROR_BAD_ARGUMENTS);
		}
		String initiatorString = initiator.toString();

		// Prefixes are matched case-sensitively. Anything else, including other schemes, goes to
		// the String overload as a local file path.
		if (initiatorString.startsWith("http://") || initiatorString.startsWith("https://")) {
			JniDrmUserMessage message = new JniDrmUserMessage();
			String cookies = generateCookiesHeader(super.getLicenseAcquisitionCookies());
			VOStatusCode res = JniDrmManager.ExecuteInitiatorUrl(initiatorString, cookies, message);
			if (res != VOStatusCode.SUCCESS) {
				// When native code filled the user message, the SOAP message, custom data and
				// redirect URL travel in the exception.
				if (message.isSet() == true) {
					throw new VOSoapException(res, message.getSoapMessage(), message.getCustomData(), message.getRedirectUrl());
				}
				else {
					DrmHelperUtils.throwVOException(res);
				}
			}
		}
		else {
			// Calling another synchronized method on the same object is allowed because Java
			// monitors are reentrant.
			executeInitiator(initiatorString);
		}
	}

	/**
	 * @see VOPlayreadyAgent#executeInitiator(String)
	 */
	@Override
	public synchronized void executeInitiator(String initiator) throws VOException {
		checkDrmSession();
		if (initiator == null) {
			throw new VOException(VOStatusCode.ERROR_BAD_ARGUMENTS);
		}

		// URL strings go back to the Uri overload. Uri.parse(...).toString() returns the same
		// text, so the prefix test there matches and the two overloads do not loop.
		if (initiator.startsWith("http://") || initiator.startsWith("https://")) {
			executeInitiator(Uri.parse(initiator));
		}
		else {
			// Check that the passed file exists
			File test = new File(initiator);
			// Only existence is checked here. Reading the file is left to native code.
			if (!test.exists()) {
				throw new VOException(VOStatusCode.ERROR_FILE_ACCESS);
			}

			JniDrmUserMessage message = new JniDrmUserMessage();
			String cookies = generateCookiesHeader(super.getLicenseAcquisitionCookies());
			VOStatusCode res = JniDrmManager.ExecuteInitiatorFile(initiator, cookies, message);
			if (res != VOStatusCode.SUCCESS) {
				if (message.isSet() == true) {
					throw new VOSoapException(res, message.getSoapMessage(), message.getCustomData(), message.getRedirectUrl());
				}
				else {
					DrmHelperUtils.throwVOException(res);
				}
			}
		}
	}

	/**
	 * @see VOPlayreadyAgent#generateInitiatorChallenge(String)
	 */
	@Override
	public synchronized VOCommonDrmAgent.VODrmChallenge generateInitiatorChallenge(String initiatorData) throws VOException {
		checkDrmSession();
		Map.Entry<VOStatusCode, Integer> res = JniDrmManager.GenerateChallengeFromInitiator(drmType, initiatorData);
		// A null pair from native code is reported as a general failure, and a non-success status
		// by its own code.
		if (res == null) {
			throw new VOException(VOStatusCode.ERROR_GENERAL_FAILURE);
		}
		else if (res.getKey() != VOStatusCode.SUCCESS) {
			DrmHelperUtils.throwVOException(res.getKey());
		}
		return new InitiatorChallenge(res.getValue());
	}

	/**
	 * Get DRM maximum security level supported.<br>
	 * @return maximum security constant
	 */
	@Override
	public int getMaxSecurityLevel() {
		// Delegates to getSecurityLevel, so both always return 1. setSecurityLevel changes
		// nothing.
		return getSecurityLevel();
	}

	/**
	 * Get DRM human readable maximum security level supported string.<br>
	 * @return maximum security human readable string
	 */
	@Override
	public String getMaxSecurityLevelString() {
		return DrmAgent.buildSecurityLevelProperty(getMaxSecurityLevel());
	}

	/**
	 * Get DRM security level supported.<br>
	 * @return security level constant
	 */
	@Override
	public int getSecurityLevel() {
		return 1;
	}

	/**
	 * Get DRM security level supported string.<br>
	 * @return security level human readable string
	 */
	@Override
	public String getSecurityLevelString() {
		return DrmAgent.buildSecurityLevelProperty(getSecurityLevel());
	}

	/**
	 * Returns PlayReady version.
	 * @return current PlayReady version
	 * @throws VOException if anything goes wrong
	 */
	@Override
	public String getVersion() throws VOException {
		String version = "N/A";

		// Returns "N/A" when the agent is not supported for this player.
		if (DrmAgent.isSupported(drmType, player)) {
				version = "PK 2.5.0";
		}

		return version;
	}

	/**
	 * Checks if PlayReady is present and correctly configured on device.<br>
	 * @return true if PlayReady is supported, false else
	 */
	@Override
	public boolean isSupported() {
		return DrmAgent.isSupported(DrmAgent.EDrmType.DRM_TYPE_PLAYREADY, player);
	}

	/**
	 * Performs Playready local or remote personalization.<br>
	 * @throws VOException in case of error
	 */
	@Override
	public synchronized void performPersonalization() throws VOException {
		String personalizationUrl = super.getPersonalizationServerUrl();

		if (personalizationUrl == null) {
			throw new VOException(VOStatusCode.ERROR_GENERAL_FAILURE, "Personalization server URL null");
		}

		// This exact, case-sensitive URL selects personalization from bundled assets instead of
		// the server.
		if (personalizationUrl.equals("debug://localpersonalization")) {
			performLocalPersonalization();
		}
		else {
			super.performPersonalization();
		}
	}

	/**
	 * Does nothing for PlayReady (not implemented).<br>
	 */
	@Override
	public void setLicenseAcquisitionType(VOMediaDrmAgent.EDrmLicenseAcquisitionType licAcqType) {
		// Nothing to do
	}

	/**
	 * Does nothing for PlayReady (not implemented).<br>
	 */
	@Override
	public void setLicenseValidityThreshold(long validityLimit) {
		// Nothing to do
	}

	/**
	 * Does nothing for PlayReady (not implemented).<br>
	 */
	@Override
	public void setLicenseDurationThreshold(long durationLimit) {
		// Nothing to do
	}

	/**
	 * Does nothing for PlayReady (not implemented).<br>
	 */
	@Override
	public void setLicenseRenewKeyPolicy(VOMediaDrmAgent.EDrmLicenseRenewKeyPolicy policy) {
		// Nothing to do
	}

	/**
	 * Sets public data for Personalization.<br>
	 * @param[in] data public data to set
	 */
	@Override
	public synchronized void setPersonalizationCustomData(String data) {
		// Custom data is stored as the personalization public data.
		super.setPersonalizationPublicData(data);
	}

	/**
	 * Does nothing for PlayReady (not implemented).<br>
	 */
	@Override
	public synchronized void setLicenseAcquisitionSslContext(SSLContext sslContext) {
		// Nothing to do
	}

	/**
	 * Does nothing for PlayReady (not implemented).<br>
	 */
	@Override
	public synchronized void setPersonalizationSslContext(SSLContext sslContext) {
		// Nothing to do
	}

	/**
	 * Does nothing for PlayReady (not implemented).<br>
	 */
	@Override
	public void setSecurityLevel(int level) {
		// Nothing to do
	}

}
