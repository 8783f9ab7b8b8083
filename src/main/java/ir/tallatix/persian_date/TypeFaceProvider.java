package ir.tallatix.persian_date;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Hands out the Typeface of a font in the app's assets, made once per file name and kept.
 */
public class TypeFaceProvider {
	private static final HashMap<String, Typeface> typeFaces = new HashMap<String, Typeface>();

	public static synchronized Typeface getTypeFace(Context c, String name) {
		Typeface typeface = typeFaces.get(name);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(c.getAssets(), name);
			typeFaces.put(name, typeface);
		}
		return typeface;
	}
}
