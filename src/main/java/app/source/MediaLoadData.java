package app.source;

import app.format.Format;

/**
 * What a media load carries: its data and track type, format and times, as Media3's MediaLoadData.
 */
public class MediaLoadData {

    public final int dataType;
    public final int trackType;
    public final Format trackFormat;
    public final int selectionReason;
    public final Object selectionData;
    public final long startTime;
    public final long endTime;

    public MediaLoadData(int dataType, int trackType, Format trackFormat, int selectionReason, Object selectionData,
                         long startTime, long endTime) {
        this.dataType = dataType;
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.selectionReason = selectionReason;
        this.selectionData = selectionData;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
