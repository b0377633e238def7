/*
 * Tests DetailImageActivity opened from rows of house type 101's detail page. openFrom waits for
 * the detail, clicks a row, follows the started gallery and waits until its index text is set.
 */
package com.qualalin;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.qualalin.activity.DetailActivity;
import com.qualalin.activity.DetailImageActivity;

import org.junit.Test;

/** The gallery of a project or of one house type. */
public class GalleryTest extends AppTestCase {

	private DetailImageActivity openFrom(int row) {
		DetailActivity detail = launch(DetailActivity.class, DetailTest.intent("101"));
		waitUntil(() -> text(detail, R.id.detail_price).length() > 0);
		detail.findViewById(row).performClick();
		DetailImageActivity gallery = follow(DetailImageActivity.class);
		waitUntil(() -> text(gallery, R.id.detail_image_index).length() > 0);
		return gallery;
	}

	@Test
	public void imageAreaShowsAllProjectImagesWithIndexAndCaption() {
		DetailImageActivity gallery = openFrom(R.id.detail_image_layout);
		// The image area opens all seven project images; paging to item 1 updates both the index
		// and the caption.
		assertEquals("1/7", text(gallery, R.id.detail_image_index));
		assertEquals("云庭公馆效果图", text(gallery, R.id.detail_image_description));
		((ViewPager) gallery.findViewById(R.id.detail_image_pager)).setCurrentItem(1);
		assertEquals("2/7", text(gallery, R.id.detail_image_index));
		assertEquals("云庭公馆实景图", text(gallery, R.id.detail_image_description));
	}

	@Test
	public void consultRowShowsTheHouseTypesImages() {
		DetailImageActivity gallery = openFrom(R.id.detail_consult_layout);
		// The consult row passes a house type id of its own, so the gallery shows that type's two
		// images.
		assertEquals("9101", gallery.getIntent().getStringExtra("house_type_id"));
		assertEquals("1/2", text(gallery, R.id.detail_image_index));
		assertEquals("三室两厅户型图", text(gallery, R.id.detail_image_description));
	}
}
