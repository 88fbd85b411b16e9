/*
 * Records one screen visit and the components focused inside it as navigation events sent through
 * VOFmaManager. The constructor stamps the load start, draws a random session id, and takes the
 * view id and trigger from the element info. onLoaded fills viewData and sets the enter time. Each
 * setFocus call goes through enterComponent, which logs the previous component before starting a
 * new one. closeView logs the view, then any open component, and nulls both objects, so the
 * expected order is construct, onLoaded, any number of setFocus calls, then one closeView; the
 * public methods synchronize on the instance because they share these fields.
 */
package com.telvanex.analytics.ui;

import android.util.Log;

import com.telvanex.analytics.VOFmaManager;
import com.telvanex.analytics.VOFmaManager.VOEventSeverity;
import com.telvanex.analytics.VOFmaManager.VOEventType;
import com.telvanex.analytics.exceptions.VOAnalyticsException;
import com.telvanex.analytics.exceptions.VOAnalyticsStatusCode;
import com.telvanex.analytics.ui.VoFmaUiElementInfo.UiNavigationTrigger;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Object used to Start/Close Views in the VO Framework
 * 
 */
public class VoFmaUiView {

	/**
	 * Built up by onLoaded and closeView; set to null once closed, and closeView and onLoaded then
	 * return early.
	 */
	private JSONObject viewData = new JSONObject();
	/**
	 * Event for the currently focused component, or null when none is open; enterComponent
	 * replaces it, and closeView logs it and clears it.
	 */
	private JSONObject componentData = null;

	private long loadStartTime;
	/**
	 * Stays 0 until onLoaded runs, which is how closeView tells that the page never finished
	 * loading.
	 */
	private long viewEnterTime;
	private long componentEnterTime;
	private long componentFocusTime;

	private String viewId = "N/A";
	private String sessionId;
	private final String originSessionId;
	private final VoFmaUiContentInfo contentInfo;
	private final String searchSessionId;
	private UiNavigationTrigger navigationTrigger = UiNavigationTrigger.UNDEFINED;




	/**
	 * Null element info, or a null id or trigger in it, leaves the defaults "N/A" and UNDEFINED in
	 * place.
	 */
	protected VoFmaUiView(VoFmaUiElementInfo elementInfo, String originSessionId, VoFmaUiContentInfo contentInfo, String searchSessionId) {
		loadStartTime = System.currentTimeMillis();
		sessionId = UUID.randomUUID().toString();

		if (elementInfo != null) {
			String elementId = elementInfo.getUiElementId();
			if (elementId != null) {
				viewId = elementId;
			}
			UiNavigationTrigger trigger = elementInfo.getUiNavigationTrigger();
			if (trigger != null) {
				navigationTrigger = trigger;
			}
		}
		this.originSessionId = originSessionId;
		this.contentInfo = contentInfo;
		this.searchSessionId = searchSessionId;
	}


	/**
	 * Returns null for UNDEFINED; both callers skip that case, so a null TRIGGER is never put. For
	 * example, RC_SHORTCUT_BUTTON yields "RC_SHORTCUT_BUTTON".
	 */
	private String triggerName(UiNavigationTrigger trigger) {
		String triggerName = null;
		switch (trigger) {
		case UI_BUTTON:
			triggerName = "UI_BUTTON";
			break;
		case RC_SHORTCUT_BUTTON:
			triggerName = "RC_SHORTCUT_BUTTON";
			break;
		case UNDEFINED:
			break;
		}
		return triggerName;
	}

	/**
	 * An open component is closed with a duration that runs up to this call's time. For example,
	 * if A was entered at 5000 and B at 5600, A is logged with COMPONENT_SESSION_DURATION 600. Any
	 * failure, including the logging, is rethrown as ERROR_GENERAL_FAILURE.
	 */
	private void enterComponent(VoFmaUiElementInfo elementInfo, VoFmaUiContentInfo contentInfo) throws VOAnalyticsException {
		JSONObject closeableComponentData = null;
		long enterTime = System.currentTimeMillis();
		// Set to the same value as componentEnterTime, so the duration closeView computes matches
		// the one computed here.
		componentFocusTime = enterTime;

		try {
			closeableComponentData = componentData;
			// Close previous component, if any (i.e. if components "overlap", e.g. Button and Popup)
			if(closeableComponentData != null) {
				closeableComponentData.put("COMPONENT_SESSION_DURATION", enterTime - componentEnterTime);
				logNavigationEvent(closeableComponentData);
			}

			// Replaced only after the previous event has been logged, so a logging failure leaves
			// the old component open.
			componentData = new JSONObject();
			componentEnterTime = enterTime;
			String elementId = elementInfo.getUiElementId();
			if(elementId != null) {
				Log.d("VO_FMA", "App ==> FMA: setFocus/changeFocus(mUiElementId = " + elementId + ")");
			} else {
				elementId = "N/A";
			}

			componentData.put("COMPONENT_ID", elementId);
			componentData.put("VIEW_SESSION_ID", sessionId);
			if (contentInfo != null) {
				String contentId = contentInfo.getContentId();
				if (contentId != null && contentId.length() > 0) {
					componentData.put("COMPONENT_CONTENT_ID", contentId);
				}
				String contentName = contentInfo.getContentName();
				if (contentName != null && contentName.length() > 0) {
					componentData.put("COMPONENT_CONTENT_NAME", contentName);
				}
			}
			UiNavigationTrigger trigger = elementInfo.getUiNavigationTrigger();
			if (trigger != null && trigger != UiNavigationTrigger.UNDEFINED) {
				// Component content fields are only added when setFocus is called with content
				// info; the one-argument setFocus passes null.
				componentData.put("TRIGGER", triggerName(trigger));
			}
			componentData.put("COMPONENT_ENTER_TIMESTAMP", enterTime);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw new VOAnalyticsException(VOAnalyticsStatusCode.ERROR_GENERAL_FAILURE);
		}
	
	}


	private static void logNavigationEvent(JSONObject json) throws VOAnalyticsException {
		VOFmaManager.logTypedEvent(VOEventSeverity.SEVERITY_INFO, VOEventType.NAVIGATION, "UI_NSR", json);
	}


	/**
	 * Closes the current view. No change on FMA runtime mode.
	 */
	protected synchronized void closeView(String accountId, String profileId, String profileType) throws VOAnalyticsException {

		// A second close, or a close after a discarded view, only logs and returns.
		if (viewData == null) {
			Log.e("VO_FMA", "Discard NSR event for ViewId=" + viewId + " (already closed)");
			return;
		}
		else if (viewEnterTime == 0) {
			// Without onLoaded there is no enter time to measure from, so the view is dropped
			// unlogged and later closes are discarded.
			viewData = null;
			Log.e("VO_FMA", "Discard NSR event for ViewId=" + viewId + " (onLoaded not called)");
			return;
		}

		long exitTime = System.currentTimeMillis();
		try {
			if(accountId != null) {
				viewData.put("ACCOUNT_ID", accountId);
			}
			if(profileId != null) {
				viewData.put("PROFILE_ID", profileId);
			}
			if(profileType != null) {
				viewData.put("PROFILE_TYPE", profileType);
			}

			viewData.put("VIEW_SESSION_DURATION", exitTime - viewEnterTime);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		// Outside the try blocks, so a logging failure here propagates and leaves viewData and
		// componentData set. A failure while logging the component below is caught and printed
		// instead.
		logNavigationEvent(viewData);

		try {
			if(componentData != null) {
				// Example: focus at 8000 and close at 9500 give 1500.
				componentData.put("COMPONENT_SESSION_DURATION", exitTime - componentFocusTime);
				logNavigationEvent(componentData);
			}
		} 
		catch (Exception e) {
			e.printStackTrace();
		}

		viewData = null;
		componentData = null;
	}


	/**
	 * 
	 * @return unique session ID of the current view session
	 */
	public String getSessionId(){
		return sessionId;
	}


	/**
	 * Called when the page is (successfully or not) loaded.<br>
	 * No change on FMA runtime mode.
	 * 
	 * @param pageLoadSuccess set to true if the content has been successfully loaded
	 */
	public synchronized void onLoaded(boolean pageLoadSuccess) throws VOAnalyticsException {

		Log.d("VO_FMA", "App ==> FMA: VoFmaUiView.onLoaded(isSuccess=" + pageLoadSuccess + ") viewId=" + viewId + " sessionId=" + sessionId);
		// Returns if the view is already closed. A second onLoaded on an open view overwrites the
		// enter time and the fields.
		if (viewData == null) {
			// Nothing to do, view already closed
			return;
		}
		viewEnterTime = System.currentTimeMillis();
		try {
			viewData.put("VIEW_ID", viewId);
			viewData.put("VIEW_SESSION_ID", sessionId);
			if(originSessionId != null) {
				viewData.put("ORIGIN_VIEW_SESSION_ID", originSessionId);
			}

			UiNavigationTrigger trigger = navigationTrigger;
			if (trigger != UiNavigationTrigger.UNDEFINED) {
				viewData.put("TRIGGER", triggerName(trigger));
			}

			if(searchSessionId != null) {
				viewData.put("SEARCH_SESSION_ID", searchSessionId);
			}
			if (contentInfo != null) {
				String contentId = contentInfo.getContentId();
				if (contentId != null && contentId.length() > 0) {
					viewData.put("VIEW_CONTENT_ID", contentId);
				}
				String contentName = contentInfo.getContentName();
				if (contentName != null && contentName.length() > 0) {
					viewData.put("VIEW_CONTENT_NAME", contentName);
				}
			}
			if(!pageLoadSuccess) {
				viewData.put("LOAD_ERROR", true);
			}

			viewData.put("VIEW_ENTER_TIMESTAMP", viewEnterTime);
			// Example: constructed at 1000 and loaded at 1250 give VIEW_LOAD_DURATION 250.
			viewData.put("VIEW_LOAD_DURATION", (viewEnterTime - loadStartTime));

		}
		catch (Exception e) {
			e.printStackTrace();
			throw new VOAnalyticsException(VOAnalyticsStatusCode.ERROR_GENERAL_FAILURE);
		}
	}


	/**
	 * Change the focus to a component inside the view.<br>
	 * Closes previous component, if any (if components "overlap", e.g. Button and Popup)
	 * No change on FMA runtime mode.
	 */
	public synchronized void setFocus(VoFmaUiElementInfo elementInfo) throws VOAnalyticsException {

		Log.d("VO_FMA", "App ==> FMA: VoFmaUiView.setFocus(elementId=" + elementInfo.getUiElementId() + ") sessionId=" + sessionId);
		enterComponent(elementInfo, null);
	}


	/**
	 * Change the focus to a component inside the view.<br>
	 * Closes previous component, if any (if components "overlap", e.g. Button and Popup)
	 * No change on FMA runtime mode.
	 */
	public synchronized void setFocus(VoFmaUiElementInfo elementInfo, VoFmaUiContentInfo contentInfo) throws VOAnalyticsException {

		Log.d("VO_FMA", "App ==> FMA: VoFmaUiView.setFocus(elementId=" + elementInfo.getUiElementId()
					+ ", contentId=" + contentInfo.getContentId() + ") sessionId=" + sessionId);
		enterComponent(elementInfo, contentInfo);
	}

}
