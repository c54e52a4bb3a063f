/*
 * Runnable that saves one key's rollout data through the manager's helper. It writes the manager's
 * reference value if one is set, then the attributes map if it is non-empty, and finally the state
 * list encoded into the key's rollouts-state file. An empty state list ends the run before the
 * file is touched, so an existing state file stays as it is.
 */
package app.event;

import app.installation.IoUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;

public final class StateWriter implements Runnable {
    public final String key;
    public final Map attributes;
    public final List states;
    public final RolloutManager manager;

    public StateWriter(RolloutManager rolloutManager, String key, Map map, List list) {
        this.manager = rolloutManager;
        this.key = key;
        this.attributes = map;
        this.states = list;
    }

    @Override
    public final void run() {
        RolloutManager rolloutManager = this.manager;
        if (rolloutManager.reference.getReference() != null) {
            rolloutManager.helper.setReference(this.key, rolloutManager.reference.getReference());
        }
        if (!this.attributes.isEmpty()) {
            rolloutManager.helper.writeAttributes(this.key, this.attributes, false);
        }
        if (this.states.isEmpty()) {
            return;
        }
        File stateFile = rolloutManager.helper.storage.fileFor(this.key, "rollouts-state");
        List list = this.states;
        if (list.isEmpty()) {
            if (stateFile.exists() && stateFile.delete()) {
                stateFile.getAbsolutePath();
            }
        } else {
            BufferedWriter stateWriter = null;
            try {
                // Encoding happens inside the try block, so an encoding failure also leads to the
                // file being deleted.
                String str = RolloutHelper.encodeStates(list);
                stateWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(stateFile), RolloutHelper.ENCODING));
                stateWriter.write(str);
                stateWriter.flush();
            } catch (Exception e) {
                // a state file that could not be written completely is removed
                RolloutHelper.deleteFile(stateFile);
            } finally {
                // This runs on both success and failure, and the writer is still null here if
                // opening the stream threw.
                IoUtils.closeQuietly(stateWriter);
            }
        }
    }
}
