/*
 * A Robolectric shadow of Activity whose showDialog calls the Bundle-taking dialog callbacks and
 * keeps one dialog per id across shows.
 */
package com.pp.contra;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * showDialog as Android does it: onCreateDialog(int, Bundle) once per id, onPrepareDialog(int,
 * Dialog, Bundle) at every show. Robolectric's own calls the forms without the Bundle.
 */
@Implements(Activity.class)
public class ShadowDialogActivity extends ShadowActivity {

	@RealObject
	private Activity activity;
	/**
	 * Cached per id, so later shows reuse the same dialog and its listeners.
	 */
	private final Map<Integer, Dialog> dialogs = new HashMap<Integer, Dialog>();

	@Implementation
	@Override
	protected boolean showDialog(int id, Bundle args) {
		Dialog dialog = dialogs.get(id);
		if (dialog == null) {
			// Reflection reaches the protected callbacks using the Bundle parameter types.
			dialog = ReflectionHelpers.callInstanceMethod(activity, "onCreateDialog",
					ClassParameter.from(int.class, id), ClassParameter.from(Bundle.class, args));
			if (dialog == null) {
				// A null dialog is not cached, so the next show tries onCreateDialog again.
				return false;
			}
			dialogs.put(id, dialog);
		}
		// Runs before every show, so a reused dialog can update its content.
		ReflectionHelpers.callInstanceMethod(activity, "onPrepareDialog",
				ClassParameter.from(int.class, id), ClassParameter.from(Dialog.class, dialog),
				ClassParameter.from(Bundle.class, args));
		dialog.show();
		return true;
	}
}
