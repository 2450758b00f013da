// Stand-in for android.support.v4.app.FragmentTabHost (later support-v4; r7 on Maven Central lacks it):
// MainActivity only declares a field of this type.
package android.support.v4.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TabHost;

/**
 * Unlike the support library class, there is no setup, addTab or one-argument constructor.
 */
public class FragmentTabHost extends TabHost {

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
