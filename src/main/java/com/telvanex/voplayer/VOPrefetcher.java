package com.telvanex.voplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvanex.common.VOLibraryLoader;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VOPrefetcher {

	////////////////////////////////////////////////////////////////////////////////////////////
	//Load shared libraries
    private static boolean libraryLoaded;
    // Context (field name is used by the native library)
    private Context m329t7p639082847841 = null;
    
    //Static initialization of the library
    static {   
    	libraryLoaded = VOLibraryLoader.loadLibraries();
    	if (libraryLoaded) {
    		MTMxOTVGN0RFNDA5NEQwMDg5MkUxRTYyNjEzRDY4RkIK();
    	}
    }
	
	////////////////////////////////////////////////////////////////////////////////////////////
	//Native methods
	// Static native initialization
	private native static void MTMxOTVGN0RFNDA5NEQwMDg5MkUxRTYyNjEzRDY4RkIK(); 
	// Native finalization
	private native void MzhFMEQyODZDREQ0NDJFREE3OUFFQTM4M0NBMERCRTYK();
	// Native instance creation
	private native void Q0ZEQzdFOTAzMUFCNDM2N0I3NUVCMUFFOEExM0FDRDgK(Object weak_this, String appDirPath);
	// Native configuration
	private native void RkE0Nzc5Q0JCRTUzNDcxNkE3Q0I1NkVGRDZFODZGOEMK(Object ojPrefetchConfig);
	// Add content to be prefetched
	private native void RkYwRDE5NzU0Q0YwNEZFMjg0NkI1MTY1MjlCMjI0NjUK(String contentPath);
	// Start prefetching
	private native void NDk4QjNCMjA2MkExNDVDMzhERjI5QTUxRUVBRjAxMEMK();
	// Stop prefetching
	private native void NUMwODkwRjhCRTQyNEMzQkFCM0M3MkE0NUZFRjg1QzkK();
	// Path of the cache sub directory for a prefetch type
	private native static String RThCMzk4N0ZCQTJFNDQwQUEzNzg1MDMwMUQxMjQyQTgK(String cacheDir, int prefetchType);
	
	////////////////////////////////////////////////////////////////////////////////////////////
    //Notify event to java object (called from the native library)
    private static void m2yugdva7tpoe4A1(Object weak_this, int what, int extra) {

    	// Finalizing the most recently created instance sets the shared static to null, after which
    	// native callbacks for every instance are dropped here.
    	if (instanceRef == null) return;
    	// The native side passes back the WeakReference it received at creation; a collected
    	// instance yields null and the event is ignored.
    	VOPrefetcher mp = (VOPrefetcher)((WeakReference)weak_this).get();
    	if (mp == null) {
    		return;
    	}
    	
		// Hands what/extra to the main-thread handler as arg1/arg2, so the listener runs on the
		// main thread, not on the native caller's thread.
		Message m = mp.handler.obtainMessage(0, what, extra);
		mp.handler.sendMessage(m);
    }
    
    ////////////////////////////////////////////////////////////////////////////////////////////
    //Event manager
    private class EventHandler extends Handler
    {
    	private String threadName;
    	private VOPrefetcher mPrefetcher;
    	
        protected EventHandler(VOPrefetcher p, Looper l, String threadName) {

            super(l);
            mPrefetcher = p;
            this.threadName = threadName;
        }

        @Override
        public void handleMessage(Message msg) {
        	//Check if prefetcher is still active
            if (mPrefetcher.m329t7p639082847842 == 0) {
            	return;
        	}
            
            // Reads the listener at delivery time: one set after the event was queued still
            // receives it, and null drops it. The returned boolean is ignored.
            if (listener != null) {
                listener.onInformation(mPrefetcher, msg.arg1, msg.arg2);
            }
        }
    }
    
	////////////////////////////////////////////////////////////////////////////////////////////
	//Internal structures
    //Is prefetcher active (field name is used by the native library)
    private long m329t7p639082847842 = 0;
    //Event handler
    private EventHandler handler = null;
    //Current information listener
    private OnInformationListener listener = null;
    // Weak reference on current instance
    private static WeakReference instanceRef = null;


    ////////////////////////////////////////////////////////////////////////////////////////////
    // Public event definition
    public static final int PREFETCHER_INFO_DOWNLOAD_STARTED              					= 1001;
    /**
     * These values arrive as the "what" argument of onInformation.
     */
    public static final int PREFETCHER_INFO_DOWNLOAD_PROGRESS_CHANGED      					= 1002;
    public static final int PREFETCHER_INFO_DOWNLOAD_ENDED                					= 1003;
    
    ////////////////////////////////////////////////////////////////////////////////////////////
    //Public interface
    public interface OnInformationListener
    {
        /**
         * The return value is not used by the event handler.
         */
        boolean onInformation(VOPrefetcher mp, int what, int extra); 
    }
    
	////////////////////////////////////////////////////////////////////////////////////////////
	//Constructor
    private VOPrefetcher()
    {
    	// Leaves context null and creates no native instance or handler, so instance methods are
    	// unusable on an object built this way.
    	m329t7p639082847842 = 0;
    	m329t7p639082847841 = null;
    }
    
    public VOPrefetcher(Context context) {
        // Init active
        m329t7p639082847842 = 0;

        // Store context
        this.m329t7p639082847841  = context;

        // Create an instance of the private native class
        instanceRef = new WeakReference(this);
        // The native side gets only a weak reference, so it does not keep this object alive;
        // instanceRef must be assigned before this call.
        Q0ZEQzdFOTAzMUFCNDM2N0I3NUVCMUFFOEExM0FDRDgK(instanceRef, context.getApplicationInfo().dataDir);
        
        // Create event listener
        listener = null;
        handler = null;
        // Events are posted to the main looper; without a handler construction fails with
        // IllegalStateException.
        Looper looper = Looper.getMainLooper();
        if (looper != null) {
        	handler = new EventHandler(this, looper, "VOPrefetcher$EventHandler");
        }
    	// Check if handler have been creadted
    	if (handler == null) {
    		throw new IllegalStateException();
    	}
    	
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    //Destructor
    @Override
    protected void finalize() throws Throwable {
    	// Reset weak reference
    	if (instanceRef != null && instanceRef.get() == null) instanceRef = null;
    	// Finalize native
    	MzhFMEQyODZDREQ0NDJFREE3OUFFQTM4M0NBMERCRTYK();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    //Prefetch configuration
    // Prefetching parameters (field names are read by the native library)
    private static class PrefetchConfig {
    	/**
    	 * Field names are read by the native library, so renaming them breaks configuration.
    	 */
    	protected PrefetchConfig() {
    		m329t7p6390828478518 = VOPrefetchType.PREFETCH_TYPE_ADVERTISEMENT.ordinal();
    		m329t7p6390828478517 = 0;
    		m329t7p6390828478520 = null;
    	}
    	
    	// Prefetch type ordinal
   		int m329t7p6390828478518;
   		// Maximum cache size
    	int m329t7p6390828478517;
    	// Cache directory
    	String m329t7p6390828478520;
    }
    
    // Prefetch type
    public enum VOPrefetchType {
    	/**
    	 * Passed to native code as its ordinal; reordering or inserting constants changes the
    	 * values it receives.
    	 */
    	PREFETCH_TYPE_ADVERTISEMENT
    };
    
    // User parameters
    public static class VOPrefetchParameters {
    	public VOPrefetchParameters() {
    		prefetchType = VOPrefetchType.PREFETCH_TYPE_ADVERTISEMENT;
    		maxCacheSize = 0;
    	}
    	
    	public VOPrefetchType prefetchType;
    	public int maxCacheSize;
    }
  
    ////////////////////////////////////////////////////////////////////////////////////////////
    //Prefetched content
    public static class VOPrefetchedContent {
    	public String path;
    	public long size;
    	
    	protected VOPrefetchedContent(String path, long size) {
    		this.path = path;
    		this.size = size;
    	}
    }
    

    ////////////////////////////////////////////////////////////////////////////////////////////
    //Public API for prefetching
    //Start prefetching operations
    public void start() {
    	NDk4QjNCMjA2MkExNDVDMzhERjI5QTUxRUVBRjAxMEMK();
    }
    
    //Stop prefetching operations
    public void stop() {
    	NUMwODkwRjhCRTQyNEMzQkFCM0M3MkE0NUZFRjg1QzkK();
    }
    
    //Configure prefetcher with parameters by user
    public void configure(VOPrefetchParameters ojPrefetchParams) {
    	PrefetchConfig ojPrefetchConfig = new PrefetchConfig();
    	ojPrefetchConfig.m329t7p6390828478517 = ojPrefetchParams.maxCacheSize;
    	ojPrefetchConfig.m329t7p6390828478518 = ojPrefetchParams.prefetchType.ordinal();
  		// Requires the context given to the public constructor; the native side receives the app
  		// cache directory as an absolute path.
  		ojPrefetchConfig.m329t7p6390828478520 = m329t7p639082847841.getCacheDir().getAbsolutePath();
		RkE0Nzc5Q0JCRTUzNDcxNkE3Q0I1NkVGRDZFODZGOEMK(ojPrefetchConfig);
    }
    
    //Add some content/url to be prefetched
    public void addContent(String str) {
    	RkYwRDE5NzU0Q0YwNEZFMjg0NkI1MTY1MjlCMjI0NjUK(str);
    }

    //Set information listener for prefetcher
	public void setOnInformationListener(OnInformationListener listener) {
    	this.listener = listener;
    }
	
	//Tools for delete all cache file for a given prefetch type
	public static void deleteCache(Context context, VOPrefetchType prefetchType) {
		// Get path to cache dir
		String path = RThCMzk4N0ZCQTJFNDQwQUEzNzg1MDMwMUQxMjQyQTgK(context.getCacheDir().getPath(), prefetchType.ordinal());
		File dir = new File(path);
		// Delete all prefetched content
		if (dir.listFiles() != null) {
			// listFiles() is null when the directory is missing or unreadable. Only plain files
			// are deleted: subdirectories are skipped, not recursed into, and failed deletes are
			// ignored.
			for(File child : dir.listFiles()) {
				if (!child.isDirectory()) {
					child.delete();
				}
			}
		}
	}
	
	//Get all prefetched content
	public static VOPrefetchedContent[] getPrefetchedContent(Context context, VOPrefetchType prefetchType) {
		// Get path to cache dir
		String path = RThCMzk4N0ZCQTJFNDQwQUEzNzg1MDMwMUQxMjQyQTgK(context.getCacheDir().getPath(), prefetchType.ordinal());
		List<VOPrefetchedContent> list = new ArrayList<VOPrefetchedContent>();
		// List all prefetched content
		File dir = new File(path);
		// Only plain files at the top level are listed; size is File.length(), which is 0 for a
		// file that cannot be read.
		if (dir.listFiles() != null) {
			for(File child : dir.listFiles()) {
				if (!child.isDirectory()) {
					list.add(new VOPrefetchedContent(child.getAbsolutePath(), child.length()));
				}
			}
			// Set array of prefetched content
			if (list.size() > 0) {
				VOPrefetchedContent[] array = new VOPrefetchedContent[list.size()];
				list.toArray(array);
				return array;
			}
		}
		// Null, never an empty array, when the directory is missing or holds no plain files.
		return null;
	}
}
