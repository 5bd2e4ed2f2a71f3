package com.vellalia;

import android.support.v4.app.DialogFragment;

/**
 * The app's dialogs: the support library's DialogFragment.
 */
public class VADialogFragment extends DialogFragment {
}
