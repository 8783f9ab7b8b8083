package ir.tallatix.persian_date;

/**
 * Turns Arabic-script letters into their contextual presentation forms, for displays that can't
 * join them. The text stays in logical order; anything that isn't such a letter is left as it is.
 */
public class PersianReshaper {
	// The Arabic letters in code point order; their presentation forms follow one another from
	// U+FE80 in the same order: isolated and final for each, then initial and medial for the
	// letters that join on both sides.
	private static final String ARABIC = "ءآأؤإئابةتثجحخدذرزسشصضطظعغفقكلمنهوىي";
	private static final String PERSIAN = "پچژکگی";
	private static final String PERSIAN_ISOLATED = "\uFB56\uFB7A\uFB8A\uFB8E\uFB92\uFBFC";
	// Letters that join only the letter before them.
	private static final String RIGHT_JOINING = "آأؤإاةدذرزژوى";
	// The alefs that join a lam before them into one ligature, and the isolated form of each.
	private static final String LAM_ALEF = "آأإا";
	private static final String LAM_ALEF_ISOLATED = "\uFEF5\uFEF7\uFEF9\uFEFB";
	private static final char LAM = 'ل';

	public static String reshape(String text) {
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			int isolated = isolatedForm(c);
			if (isolated == 0) {
				out.append(c);
				continue;
			}
			boolean joinsPrevious = forms(c) > 1 && i > 0 && forms(text.charAt(i - 1)) == 4;
			int ligature = i + 1 < text.length() ? LAM_ALEF.indexOf(text.charAt(i + 1)) : -1;
			if (c == LAM && ligature >= 0) {
				out.append((char) (LAM_ALEF_ISOLATED.charAt(ligature) + (joinsPrevious ? 1 : 0)));
				i++;
				continue;
			}
			boolean joinsNext = forms(c) == 4 && i + 1 < text.length() && forms(text.charAt(i + 1)) > 1;
			// The forms run isolated, final, initial, medial.
			out.append((char) (isolated + (joinsPrevious ? 1 : 0) + (joinsNext ? 2 : 0)));
		}
		return out.toString();
	}

	/**
	 * How many presentation forms the letter has: 1 for hamza, which joins nothing, 2 for a letter
	 * that joins only the one before it, 4 for one that joins both; 0 for anything else.
	 */
	private static int forms(char c) {
		if (c == 'ء') {
			return 1;
		}
		if (ARABIC.indexOf(c) < 0 && PERSIAN.indexOf(c) < 0) {
			return 0;
		}
		return RIGHT_JOINING.indexOf(c) >= 0 ? 2 : 4;
	}

	private static int isolatedForm(char c) {
		int persian = PERSIAN.indexOf(c);
		if (persian >= 0) {
			return PERSIAN_ISOLATED.charAt(persian);
		}
		int arabic = ARABIC.indexOf(c);
		if (arabic < 0) {
			return 0;
		}
		int form = 0xFE80;
		for (int i = 0; i < arabic; i++) {
			form += forms(ARABIC.charAt(i));
		}
		return form;
	}
}
