/*
 * Shows one image at a time from a list of image URLs passed in the launching intent, inside a
 * zoomable TouchImageView, with a counter, a cleaned-up title, previous and next arrows, a share
 * button and an optional link to the whole gallery. initializeComponents reads the intent extras
 * and builds the views, bindEvents wires the buttons, and loadData starts a DownloadFromWeb task
 * for the URL in imgUrl. The task fills the shared thumb field from myCache or the network in the
 * background, and onPostExecute shows it and refreshes the counter and title. next and previous
 * move imgPos, keep imgUrl in step and call loadData again, while back and the gallery link go
 * through the parent GalleryActivityGroup.
 */
package it.galnetia.android.granfondo2014.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import it.galnetia.android.bazinga.activities.MyTabActivity;
import it.galnetia.android.bazinga.utils.Cache;
import it.galnetia.android.bazinga.utils.Net;
import it.galnetia.android.bazinga.utils.Utils;
import it.galnetia.android.bazinga.views.TouchImageView;
import it.galnetia.android.granfondo2014.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Random;

public class ImageViewerFullScreenActivity extends MyTabActivity {

	/**
	 * Extra key under which gallery_id is passed to GalleryTabActivity when the "all" link is
	 * tapped.
	 */
	public static final String GALLERY_ID = "it.galnetia.android.festivaldellegenerazioni.ImageViewerFullScreenActivity.GALLERY_ID";
	
	/**
	 * Replaced by each loadData call; onPostExecute only updates the screen while this dialog is
	 * still showing.
	 */
	private ProgressDialog dialog;
	
    private TextView fotoTitle;

    private TextView fotoNum;

    private ImageView fotoShare;

    private TextView img_all;

    private ImageView img_next;

    private ImageView img_previous;

    private ImageView img_back;

    TouchImageView img;

    /**
     * Written by DownloadFromWeb on its background thread and shown in onPostExecute; it is null
     * when the download fails, and that null is then passed to setImageBitmap.
     */
    Bitmap thumb;

    /**
     * Image URLs in display order; imgPos indexes this list and titleList alike, so titleList
     * needs at least as many entries.
     */
    ArrayList<String> urlList = new ArrayList<String>();

    ArrayList<String> titleList = new ArrayList<String>();

    ArrayList<String> descrList = new ArrayList<String>();

    ArrayList<String> thumbList = new ArrayList<String>();

    /**
     * next and previous keep this equal to urlList.get(imgPos); the download task reads it when it
     * runs, not when it is created.
     */
    String imgUrl = "";

    /**
     * Zero-based index of the shown image, kept within 0 to urlList.size()-1 by next and previous.
     */
    int imgPos = 0;
    
    /**
     * Looked up by URL before downloading, so an image this activity has already fetched can be
     * shown without the network.
     */
    private Cache<String, Bitmap> myCache = new Cache<String, Bitmap>();
    
    /**
     * Cast from getParent in initializeComponents, so the activity must run inside a
     * GalleryActivityGroup or the cast throws.
     */
    private GalleryActivityGroup group;
    
    /**
     * contains parent gallery ID
     */
    private int gallery_id;

    /**
     * if true show the link to gallery
     */
    private boolean can_show_all_link;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeTitle(getString(R.string.tab_3_title));
    }
	
	@Override
    protected void onResume() {
    	super.onResume();
        changeTitle(getString(R.string.tab_3_title));
    }
    
	@Override
	protected void initializeComponents() {
		setContentView(R.layout.gallery_image);
		img = new TouchImageView(this);	
		
		Intent intent = getIntent();
		// The starting index arrives under the extra named "url", defaults to 0 and must be a
		// valid index into urlList.
		imgPos = intent.getIntExtra("url", 0);

		// here we get an array list
		urlList = intent.getStringArrayListExtra("images_list_url");
		// Titles are matched to images by position, not by URL.
		titleList = intent.getStringArrayListExtra("images_list_title");
		descrList = intent.getStringArrayListExtra("images_list_descr");

		thumbList = intent.getStringArrayListExtra("images_list_thumb");

		// -1 when the launcher passes no gallery id; the "all" link forwards it unchanged.
		gallery_id = intent.getIntExtra("images_gallery_id", -1);

		can_show_all_link = intent.getBooleanExtra("can_show_all_button", false);

		// Throws if the index is outside the list or the URL list extra is missing, before any
		// view is built.
		imgUrl = urlList.get(imgPos);

		// Zoom is capped at 4x.
		img.setMaxZoom(4f);
	    group = (GalleryActivityGroup) getParent();
		
		FrameLayout frame = (FrameLayout) findViewById(R.id.image_frame);
		frame.addView(img);

		img_next = (ImageView) findViewById(R.id.gallery_img_next);
		img_previous = (ImageView) findViewById(R.id.gallery_img_previous);
		img_back = (ImageView) findViewById(R.id.img_arrow);
		img_all = (TextView) findViewById(R.id.gallery_title_foto_all);
		fotoNum = (TextView) findViewById(R.id.gallery_title_foto_num);
		fotoTitle = (TextView) findViewById(R.id.gallery_foto_title);
		fotoShare = (ImageView) findViewById(R.id.gallery_img_share);

		// INVISIBLE hides the link but, unlike GONE, keeps its space in the layout.
		if (can_show_all_link)
			img_all.setVisibility(View.VISIBLE);
		else
			img_all.setVisibility(View.INVISIBLE);

	}

	/**
	 * Advances one image and reloads; on the last image it does nothing, so the list does not
	 * wrap. Example: with 5 URLs and imgPos 4 a tap leaves everything as it is.
	 */
	private void next() {
        if (imgPos != urlList.size() - 1) {
            imgPos++;
            imgUrl = urlList.get(imgPos);
            loadData();
        }
    }
	
	/**
	 * Steps back one image and reloads; at index 0 it does nothing.
	 */
	private void previous() {
        if (imgPos != 0) {
            imgPos--;
            imgUrl = urlList.get(imgPos);
            loadData();
        }

    }
	
	@Override
	protected void setCustomFont() {
		img_all.setTypeface(Utils.getTypeFace(getApplicationContext(),
				Utils.Font.HELVETICA));
		fotoNum.setTypeface(Utils.getTypeFace(getApplicationContext(),
				Utils.Font.HELVETICA));
		fotoTitle.setTypeface(Utils.getTypeFace(getApplicationContext(),
				Utils.Font.HELVETICA));

	}

	@Override
	protected void bindEvents() {
		img_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				next();
			}

		});
		
		img_previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				previous();
			}

		});
		
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the group's static instance, whereas onBackPressed goes through the group
				// field.
				GalleryActivityGroup.group.back();
			}
		});

		img_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A random suffix gives each start of the gallery its own id in the group's
				// LocalActivityManager, so it is unlikely to match an earlier id; the new
				// activity's decor view then replaces the current view.
				Random r = new Random();
				Intent intent = new Intent(getApplicationContext(), GalleryTabActivity.class);
				intent.putExtra(GALLERY_ID, gallery_id);
				intent.setAction(Intent.ACTION_VIEW);
				View _view = GalleryActivityGroup.group.getLocalActivityManager().startActivity("Gallery_" + r.nextInt(), intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).getDecorView();	
				GalleryActivityGroup.group.replaceView(_view);	
			}

		});

		fotoShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Drawable d = img.getDrawable();
				// nothing to share before an image is shown
				if (d == null) {
					return;
				}
				// The cast expects a BitmapDrawable, such as the one ImageView.setImageBitmap
				// installs.
				BitmapDrawable bitDw = ((BitmapDrawable) d);
				Bitmap bitmap = bitDw.getBitmap();
				File savedFile = savebitmap(bitmap);
				// saving may fail (e.g. storage not available)
				if (savedFile == null) {
					return;
				}
				// The receiving app gets a file Uri pointing at the external storage copy written
				// by savebitmap.
				Uri u = Uri.fromFile(savedFile);

				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/png");
				sharingIntent.putExtra(Intent.EXTRA_STREAM, u);
				// The chooser lets the user pick which app receives the PNG.
				startActivity(Intent.createChooser(sharingIntent,
						getString(R.string.gallery_share_title)));
			}

		});

	}

	/**
	 * Writes the bitmap as PNG to shared_img.png at the root of external storage and returns that
	 * file, or null if opening or writing fails. Each call overwrites the same file, so only the
	 * latest shared image is kept there.
	 */
	private File savebitmap(Bitmap bmp) {
		String temp = "shared_img";
		String extStorageDirectory = Environment.getExternalStorageDirectory()
				.toString();
		OutputStream outStream = null;
		File file = new File(extStorageDirectory, temp + ".png");
		// An earlier copy is removed before writing.
		if (file.exists()) {
			file.delete();
			file = new File(extStorageDirectory, temp + ".png");
		}

		try {
			outStream = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
			file = null;
		} finally {
			// A failure while closing is ignored and does not turn the result into null.
			try {
				if (outStream != null)
					outStream.close();
			} catch (IOException e) {
			}
		}

		return file;
	}
	
	private void refreshFotoNumString() {
        fotoNum.setText(preareFotoNumString(imgPos, urlList.size()));
    }
	
	/**
	 * The title is taken from titleList at the same index as the URL.
	 */
	private void refreshFotoTitle() {
        String title = titleList.get(imgPos);
        fotoTitle.setText(preareTitleString(title));
    }
	
	/**
	 * Turns the zero-based position into a one-based "n di total" label; pos 2 and length 10 give
	 * "3 di 10".
	 */
	private String preareFotoNumString(int pos, int length){
		StringBuffer sb = new StringBuffer();
		sb.append(pos+1);
		sb.append(" di ");
		sb.append(length);
		return sb.toString();
	}
	
	/**
	 * Turns a file-name-like title into display text: each hyphen becomes a space, and the listed
	 * extensions, in lower or upper case, are removed wherever they occur. Example:
	 * "arrivo-gruppo.JPG" becomes "arrivo gruppo".
	 */
	private String preareTitleString(String strIn){
		return strIn.replace("-", " ").replace(".jpg", "").replace(".JPG", "").replace(".jpeg", "").replace(".JPEG", "").replace(".png", "").replace(".PNG", "").replace(".tif", "").replace(".TIF", "").replace(".bmp", "").replace(".BMP", "").replace(".gif", "").replace(".GIF", "").replace(".tiff", "").replace(".TIFF", "");
	}
	
	private void setShowDetail() {

    }
	@Override
	protected void loadData() {
		// The dialog is attached to the parent group activity, not to this embedded one.
		dialog = new ProgressDialog(getParent());
	    dialog.setMessage("Loading. Please wait...");
	    dialog.setIndeterminate(true);
	    dialog.show();
	    
		// Without a network no task starts; the dialog is dismissed and an alert is shown instead,
		// leaving the current image, counter and title as they were.
		if (Utils.isNetworkAvailable(getBaseContext())) {
			new DownloadFromWeb().execute();
		     } else {
		    	 dialog.dismiss();
		    	// Showing Alert Message
					AlertDialog alertDialog = new AlertDialog.Builder(this).create();
					alertDialog.setMessage(getString(R.string.no_network_error_message));
					// The listener is empty, so pressing the button only closes the alert.
					alertDialog.setButton(getString(R.string.alert_btn_close), new DialogInterface.OnClickListener() {
					      public void onClick(DialogInterface dialog, int which) {
					      }
					});

					// Showing Alert Message
					alertDialog.show();
				
		     }
	}	

	/**
	 * Loads the bitmap for imgUrl off the UI thread and shows it when done; it takes no parameters
	 * and returns nothing, sharing state through the outer fields.
	 */
	private class DownloadFromWeb extends AsyncTask<Object, Object, Object> {

		@Override
		protected Object doInBackground(Object... params) {
			try {
				// The cache is checked first; only on a miss is the bitmap downloaded and stored
				// under the same URL.
				thumb = myCache.get(imgUrl);
				if (thumb == null) {
					thumb = Net.downloadBitmap(imgUrl);					
					myCache.put(imgUrl, thumb);
					
				}
			} catch (Exception e) {
				// A failure is only printed; onPostExecute still runs.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			 // Dismiss the progress dialog after loading data
            if (dialog != null && dialog.isShowing()) {
            	// Runs only while the progress dialog is showing, so if the dialog was closed some
            	// other way the new image, counter and title are not applied.
            	refreshFotoNumString();
				refreshFotoTitle();
				setShowDetail();
				img.setImageBitmap(thumb);
                dialog.dismiss();
            }
		}

	}

	public void onClick(View v) {}

	@Override
	protected void refreshEvent() {}
	
	 @Override
	    public void onBackPressed() {
	       // Back is handed to the parent group's back() instead of the default handling, which
	       // would finish this activity.
	       backEvent();
	    }
	    
	 private void backEvent() {
	    	group.back();
	 }
	 
	/**
	 * Recognises horizontal flings and only shows a toast for each direction; it returns false, so
	 * the event is never reported as consumed.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
	        @Override
	        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
	            try {
	                // A fling that drifts more than 250 px vertically is ignored. Example: from
	                // (400,300) to (200,350) the vertical drift is 50, the horizontal move is 200
	                // > 120, and with |velocityX| 800 > 200 it counts as a left swipe.
	                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
	                    return false;
	                if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	                    Toast.makeText(ImageViewerFullScreenActivity.this, "Left Swipe", Toast.LENGTH_SHORT).show();
	                }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
	                    Toast.makeText(ImageViewerFullScreenActivity.this, "Right Swipe", Toast.LENGTH_SHORT).show();
	                }
	            } catch (Exception e) {
	            }
	            return false;
	        }
	    }

	    /**
	     * Distances are in pixels and the velocity threshold in pixels per second.
	     */
	    private static final int SWIPE_MIN_DISTANCE = 120;
	    private static final int SWIPE_MAX_OFF_PATH = 250;
	    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
}
