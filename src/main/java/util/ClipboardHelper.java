/*
 * Wraps the system clipboard service: from looks it up on the context and hands it to a
 * TextShareBuilder, whose methods read the first clip item or replace the whole clip.
 */
package util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads and writes the system clipboard.
 */
public final class ClipboardHelper {

	/** A clipboard helper for the given context. */
	public static TextShareBuilder from(Context context) {
		return new TextShareBuilder((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE));
	}

	/** Copies text, or text with its HTML form, and reads the clipboard's text. */
	public static final class TextShareBuilder {
		private final ClipboardManager clipboard;

		TextShareBuilder(ClipboardManager clipboard) {
			this.clipboard = clipboard;
		}

		/** The text of the clipboard's first item, or null when the clipboard is empty. */
		public CharSequence getText() {
			ClipData clip = clipboard.getPrimaryClip();
			if (clip == null || clip.getItemCount() == 0)
				return null;
			// The result is null as well when the first item holds no text, such as only a URI.
			return clip.getItemAt(0).getText();
		}

		public void copyText(String text) {
			// Each copy replaces the whole clip; "text" is the clip's label, not its content.
			clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
		}

		public void copyHtml(String label, String text, String html) {
			clipboard.setPrimaryClip(ClipData.newHtmlText(label, text, html));
		}
	}
}
