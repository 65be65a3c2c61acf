/*
 * Describes one reference row, made either by forApp for an app target or through setters for a
 * URL. getTarget and isApp choose between the two by whether the app field is set, and the static
 * helpers turn a typed target into a URL.
 */
package model;

import java.util.Objects;

/**
 * One entry of the references drawer: an online reference (a URL, where "@@" stands for the word)
 * or an app reference (a package name, or "package/class", that is sent the word). A reference
 * with neither is a header row.
 */
public class Reference {

	private String title;
	private String url;
	private String app;

	/**
	 * An app reference opening the given package name or "package/class" component.
	 */
	public static Reference forApp(String title, String target) {
		Reference ref = new Reference();
		ref.title = title;
		// The URL stays null, so isApp is true and getTarget returns this package or component.
		ref.app = target;
		return ref;
	}

	/**
	 * The URL of the page an online reference's target opens.
	 */
	public static String toUrl(String target) {
		return normalizeUrl(target);
	}

	/**
	 * The URL without surrounding blanks, with "https://" put in front when it names no scheme.
	 */
	public static String normalizeUrl(String url) {
		url = url.trim();
		return url.contains("://") ? url : "https://" + url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * What the reference opens: the package or component of an app reference, else the URL.
	 */
	public String getTarget() {
		return isApp() ? app : url;
	}

	public boolean isApp() {
		return app != null;
	}

	/**
	 * References are equal when title, URL and app target are.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Reference))
			return false;
		Reference other = (Reference) o;
		return Objects.equals(title, other.title) && Objects.equals(url, other.url) && Objects.equals(app, other.app);
	}

	@Override
	public int hashCode() {
		return Objects.hash(title, url, app);
	}
}
