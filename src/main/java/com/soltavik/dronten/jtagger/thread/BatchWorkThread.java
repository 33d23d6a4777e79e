package com.soltavik.dronten.jtagger.thread;

import com.soltavik.dronten.jtagger.JTagger;
import com.soltavik.dronten.jtagger.audio.AudioTrack;
import com.soltavik.dronten.jtagger.model.TrackModel;
import com.soltavik.dronten.jtagger.renamer.BaseRenamer;
import com.soltavik.dronten.jtagger.renamer.FileRenamer;
import com.soltavik.dronten.jtagger.util.Log;
import com.soltavik.dronten.jtagger.util.Progress;

/**
 * Applies a renamer to the selected tracks: a FileRenamer renames the files on disk, the other
 * renamers write the tags. A track that fails is logged and the run goes on.
 */
public class BatchWorkThread extends BaseThread {
	private Log aLog;
	private Progress aProgress;
	private BaseRenamer aRenamer;

	public BatchWorkThread(Log aLog, Progress aProgress, BaseRenamer aRenamer) {
		this.aLog = aLog;
		this.aProgress = aProgress;
		this.aRenamer = aRenamer;
	}

	@Override
	public void run() {
		TrackModel tModel = JTagger.get().getMainWindow().getTrackPane().getTrackTable().getTrackModel();
		int tCount = 0;
		for (AudioTrack lTrack : tModel.getAudioTracks()) {
			if (lTrack.isSelected())
				tCount++;
		}
		aProgress.start(tCount);
		for (AudioTrack lTrack : tModel.getAudioTracks()) {
			if (isCancelled())
				break;
			if (!lTrack.isSelected())
				continue;
			try {
				if (aRenamer instanceof FileRenamer) {
					// Rename a clone, then the file to the clone's name
					AudioTrack tClone = (AudioTrack) lTrack.clone();
					aRenamer.rename(tClone);
					aLog.addTime(2, String.format("Renaming %s to %s", lTrack.aFileName, tClone.aFileName));
					lTrack.rename(tClone.aFileName);
				} else {
					aRenamer.rename(lTrack);
					aLog.addTime(2, String.format("Changing tags for %s", lTrack.aFileName));
					lTrack.write(AudioTrack.getWriteTrackType(lTrack.aFullFileName));
				}
			} catch (Exception e) {
				aLog.addTime(1, e.getMessage());
				JTagger.get().setMessage(e.getMessage(), true);
			}
			aProgress.advance();
		}
		tModel.clearTest();
	}
}
