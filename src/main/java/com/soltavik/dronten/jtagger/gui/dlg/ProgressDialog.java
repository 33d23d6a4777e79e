package com.soltavik.dronten.jtagger.gui.dlg;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.thread.BaseThread;
import com.soltavik.dronten.jtagger.util.Progress;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Shows how far a batch thread is, with a button that cancels it. The dialog closes when the
 * thread ends.
 */
public class ProgressDialog extends JDialog implements ActionListener {
	private static final long serialVersionUID = 1L;

	private JProgressBar aProgressBar = new JProgressBar(0, 100);
	private JButton aCancelButton;
	private Timer aTimer = new Timer(100, this);
	private BaseThread aThread = null;

	public ProgressDialog(Frame aOwner, String aTitle, String aCancelText, boolean aModal) {
		super(aOwner, aTitle, aModal);
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		aCancelButton = new JButton(aCancelText);
		aCancelButton.addActionListener(this);
		aProgressBar.setStringPainted(true);
		JPanel tPanel = new JPanel(new BorderLayout(5, 5));
		tPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		tPanel.add(aProgressBar, BorderLayout.CENTER);
		tPanel.add(aCancelButton, BorderLayout.SOUTH);
		setContentPane(tPanel);
		setSize(300, 110);
	}

	public void centerOnApplication() {
		setLocationRelativeTo(JTagger.get());
	}

	/**
	 * Starts the thread and shows the dialog until the thread ends.
	 */
	public void show(BaseThread aThread) {
		this.aThread = aThread;
		aThread.start();
		aTimer.start();
		setVisible(true);
	}

	/** The cancel button, or the timer that follows the thread */
	public void actionPerformed(ActionEvent aEvent) {
		if (aEvent.getSource() == aCancelButton) {
			aThread.cancel();
		} else {
			aProgressBar.setValue(Progress.get().getPercent());
			if (!aThread.isAlive()) {
				aTimer.stop();
				dispose();
			}
		}
	}
}
