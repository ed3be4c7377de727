package com.pelnevo.com.ttpc.pulltozoomview;

import android.content.res.TypedArray;
import android.view.View;

/**
 * Contract for a layout that zooms a header while its root view T is pulled. Implementations also
 * read their own XML attributes through handleStyledAttributes.
 */
public interface IPullToZoom<T extends View> {
	/**
	 * Get the Root View in PullToZoomView(Authorize by the View)
	 * 
	 * @return The View which you has call setContentView.
	 */
	public T getPullRootView();

	/**
	 * Get the user set zoom view.
	 * 
	 * @return the zoom view
	 */
	public View getZoomView();

	public View getHeaderView();

	/**
	 * Whether PullToZoom enable.
	 * 
	 * @return true if PullToZoom enable, otherwise false.
	 */
	public boolean isPullToZoomEnabled();

	/**
	 * Whether the UI is in pull-to-zoom state.
	 * 
	 * @return true if the UI is in pull-to-zoom state, otherwise false.
	 */
	public boolean isZooming();

	/**
	 * Whether the zoom view is Parallax.
	 * 
	 * @return true if it is Parallax, otherwise false.
	 */
	public boolean isParallax();

	/**
	 * When this returns true, PullToZoomBase ignores every touch, so no pull or zoom can start.
	 */
	public boolean isHideHeader();

	/**
	 * Implements it to get attribute define in xml.
	 * 
	 * @param attrArray
	 */
	public void handleStyledAttributes(TypedArray attrArray);

}
