/*
 * Two stateless static UI helpers: a short toast, and a soft-keyboard toggle that uses the
 * context's input method service.
 */
package com.easy.pedia;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class SketchwareUtil {

	public static void showMessage(Context _context, String _s) {
		// Shows for the short duration; an empty string shows an empty toast.
		Toast.makeText(_context, _s, Toast.LENGTH_SHORT).show();
	}

	public static void hideKeyboard(Context _context) {
		InputMethodManager _imm = (InputMethodManager) _context.getSystemService(Context.INPUT_METHOD_SERVICE);
		_imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
	}
}
