package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the obfuscated support-library text view that Meta_App_Font extends: a plain
 * framework TextView with the same three constructors.
 */
public class ac extends TextView {

	public ac(Context context) {
		super(context);
	}

	public ac(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ac(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
