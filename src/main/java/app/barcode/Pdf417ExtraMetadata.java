/*
 * Mutable holder for per-file and per-segment metadata, filled in through setters; among its
 * values, only lastSegment can be read back, through isLastSegment.
 */
package app.barcode;

public final class Pdf417ExtraMetadata {

    private String sender;

    public boolean isLastSegment() {
        return lastSegment;
    }

    private String addressee;
    private String fileName;

    private boolean lastSegment;
    /**
     * segmentCount, checksum, timestamp and fileSize start at -1, while segmentIndex starts at 0,
     * so an index of 0 looks the same as one that was never set.
     */
    private int segmentCount = -1;

    private String fileId;
    private int[] optionalData;
    private int checksum=-1;

    private long timestamp = -1;
    private long fileSize = -1;
    private int segmentIndex;

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLastSegment(boolean lastSegment) {
        this.lastSegment = lastSegment;
    }

    @Deprecated
    public void setOptionalData(int[] optionalData) {
        // Stores the caller's array reference without copying it, so later changes to that array
        // show through here.
        this.optionalData = optionalData;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
