/*
 * Carries one load's media data, passing all seven constructor values unchanged to MediaLoadData
 * and adding no state of its own.
 */
package mediasource;

import app.format.Format;
import app.source.MediaLoadData;

public final class LoadData extends MediaLoadData {

    public LoadData(int dataType, int trackType, Format trackFormat, int selectionReason, Object selectionData,
                    long startTime, long endTime) {
        super(dataType, trackType, trackFormat, selectionReason, selectionData, startTime, endTime);
    }
}
