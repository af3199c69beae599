/*
 * Keeps a stack of content views for one tab. onCreate pushes the subclass's root view, and
 * replaceView pushes and shows a new view. back, and the system back key through onBackPressed,
 * pop to the previous view until only the root is left.
 */
package it.galnetia.android.bazinga.activities;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * Base of the tab contents. The group shows the root screen from prepareDecorView; its children
 * open deeper screens in the same tab with replaceView and go back one screen with back(). Back
 * at the root leaves the tab host, as Android's back would.
 */
public abstract class MyTabActivityGroup extends ActivityGroup {

	/**
	 * The views shown in this tab, the root first and the current one last.
	 */
	private ArrayList<View> history = new ArrayList<View>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		replaceView(prepareDecorView());
	}

	protected abstract View prepareDecorView();

	public void replaceView(View view) {
		// Pushing the same view twice adds two entries, so the first back then stays on that same
		// view.
		history.add(view);
		setContentView(view);
	}

	public void back() {
		// Example: [root, detail] pops to root, while [root] alone falls through to the default
		// back handling.
		if (history.size() > 1) {
			history.remove(history.size() - 1);
			setContentView(history.get(history.size() - 1));
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		back();
	}
}
