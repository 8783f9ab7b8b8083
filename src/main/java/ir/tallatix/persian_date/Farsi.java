package ir.tallatix.persian_date;

/**
 * Puts Persian text in the shape and order that a display with no joining and no right-to-left
 * support shows correctly. Util.needPersianSettings sets the flag for the running Android version.
 */
public class Farsi {
	public static boolean isFarsiConversionNeeded = true;

	/**
	 * Shapes the text, then reverses each line, turning runs of digits and Latin letters back so
	 * they still read left to right. Returns the text as it is while no conversion is needed.
	 */
	public static String Convert(String text) {
		if (!isFarsiConversionNeeded) {
			return text;
		}
		String[] lines = PersianReshaper.reshape(text).split("\n", -1);
		StringBuilder out = new StringBuilder();
		for (int l = 0; l < lines.length; l++) {
			StringBuilder line = new StringBuilder(lines[l]).reverse();
			for (int start = 0; start < line.length(); start++) {
				int end = start;
				while (end < line.length() && isLeftToRight(line.charAt(end))) {
					end++;
				}
				if (end > start) {
					line.replace(start, end, new StringBuilder(line.substring(start, end)).reverse().toString());
					start = end;
				}
			}
			out.append(l > 0 ? "\n" : "").append(line);
		}
		return out.toString();
	}

	private static boolean isLeftToRight(char c) {
		return Character.isDigit(c) || (c < 128 && Character.isLetter(c));
	}
}
