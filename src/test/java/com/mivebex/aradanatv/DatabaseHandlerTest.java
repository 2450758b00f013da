/*
 * Checks DatabaseHandler against a real SQLite database under Robolectric: rows keep insertion
 * order, tables stay apart, and delete and clearall touch only their own table.
 */
package com.mivebex.aradanatv;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	@Test
	public void tablesKeepRowsInOrderAndDeleteByTime() {
		DatabaseHandler dh = new DatabaseHandler(RuntimeEnvironment.getApplication());
		dh.addfav(12, "Choir", "07:30 PM", "c.png", "images-sub1");
		dh.addfav(3, "Opening", "12:15 PM", "o.png", "images-sub1");
		dh.addfav(7, "Night", "07:30 PM", "n.png", "images-sub1");
		dh.addfav(1, "Studio", "x", "s.png", "images-sub2");
		// Column 1 returns the ids as strings.
		assertEquals(asList("12", "3", "7"), dh.getData(1, "images-sub1"));
		assertEquals(asList("Choir", "Opening", "Night"), dh.getData(2, "images-sub1"));
		assertEquals(asList("c.png", "o.png", "n.png"), dh.getData(4, "images-sub1"));
		// Matches value2, the third column, so rows 12 and 7 with "07:30 PM" go and only "Opening"
		// is left.
		dh.delete("07:30 PM", "images-sub1");
		assertEquals(asList("Opening"), dh.getData(2, "images-sub1"));
		assertEquals(asList("12:15 PM"), dh.getData(3, "images-sub1"));
		// An unused table name reads as empty, since open creates the table first.
		assertEquals(Collections.emptyList(), dh.getData(1, "Tv_schedule45"));
		dh.clearall("images-sub1");
		assertEquals(Collections.emptyList(), dh.getData(2, "images-sub1"));
		assertEquals(asList("Studio"), dh.getData(2, "images-sub2"));
	}
}
