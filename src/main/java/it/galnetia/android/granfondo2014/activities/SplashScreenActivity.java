/*
 * Shows the splash layout and waits on a background thread. It then opens MainApplicationActivity
 * and finishes itself, so back navigation does not return to the splash.
 */
package it.galnetia.android.granfondo2014.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import it.galnetia.android.granfondo2014.R;

public class SplashScreenActivity extends Activity {

	private Thread welcomeThread;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.splash);

		welcomeThread = new Thread() {

			int wait = 0;

			@Override
			public void run() {
				try {
					super.run();
					/*
					 * Thread will sleep for about 1.2 seconds
					 */
					while (wait < 1200) {
						sleep(100);
						// Twelve sleeps of 100 ms each; wait counts the elapsed milliseconds.
						wait += 100;
					}
				} catch (Exception e) {
					System.out.println("EXc=" + e);
				} finally {

					/*
					 * Opens the main activity and closes the splash screen
					 */
					Intent i = new Intent(SplashScreenActivity.this, MainApplicationActivity.class);
					startActivity(i);
					finish();
				}
			}
		};
		welcomeThread.start();			
    }
}
