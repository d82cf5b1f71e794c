/*
 * Callbacks for page load and unload, and for pager scroll, offset and selection events.
 */
package app.pager;

public interface PageChangeListener {
	void onPageLoaded();

	void onPageUnloaded();

	void onPageScrollStateChanged(int state);

	void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	void onPageSelected(int position);
}
