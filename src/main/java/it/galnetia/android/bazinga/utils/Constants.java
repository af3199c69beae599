/*
 * Holds string constants for the app: a log tag, and push-registration and JSON data-service URLs,
 * each as a production and a test pair. It also holds a JSON key name and two gallery parameter
 * names.
 */
package it.galnetia.android.bazinga.utils;

public class Constants {
	
	/**
	 * Unlike the other constants this field is not final, so code can reassign the log tag while
	 * the app runs.
	 */
	public static String LOG_NAME = "BAZINGA!";
	// Server request parameters
	public static final String SERVER_URL_REGISTER = "http://www.backend-host.example/services/android_push_register.php";
	public static final String SERVER_URL_UNREGISTER = "http://www.backend-host.example/services/android_push_unregister.php";
    /**
     * Test counterparts of the two push URLs above, with the same script names on the test host.
     */
    public static final String SERVER_URL_REGISTER_TEST = "http://staging-host.example/demo/services/android_push_register.php";
    public static final String SERVER_URL_UNREGISTER_TEST = "http://staging-host.example/demo/services/android_push_unregister.php";
    
    // Json keys
    public static final String JSON_PARAM_URL = "url"; 
    
    // Json request parameter with remote server. Production environment
    public static final String JSON_SERVICE_GALLERY_DATA 					= "http://www.backend-host.example/services/getFullGalleryData.php";
    /**
     * Each production service URL here has a _TEST twin below and one OperationType in Utils, and
     * decodeOperationType maps between them. Adding a service means adding both constants and a
     * case in each overload.
     */
    public static final String JSON_SERVICE_GALLERY_UPDATE 					= "http://www.backend-host.example/services/getGalleryVersion.php";
    public static final String JSON_SERVICE_SERVICES_DATA 					= "http://www.backend-host.example/services/getAllServices.php";
    public static final String JSON_SERVICE_SERVICES_UPDATE 				= "http://www.backend-host.example/services/getServiceVersion.php";
    public static final String JSON_SERVICE_OFFERTE							= "http://www.backend-host.example/services/offerte.php";
    
    // Json request parameter with remote server. Test environment
    public static final String JSON_SERVICE_GALLERY_DATA_TEST 				= "http://staging-host.example/demo/services/getFullGalleryData.php";
    public static final String JSON_SERVICE_GALLERY_UPDATE_TEST 			= "http://staging-host.example/demo/services/getGalleryVersion.php";
    public static final String JSON_SERVICE_SERVICES_DATA_TEST 				= "http://staging-host.example/demo/services/getAllServices.php";
    public static final String JSON_SERVICE_SERVICES_UPDATE_TEST 			= "http://staging-host.example/demo/services/getServiceVersion.php";
    public static final String JSON_SERVICE_OFFERTE_TEST					= "http://staging-host.example/demo/services/offerte.php";
    
    // Image gallery 
    public static final String GALLERY_PARAM_LIST_TITLE = "images_list_title";
    public static final String GALLERY_PARAM_LIST_URL   = "images_list_url";
}
