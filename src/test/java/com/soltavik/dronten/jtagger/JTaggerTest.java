/*
 * Starts the program and checks that its window has a left panel, four tabs titled in order, and a
 * status bar that is attached to a parent.
 */
package com.soltavik.dronten.jtagger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.soltavik.dronten.jtagger.gui.MainWindow;

import java.util.concurrent.Callable;

import org.junit.Test;

public class JTaggerTest {

	@Test
	public void startShowsTreeTabsAndStatusBar() throws Exception {
		final JTagger tFrame = TestSupport.start();
		// The content pane is read on the event thread. The checks after it run on the test
		// thread.
		MainWindow tWindow = TestSupport.onEdt(new Callable<MainWindow>() {
			public MainWindow call() {
				return (MainWindow) tFrame.getContentPane();
			}
		});
		assertNotNull(tWindow.getLeftPanel());
		assertEquals(4, tWindow.getCenterPanel().getTabCount());
		assertEquals("Audio Files", tWindow.getCenterPanel().getTitleAt(0));
		assertEquals("Rename Files", tWindow.getCenterPanel().getTitleAt(1));
		assertEquals("Rename Album Tags", tWindow.getCenterPanel().getTitleAt(2));
		assertEquals("Rename Title Tags", tWindow.getCenterPanel().getTitleAt(3));
		assertNotNull(tWindow.getStatusBar().getParent());
	}
}
