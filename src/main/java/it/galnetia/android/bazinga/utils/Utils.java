/*
 * Static helpers for the app: mapping each OperationType to a production or test URL, building
 * typefaces, reading text from DOM elements, building Intents for calls, navigation, maps, links
 * and mail, checking connectivity and stripping HTML. One typeface is copied from a raw resource
 * to a temporary file on external storage, and the temporary directory stays on disk. No other
 * state is kept between calls.
 */
package it.galnetia.android.bazinga.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;

import it.galnetia.android.bazinga.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Utils {
    
    /**
     * HELVETICA is built from the system by family name, and MYRIAD_PRO from a bundled raw
     * resource.
     */
    public enum Font { HELVETICA, MYRIAD_PRO }

    /**
     * Remote operations, each mapped to one URL by decodeOperationType.
     */
    public enum OperationType {
        GET_OFFERTE, GET_SERVICES_UPDATE, GET_SERVICES_DATA, GET_GALLERY_UPDATE, GET_GALLERY_DATA 
    };

    /**
     * Picks the _TEST constant when isTestEnvironment is true, so GET_GALLERY_UPDATE with true
     * gives JSON_SERVICE_GALLERY_UPDATE_TEST. A null operation throws NullPointerException at the
     * switch. A constant with no case here leaves ret as the empty string.
     */
    public static String decodeOperationType(OperationType operation, boolean isTestEnvironment) {
        String ret = "";

        switch(operation) {
        case GET_OFFERTE:
            if(isTestEnvironment)
                ret = Constants.JSON_SERVICE_OFFERTE_TEST;
            else
                ret = Constants.JSON_SERVICE_OFFERTE;
            break;
        case GET_SERVICES_UPDATE:
            if(isTestEnvironment)
                ret = Constants.JSON_SERVICE_SERVICES_UPDATE_TEST;
            else
                ret = Constants.JSON_SERVICE_SERVICES_UPDATE;
            break;
        case GET_SERVICES_DATA:
            if(isTestEnvironment)
                ret = Constants.JSON_SERVICE_SERVICES_DATA_TEST;
            else
                ret = Constants.JSON_SERVICE_SERVICES_DATA;
            break;
        case GET_GALLERY_UPDATE:
            if(isTestEnvironment)
                ret = Constants.JSON_SERVICE_GALLERY_UPDATE_TEST;
            else
                ret = Constants.JSON_SERVICE_GALLERY_UPDATE;
            break;
        case GET_GALLERY_DATA:
            if(isTestEnvironment)
                ret = Constants.JSON_SERVICE_GALLERY_DATA_TEST;
            else
                ret = Constants.JSON_SERVICE_GALLERY_DATA;
            break;
        }

        return ret;
    }

    /**
     * Production-only variant that gives the same result as the two-argument overload with false;
     * keep both switches in step when adding operations.
     */
    public static String decodeOperationType(OperationType operation) {
        String ret = "";

        switch(operation) {
        case GET_OFFERTE:
            ret = Constants.JSON_SERVICE_OFFERTE;
            break;
        case GET_SERVICES_UPDATE:
            ret = Constants.JSON_SERVICE_SERVICES_UPDATE;
            break;
        case GET_SERVICES_DATA:
            ret = Constants.JSON_SERVICE_SERVICES_DATA;
            break;
        case GET_GALLERY_UPDATE:
            ret = Constants.JSON_SERVICE_GALLERY_UPDATE;
            break;
        case GET_GALLERY_DATA:
            ret = Constants.JSON_SERVICE_GALLERY_DATA;
            break;
        }

        return ret;
    }

    /**
     * utility method for setting application font by given Font type typeface
     * @param context context of activity or Application
     * @param customFont Instance of Font Type enum  
     * @return
     */
    public static Typeface getTypeFace(Context context, Font customFont)
    {
        // Switching on a null customFont throws NullPointerException, and the Helvetica fallback
        // after the switch only covers constants that have no case.
        switch (customFont) {
        case HELVETICA:
            return Typeface.create("Helvetica", Typeface.NORMAL);
        case MYRIAD_PRO:
            // Can return null, because fileStreamTypeface returns null when the copy to external
            // storage fails.
            return fileStreamTypeface(context, R.raw.myriadpro_odf);
        }
        Typeface tf = Typeface.create("Helvetica", Typeface.NORMAL);
        return tf;
    }

    /**
     * Typeface.createFromFile needs a path, so the raw resource is copied to bazinga_tmp/tmp.raw
     * on external storage, loaded and then deleted, while the directory is kept. The result is
     * null if the directory can't be made or an IOException occurs.
     */
    private static Typeface fileStreamTypeface(Context context, int fontId) {
        Typeface typeface = null;
        InputStream inputStream = context.getResources().openRawResource(fontId);
        String tmpDir = Environment.getExternalStorageDirectory().getAbsolutePath() +  "/bazinga_tmp";
        File tmpDirFile = new File(tmpDir);
        // The copy runs only if the directory already exists or mkdirs creates it; otherwise the
        // method falls through to return null.
        if ( tmpDirFile.exists() || tmpDirFile.mkdirs() ) {
            String tmpFile = tmpDir + "/tmp.raw";
            try {
                byte buffer[] = new byte[inputStream.available()];
                int length = 0;
                BufferedOutputStream boutStream = new BufferedOutputStream(new FileOutputStream(tmpFile));
                // The loop copies in chunks the size of available() and stops once read returns no
                // more bytes.
                while((length = inputStream.read(buffer))>0) {
                    boutStream.write(buffer, 0, length);
                }
                boutStream.close();
                // The typeface is loaded before the file is deleted, since it is read from the
                // file on disk.
                typeface = Typeface.createFromFile(tmpFile);

                // clean up
                File tmpFileFile = new File(tmpFile);
                tmpFileFile.delete();

            } catch (IOException err) {
            }
        }
        return typeface;
    }


    /**
     * Uses the first descendant element named str; n.item(0) is null when there is none, and
     * getElementValue turns that into an empty string.
     */
    public static String getValue(Element item, String str) {		
        NodeList n = item.getElementsByTagName(str);		
        return Utils.getElementValue(n.item(0));
    }

    /**
     * Returns the first direct TEXT_NODE child's value: <t><!--x-->abc</t> gives "abc", and
     * <t>a<b/>c</t> gives only "a". A null node, no children or no text child gives an empty
     * string, and CDATA children are skipped because their node type differs.
     */
    public final static String getElementValue( Node elem ) {
        Node child;
        if( elem != null){
            if (elem.hasChildNodes()){
                for( child = elem.getFirstChild(); child != null; child = child.getNextSibling() ){
                    if( child.getNodeType() == Node.TEXT_NODE  ){
                        return child.getNodeValue();
                    }
                }
            }
        }
        return "";
    }
    
    /**
     * ACTION_CALL dials at once and needs the CALL_PHONE permission, and number is appended to
     * tel: as given.
     */
    public static Intent prepareCallIntent(String number) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + number));
        return callIntent;
    }
    
    public static Intent prepareNavigationToIntent(String address) {
        // address goes into the daddr query as given, and Uri.parse does not encode it, so callers
        // pass text already encoded if it has spaces or reserved characters.
        String googleMaps = "http://maps.google.com/maps?daddr=" + address ;

        Intent navigationIntent = new Intent(android.content.Intent.ACTION_VIEW);
        navigationIntent.setData(Uri.parse(googleMaps));
        return navigationIntent;
    }

    public static Intent prepareOpenMapPlace(String mapData) {
        // A geo:0,0?q= URI asks a map app to search for mapData rather than to centre on
        // coordinates.
        String geoData = "geo:0,0?q=" + mapData;
        Intent openMapIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(geoData));
        return openMapIntent;
    }
    
    public static Intent prepareOpenURLIntent(String url) {
        Intent openIntent = new Intent();
        openIntent.setAction(Intent.ACTION_VIEW);
        // CATEGORY_BROWSABLE limits matches to activities that accept links opened from a browser.
        openIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        openIntent.setData(Uri.parse(url));
        return openIntent;
    }

    /**
     * Builds a plain-text ACTION_SEND to one address, then pins it to the first resolving package
     * whose package or class name contains "mail". If none matches, the chooser offers every app
     * that takes text/plain sends.
     */
    public static Intent prepareSendMailIntent(Context context, String emailAddress, String emailSubject, String emailBodyText) {
        Intent emailIntent = new Intent();
        emailIntent.setAction(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress });
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBodyText);

        String emailString = "mail";
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(emailIntent, 0); 
        if (!resInfo.isEmpty()) { 
            for (ResolveInfo info : resInfo) { 
                // A fixed locale keeps lowercasing independent of the device locale, so matching
                // "mail" doesn't change with the user's language.
                if ((info.activityInfo.packageName.toLowerCase(Locale.ITALY).contains(emailString) 
                        || info.activityInfo.name.toLowerCase(Locale.ITALY).contains(emailString) ))
                {emailIntent.setPackage(info.activityInfo.packageName);
                break;
                    } 
            }
        }
        // The chooser lets the user pick the app, and once a package is set only that package's
        // matching activities are offered.
        return Intent.createChooser(emailIntent, "Send mail...");
    }

    /*
     * Check if exists internet Connection
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true as soon as any network from getAllNetworkInfo is CONNECTED, whatever its
        // type, and gives false when the service or the list is null. Needs the
        // ACCESS_NETWORK_STATE permission.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {     
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) 
                for (int i = 0; i < info.length; i++) 
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
        }
        return false;
    }

    /**
     * Decodes from HTML to String.
     * @param strIn
     * @return
     */
    public static String decodeFromHTML(String strIn) {
        // fromHtml parses tags and entities into styled text, and toString drops the styling, so
        // "<b>A &amp; B</b>" becomes "A & B".
        String strOut = Html.fromHtml(strIn).toString();

        return strOut;
    }


}
