// Stand-in for Minecraft (client.font.TextRenderer): every character is 6 px wide, lines are 9 px high.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
	public static final int CHAR_WIDTH = 6;
	public final int field_2000 = 9;

	public int method_1727(String s) {
		return s == null ? 0 : s.codePointCount(0, s.length()) * CHAR_WIDTH;
	}

	public int method_27525(class_5348 text) { return method_1727(text.getString()); }

	public int method_30880(class_5481 text) { return method_1727(text.string()); }

	/** The longest start of s that fits in width. */
	public String method_27523(String s, int width) {
		int n = Math.max(0, width / CHAR_WIDTH);
		return s.codePointCount(0, s.length()) <= n ? s : s.substring(0, s.offsetByCodePoints(0, n));
	}

	/** Word-wraps the text to lines no wider than width (a word longer than a line is split). */
	public List<class_5481> method_1728(class_5348 text, int width) {
		int max = Math.max(1, width / CHAR_WIDTH);
		List<class_5481> lines = new ArrayList<>();
		for (String paragraph : text.getString().split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" ", -1)) {
				while (word.codePointCount(0, word.length()) > max) {
					if (!line.isEmpty()) { add(lines, line); line.setLength(0); }
					int cut = word.offsetByCodePoints(0, max);
					add(lines, new StringBuilder(word.substring(0, cut)));
					word = word.substring(cut);
				}
				int len = line.codePointCount(0, line.length());
				if (len > 0 && len + 1 + word.codePointCount(0, word.length()) > max) {
					add(lines, line);
					line.setLength(0);
				} else if (len > 0) line.append(' ');
				line.append(word);
			}
			add(lines, line);
		}
		return lines;
	}

	private static void add(List<class_5481> lines, CharSequence line) {
		String s = line.toString();
		lines.add(() -> s);
	}
}
