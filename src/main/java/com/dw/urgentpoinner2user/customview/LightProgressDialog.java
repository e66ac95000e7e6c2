/*
 * Builds a themed progress dialog from the progress_dialog layout and returns it without showing
 * it, so the caller calls show() and dismiss().
 */
package com.dw.urgentpoinner2user.customview;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.dw.urgentpoinner2user.R;

public class LightProgressDialog {

	public static Dialog create(Context context, boolean isCancle) {

		View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);

		Dialog progressDialog = new AlertDialog.Builder(context,R.style.alertDialogTheme).setView(view).setCancelable(false).create();
		
		// The back key cannot cancel the dialog. Passing true lets an outside touch cancel it, and
		// Dialog turns cancelable back on when this is set to true.
		progressDialog.setCanceledOnTouchOutside(isCancle);
		
		return progressDialog;

	}
	
	public static Dialog create(Context context) {
		
		View view = LayoutInflater.from(context).inflate(R.layout.progress_dialog, null);

		Dialog progressDialog = new AlertDialog.Builder(context,R.style.alertDialogTheme).setView(view).setCancelable(false).create();
		
		progressDialog.setCanceledOnTouchOutside(false);
		
		return progressDialog;

	}
}
