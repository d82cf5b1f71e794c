/*
 * Turns raw pen packets into Dot objects for a DotSink. A 254 packet of type 1 sets the base
 * position and the section, owner, book and page ids, a 254 packet of type 2 completes the
 * pen-down with force, angle and time, and 252 packets carry samples relative to that base, so
 * packets must arrive in order. parsePacket forwards every valid sample, while splitFiltration
 * buffers the first dots of a stroke and runs correctTriple, correctQuad and a sliding window that
 * can drop, hold or reposition outlying points. Both pack a 21-byte record into outBuf for
 * decodeDot, which unpacks, remaps and offsets it before dispatchDot types and delivers it.
 */
package app.pen;

import android.util.Log;

import com.tqltech.tqlpencomm.bean.Dot;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.bluetooth.PenCommAgent;
import app.listener.DotSink;
import usb.HexUtils;
import usb.Logger;

/**
 * All decoding and filtering state lives in instance fields, so one instance follows one pen
 * stream. Both public entry methods are synchronized on the instance, and the private helpers are
 * reached only through them, so every field here is read and written under that lock.
 */
public class PenDataParser
{
    /**
     * Per instance, so each parser keeps its own pen-down state in dispatchDot and decodeDot.
     */
    private boolean penDown;
    /**
     * Last stroke phase text written by splitFiltration: "Pen Down" at a type-2 header, the
     * current sample's label when it is sent, or "Pen Move" for a held sample sent late. The 0xA0
     * sample branch reads it to ignore samples with force once a pen-up has gone out. It starts as
     * null.
     */
    private String penState;
    /**
     * Bit fields from a 254 type-1 header with status 0xA0; the x and y halves are combined into
     * sectionId and ownerId, and the position codes into bookId and pageId. Example: ySectionId 1
     * and xSectionId 0 give sectionId 2.
     */
    private int xSectionId;
    private int xOwnerId;
    private int xPosCode;
    private int yPosCode;
    private int ySectionId;
    /**
     * Base position at the first 0xA0 sample after a header; the pen-down step of splitFiltration
     * compares the current base with it (within 127 units on each axis) before closing a stroke
     * whose pen-up never went out.
     */
    private int startRawX;
    private int yOwnerId;
    private int startRawY;
    private int xPosCodeHi;
    private int yPosCodeHi;
    /**
     * sectionId (0..3), ownerId (0..255), bookId (at most 1023) and pageId (0..255) ride in bytes
     * 1 to 4 of every record in outBuf, with sectionId*1024 + bookId split into a high and a low
     * byte; they keep their values until the next position header.
     */
    private int sectionId;
    private int ownerId;
    private int bookId;
    private int pageId;
    /**
     * Number of valid entries in histX/histY, from 1 to 4. The move filter appends at index
     * sampleCount-1, and every path through it cuts the count back to 2 or 3 (or leaves it at 3),
     * so the next append stays inside the four slots.
     */
    private int sampleCount;
    /**
     * savedX through savedTime, with savedCounter, hold one sample the three-point check chose to
     * hold back. They are sent as a move only when a later sample sets smoothPending; otherwise
     * the next hold simply overwrites them.
     */
    private int savedX;
    private int savedY;
    /**
     * Receiver of finished dots. dispatchDot calls it without a null check, so setDotSink must run
     * before the first dot is dispatched.
     */
    private DotSink dotSink;
    private int savedFx;
    private int savedFy;
    private int savedForce;
    private int savedAngle;
    private byte savedCounter;
    private long savedTime;
    private int penColor;
    /**
     * Integer part and hundredths of the angle-based offset in baseDoubleX/baseDoubleY, recomputed
     * by decodeDot for each dot and subtracted from its coordinates.
     */
    private int baseX;
    private int baseFx;
    private int baseY;
    /**
     * Angle between segments 0-1 and 1-2 of the buffered dots, as GeometryUtils reports it;
     * correctTriple and correctQuad compute it and reuse it in their later tests.
     */
    private int currentAngle;
    private int baseFy;
    /**
     * Base coordinates from the latest 254 type-1 header. Every 252 delta is added to or
     * subtracted from these, not from the previous sample, so a lost header shifts all following
     * samples of the stroke.
     */
    private int rawX;
    private int rawY;
    /**
     * strokeFx/strokeFy are fractions of strokeX/strokeY in 1/128 units (0..127). For y, the
     * position header supplies the top two bits and the type-2 header adds the low five.
     */
    private int strokeFx;
    private int lastCounter;
    private int strokeFy;
    private int lastCounterB;
    /**
     * prevX/curX and prevY/curY are the last two accepted positions as floats (integer plus
     * fraction/128). splitFiltration may rewind them to window entries, and they feed the 2*cur -
     * prev extrapolation used for synthesized pen-ups.
     */
    private float prevX;
    /**
     * Offset from GeometryUtils.circleX/circleY for the angle in force when the stroke began or
     * when the angle last settled; decodeDot keeps it between dots.
     */
    private double baseDoubleX;
    private float curX;
    private double baseDoubleY;
    /**
     * End-of-stroke position: set from the pen-up sample, and replaced by window entries when
     * correctQuad runs at a pen-up.
     */
    private float predX;
    private float prevY;
    private int prevCounter;
    private float curY;
    /**
     * Counter of the previous move sample, used to derive counterDelta for the next one.
     */
    private int lastCounterSeen;
    private float predY;
    /**
     * Divisor applied to the newest step length in the move filter and in correctTriple.
     */
    private int counterDelta;
    /**
     * Current sample's integer coordinates, as decoded from the packet or as replaced by an
     * extrapolated or snapped point; the end of both entry methods packs these into outBuf.
     */
    private int strokeX;
    /**
     * Last synthesized position as a float, before it is split into strokeX/strokeY plus a 1/128
     * fraction.
     */
    private float extrapolatedX;
    private int strokeY;
    private float extrapolatedY;
    /**
     * Last coordinates of a 0x60 or 0xA0 sample with force; an 0xA0 sample whose delta makes
     * strokeX or strokeY negative is replaced by these.
     */
    private int backupX;
    private int backupY;
    private int backupFx;
    private int backupFy;
    /**
     * Parses the fixed reference date that turns the wall clock into realtime timestamps; without
     * an explicit zone the parse uses the default time zone.
     */
    private SimpleDateFormat dateFormat;
    /**
     * lastAngleA is the angle at which the current offset was taken; lastAngleB follows the angle
     * while it changes by less than 10 per dot. decodeDot retakes the offset when the angle is
     * more than 45 from A but less than 5 from B.
     */
    private int lastAngleA;
    private int lastAngleB;
    /**
     * Set once a zero-force sample has been taken as a pen-up and cleared by the next type-2
     * header; together with upCount it decides whether a repeated zero-force sample is ignored,
     * counted or sent.
     */
    private boolean pendingUp;
    private int upCount;
    /**
     * Record handed to decodeDot. Bytes 0..20 hold counter, section/book high byte, owner,
     * section/book low byte, page, x low/high, x fraction, y low/high, y fraction, force low/high,
     * seconds in four bytes, milliseconds low/high and angle low/high. It is reused for every
     * record, so the pen-down step can re-send the previous one.
     */
    private byte[] outBuf;
    /**
     * Sliding window of up to four float positions for the move filter; index 0 is the oldest and
     * sampleCount-1 the newest.
     */
    private float[] histX;
    private float[] histY;
    /**
     * Index 0 holds the angle at histX[1] and index 1 the angle at histX[2], both as GeometryUtils
     * reports them between adjacent segments.
     */
    private int[] angleHist;
    /**
     * Set when a held sample is accepted; the emission block then sends the saved sample as a move
     * before the current one and clears the flag.
     */
    private boolean smoothPending;
    /**
     * Angle at or above which the move filter treats a point as a sharp turn; each move resets it
     * to 30, 45 or 60 depending on step length.
     */
    private int minAngleThreshold;
    /**
     * minDistance (6) is a step ratio and distanceLimit (10) a step length; a step at least 6
     * times the previous one and at least 10 long counts as a jump in the filters.
     */
    private int minDistance;
    private int distanceLimit;
    /**
     * Samples since the pen-down in this stroke; the first three moves are buffered in strokeDots
     * instead of being sent at once.
     */
    private int pointCount;
    /**
     * Float positions of the buffered dots, filled by correctTriple and correctQuad from
     * strokeDots.
     */
    private float[] dotX;
    private float[] dotY;
    /**
     * True once a pen-up has been processed for the current stroke; a pen-down that finds it false
     * re-sends the last record with zero force to close the old stroke.
     */
    private boolean hasEmitted;
    /**
     * True between a pen-down and the next pen-up in splitFiltration; the 0xA0 sample branch
     * validates samples only while it is set.
     */
    private boolean strokeStarted;
    /**
     * Set by the four-point check when it drops a sample after a large jump, and cleared again at
     * the next pen-up or four-point pass.
     */
    private int resetFlag;
    /**
     * Page and book of the open stroke in dispatchDot; moves whose page or book differ from these
     * are dropped.
     */
    private int prevPageId;
    private int prevBookId;
    /**
     * Buffer for the first dots of a stroke, the pen-down plus up to three more, with fractions
     * kept in 1/128 units. skipFlags marks slots the flush loop leaves out and dotIndex counts
     * filled slots; slots 0..3 are the ones written.
     */
    private Dot[] strokeDots;
    private boolean[] skipFlags;
    private int dotIndex;
    /**
     * 0 while the first dots are being buffered and nothing is sent, 1 when the buffer is ready to
     * flush, 2 after the flush, when samples go out one at a time.
     */
    private int parseState;
    /**
     * True when the buffered dots end with the pen-up, which lets the correction helpers also set
     * predX/predY and move the end point.
     */
    private boolean hasFullSample;
    /**
     * Angle (65) at or above which a pen-up point that jumped away is put back on the last
     * accepted position.
     */
    private int angleLimit;
    /**
     * Factor (8) by which the middle segment of four buffered dots must exceed the outer ones
     * before correctQuad defers its decision.
     */
    private double ratioLimit;
    private float downX;
    private float downY;
    /**
     * Set by correctQuad when the middle segment of four dots is a large jump; the next move or
     * pen-up resolves it by skipping either the first or the last pair.
     */
    private boolean needsRefine;
    /**
     * Cleared by each 0xA0 position header in splitFiltration, so the first sample after it
     * records startRawX/startRawY.
     */
    private boolean inStroke;
    /**
     * Selects the coordinate remapping in decodeDot: 0 and 2 fold book and page into x and y, 2
     * then cuts the result into new cells; any other value leaves coordinates as decoded.
     */
    private int codeMode;
    /**
     * Timestamp of the current sample in milliseconds, set by each type-2 header and moved by the
     * offset byte of each 252 sample.
     */
    private long timeMillis;
    private long lastTimeA;
    /**
     * Timestamp of the latest offline sample; an offline header that is not later than it is
     * placed 8 ms after it.
     */
    private long lastPacketTime;
    /**
     * Chosen per packet from the status nibble: false for 0x40, 0x60 and 0x70, true for 0x80, 0xA0
     * and 0xB0; it is passed on to decodeDot with each record.
     */
    private boolean isOid4;
    boolean reverseFlag;
    /**
     * Milliseconds added to every offline header time; 0 after construction.
     */
    private long firstTimeOffset;
    /**
     * Previous dot in dispatchDot; step lengths for moves and for the pen-up are measured from it.
     */
    private Dot lastDot;
    /**
     * strokeLength is 1 plus the larger axis distance of the last move step; lastStrokeLength is
     * the same for the pen-up step and is compared with it to catch a pen-up that jumps away.
     */
    private double strokeLength;
    private double lastStrokeLength;
    private PenCommAgent settings;
    
    /**
     * Sets the filter limits and clears stroke state. The five strokeDots are created once and
     * reused for every stroke, so their fields carry over until a new stroke overwrites them.
     */
    public PenDataParser(final PenCommAgent settings) {
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.lastAngleA = 0;
        this.lastAngleB = 0;
        this.pendingUp = false;
        this.upCount = 0;
        this.outBuf = new byte[62];
        this.histX = new float[4];
        this.histY = new float[4];
        this.angleHist = new int[2];
        this.smoothPending = false;
        this.minAngleThreshold = 30;
        this.minDistance = 6;
        this.distanceLimit = 10;
        this.pointCount = 0;
        this.dotX = new float[5];
        this.dotY = new float[5];
        this.hasEmitted = false;
        this.strokeStarted = false;
        this.resetFlag = 0;
        this.prevPageId = -1;
        this.prevBookId = -1;
        this.strokeDots = new Dot[5];
        this.skipFlags = new boolean[5];
        this.dotIndex = 0;
        this.parseState = 0;
        this.hasFullSample = false;
        this.angleLimit = 65;
        this.ratioLimit = 8.0;
        this.downX = 0.0f;
        this.downY = 0.0f;
        this.needsRefine = false;
        this.inStroke = false;
        this.codeMode = 1;
        this.timeMillis = 0L;
        this.lastTimeA = 0L;
        this.lastPacketTime = 0L;
        this.isOid4 = false;
        this.reverseFlag = false;
        this.firstTimeOffset = 0L;
        this.lastDot = null;
        this.strokeLength = 1.0;
        this.lastStrokeLength = 1.0;
        this.settings = settings;
        for (int i = 0; i < 5; ++i) {
            this.strokeDots[i] = new Dot();
        }
    }
    
    public void setDotSink(final DotSink sink) {
        this.dotSink = sink;
    }
    
    /**
     * Decodes one packet without stroke filtering: each validated sample updates the float track
     * and is packed straight into outBuf for decodeDot. Position headers (254 type 1 with status
     * 0x60 or 0xA0) only set state and produce no dot, and an unknown first byte or header type
     * produces nothing. lpData must hold at least ten bytes for the header and sample layouts.
     */
    public synchronized void parsePacket(final byte[] lpData, final boolean realtime) {
        Logger.debug("PenData", "split: " + HexUtils.toHexString(lpData));
        // The first byte selects the format: 252 is a sample relative to the base position, 254 a
        // header whose byte 1 low nibble is 1 for position or 2 for pen-down details.
        final int buPageId = lpData[0] & 0xFF;
        String strTmp = "";
        boolean bValidate = false;
        short sForce = 0;
        short sAngle = 0;
        byte byCounter = 0;
        switch (buPageId) {
            case 252: {
                // The offset byte is cast back to a signed byte, so it moves timeMillis by
                // -128..127 ms.
                final byte btOffset = (byte)(lpData[1] & 0xFF);
                this.timeMillis += btOffset;
                // Offline samples record their time so that a later offline header can be kept
                // after it.
                if (!realtime) {
                    this.lastPacketTime = this.timeMillis;
                }
                // The high nibble of byte 2 picks the sample layout.
                final byte btPenStatus = lpData[2];
                if ((btPenStatus & 0xF0) == 0x60) {
                    this.isOid4 = false;
                    // Bit 0x4 is the sign of the x delta and the magnitude has 8 bits, two from
                    // the status byte and six from byte 3. Example: rawX 1000, status 0x65 and
                    // byte 3 0x28 give 1000 + 64 + 10 = 1074.
                    if ((btPenStatus & 0x4) == 0x4) {
                        this.strokeX = this.rawX + ((btPenStatus & 0x3) << 6) + ((lpData[3] & 0xFC) >> 2);
                    }
                    else if ((btPenStatus & 0x4) == 0x0) {
                        this.strokeX = this.rawX - (((btPenStatus & 0x3) << 6) + ((lpData[3] & 0xFC) >> 2));
                    }
                    // Each fraction takes 7 bits (0..127) across two bytes and counts in 1/128
                    // units.
                    this.strokeFx = ((lpData[3] & 0x3) << 5) + ((lpData[4] & 0xF8) >> 3);
                    if ((lpData[4] & 0x4) == 0x4) {
                        this.strokeY = this.rawY + ((lpData[4] & 0x3) << 6) + ((lpData[5] & 0xFC) >> 2);
                    }
                    else if ((lpData[4] & 0x4) == 0x0) {
                        this.strokeY = this.rawY - (((lpData[4] & 0x3) << 6) + ((lpData[5] & 0xFC) >> 2));
                    }
                    this.strokeFy = ((lpData[5] & 0x3) << 5) + ((lpData[6] & 0xF8) >> 3);
                    // Angle takes 9 bits (0..511) and force 10 bits (0..1023); the counter is byte
                    // 9 as it stands.
                    sAngle = (short)(((lpData[6] & 0x7) << 6) + ((lpData[7] & 0xFC) >> 2));
                    sForce = (short)(((lpData[7] & 0x3) << 8) + (lpData[8] & 0xFF));
                    byCounter = lpData[9];
                    // Only the first zero-force sample after a header becomes a pen-up; later ones
                    // leave the label empty, yet bValidate is still set, so they are packed and
                    // sent with force 0 without touching the float track.
                    if (sForce == 0) {
                        if (!this.pendingUp) {
                            this.pendingUp = true;
                            strTmp = "Pen Up";
                        }
                    }
                    else {
                        strTmp = "Pen Move";
                    }
                    bValidate = true;
                }
                else if ((btPenStatus & 0xF0) == 0x70) {
                    this.isOid4 = false;
                    byCounter = lpData[9];
                    sAngle = (short)(((lpData[6] & 0x7) << 6) + ((lpData[7] & 0xFC) >> 2));
                    sForce = (short)(((lpData[7] & 0x3) << 8) + (lpData[8] & 0xFF));
                    bValidate = true;
                }
                else if ((btPenStatus & 0xF0) == 0x40) {
                    this.isOid4 = false;
                    bValidate = true;
                }
                else if ((btPenStatus & 0xF0) == 0x80) {
                    this.isOid4 = true;
                    bValidate = true;
                }
                else if ((btPenStatus & 0xF0) == 0xA0) {
                    this.isOid4 = true;
                    if ((btPenStatus & 0x8) == 0x8) {
                        this.reverseFlag = true;
                    }
                    else {
                        this.reverseFlag = false;
                    }
                    if ((btPenStatus & 0x4) == 0x4) {
                        this.strokeX = this.rawX + ((btPenStatus & 0x3) << 6) + ((lpData[3] & 0xFC) >> 2);
                    }
                    else if ((btPenStatus & 0x4) == 0x0) {
                        this.strokeX = this.rawX - (((btPenStatus & 0x3) << 6) + ((lpData[3] & 0xFC) >> 2));
                    }
                    this.strokeFx = ((lpData[3] & 0x3) << 5) + ((lpData[4] & 0xF8) >> 3);
                    if ((lpData[4] & 0x4) == 0x4) {
                        this.strokeY = this.rawY + ((lpData[4] & 0x3) << 6) + ((lpData[5] & 0xFC) >> 2);
                    }
                    else if ((lpData[4] & 0x4) == 0x0) {
                        this.strokeY = this.rawY - (((lpData[4] & 0x3) << 6) + ((lpData[5] & 0xFC) >> 2));
                    }
                    this.strokeFy = ((lpData[5] & 0x3) << 5) + ((lpData[6] & 0xF8) >> 3);
                    sAngle = (short)(((lpData[6] & 0x7) << 6) + ((lpData[7] & 0xFC) >> 2));
                    sForce = (short)(((lpData[7] & 0x3) << 8) + (lpData[8] & 0xFF));
                    byCounter = lpData[9];
                    Logger.debug("PenData", "-------1111 bValidate-------true=====Force=====" + sForce + ",gbPenUpGot=========" + this.pendingUp);
                    if (sForce == 0) {
                        this.pendingUp = true;
                        ++this.upCount;
                        strTmp = "Pen Up";
                    }
                    else {
                        strTmp = "Pen Move";
                    }
                    bValidate = true;
                }
                else if ((btPenStatus & 0xF0) == 0xB0) {
                    this.isOid4 = true;
                    byCounter = lpData[9];
                    sAngle = (short)(((lpData[6] & 0x7) << 6) + ((lpData[7] & 0xFC) >> 2));
                    sForce = (short)(((lpData[7] & 0x3) << 8) + (lpData[8] & 0xFF));
                    Logger.debug("PenData", "-------2222 bValidate-------" + false + "=====Force=====" + sForce + ",gbPenUpGot=========" + this.pendingUp);
                    if (sForce != 0) {
                        bValidate = false;
                    }
                    else if (this.pendingUp || this.upCount != 2) {
                        ++this.upCount;
                        bValidate = false;
                    }
                    else {
                        this.pendingUp = true;
                        strTmp = "Pen Up";
                        // Linear extrapolation one step past the last point: cur 10.5 and prev
                        // 10.0 give 11.0.
                        final float fTempX = this.curX * 2.0f - this.prevX;
                        final float fTempY = this.curY * 2.0f - this.prevY;
                        this.extrapolatedX = fTempX;
                        this.extrapolatedY = fTempY;
                        // The float is split through hundredths into integer and 1/128 fraction:
                        // 11.25 becomes 1125, so strokeX 11 and strokeFx 25*128/100 = 32, i.e.
                        // 0.25.
                        final int nTmpx = (int)(fTempX * 100.0f);
                        this.strokeX = nTmpx / 100;
                        this.strokeFx = nTmpx % 100 * 128 / 100;
                        final int nTmpy = (int)(fTempY * 100.0f);
                        this.strokeY = nTmpy / 100;
                        this.strokeFy = nTmpy % 100 * 128 / 100;
                        bValidate = true;
                    }
                }
                else {
                    // Any other status nibble still sends a record built from current state, with
                    // zero force and angle.
                    bValidate = true;
                }
                break;
            }
            case 254: {
                // Low nibble of byte 1: 1 is the position header, 2 the pen-down details; other
                // values do nothing.
                final int nTmp = lpData[1] & 0xF;
                if (nTmp == 1) {
                    this.penColor = (lpData[1] & 0xF0) >> 4;
                    Logger.debug("PenData", "lpDcata[1]=" + lpData[1] + ",color=" + this.penColor);
                    // 0x60 header: 14-bit x and y, the whole x fraction and the top two bits of
                    // the y fraction. It sets the base for later deltas and sends nothing itself.
                    if ((lpData[2] & 0xF0) == 0x60) {
                        this.isOid4 = false;
                        this.rawX = ((lpData[4] & 0x3F) << 8) + (lpData[5] & 0xFF);
                        this.strokeFx = (lpData[6] & 0xFE) >> 1;
                        this.rawY = ((lpData[8] & 0xFF) << 6) + ((lpData[9] & 0xFC) >> 2);
                        this.strokeFy = (lpData[9] & 0x3) << 5;
                        this.strokeX = this.rawX;
                        this.strokeY = this.rawY;
                        bValidate = false;
                    }
                    else if ((lpData[2] & 0xF0) == 0x40) {
                        this.isOid4 = false;
                        bValidate = true;
                    }
                    else if ((lpData[2] & 0xF0) == 0x80) {
                        this.isOid4 = true;
                        bValidate = true;
                    }
                    else if ((lpData[2] & 0xF0) == 0xA0) {
                        this.isOid4 = true;
                        if ((lpData[2] & 0x8) == 0x8) {
                            this.reverseFlag = true;
                        }
                        else {
                            this.reverseFlag = false;
                        }
                        // Section and owner ids are split across bytes: sectionId = ySectionId*2 +
                        // xSectionId (0..3), ownerId = yOwnerId*16 + xOwnerId (0..255).
                        this.xSectionId = (lpData[3] & 0x40) >> 6;
                        this.ySectionId = (lpData[6] & 0x1);
                        this.xOwnerId = (lpData[3] & 0x3C) >> 2;
                        this.yOwnerId = (lpData[7] & 0xF0) >> 4;
                        this.ownerId = this.yOwnerId * 16 + this.xOwnerId;
                        this.sectionId = this.ySectionId * 2 + this.xSectionId;
                        // The remaining bits are shared between book/page and coordinates, split
                        // by section and owner: section 1 with owner 200 or more gives a 6-bit
                        // book and 11-bit x and y, section 2 with owner 200 or more and section 3
                        // a 4-bit book and 12-bit x and y, every other case a 10-bit book and
                        // 9-bit x and y. pageId has 8 bits in each layout.
                        if (this.sectionId == 0 || this.sectionId == 1 || this.sectionId == 2) {
                            if (this.sectionId == 1 && this.ownerId >= 200) {
                                this.xPosCode = ((lpData[3] & 0x3) << 1) + ((lpData[4] & 0x80) >> 7);
                                this.xPosCodeHi = (lpData[7] & 0xE) >> 1;
                                this.yPosCode = (lpData[4] & 0x78) >> 3;
                                this.yPosCodeHi = ((lpData[7] & 0x1) << 3) + ((lpData[8] & 0xE0) >> 5);
                                this.bookId = this.xPosCodeHi * 8 + this.xPosCode;
                                this.pageId = this.yPosCodeHi * 16 + this.yPosCode;
                                this.rawX = ((lpData[4] & 0x7) << 8) + (lpData[5] & 0xFF);
                                this.rawY = ((lpData[8] & 0x1F) << 6) + ((lpData[9] & 0xFC) >> 2);
                            }
                            else if (this.sectionId == 2 && this.ownerId >= 200) {
                                this.xPosCode = lpData[3] & 0x3;
                                this.xPosCodeHi = (lpData[7] & 0xC) >> 2;
                                this.yPosCode = (lpData[4] & 0xF0) >> 4;
                                this.yPosCodeHi = ((lpData[7] & 0x3) << 2) + ((lpData[8] & 0xC0) >> 6);
                                this.bookId = this.xPosCodeHi * 4 + this.xPosCode;
                                this.pageId = this.yPosCodeHi * 16 + this.yPosCode;
                                this.rawX = ((lpData[4] & 0xF) << 8) + (lpData[5] & 0xFF);
                                this.rawY = ((lpData[8] & 0x3F) << 6) + ((lpData[9] & 0xFC) >> 2);
                            }
                            else {
                                this.xPosCode = ((lpData[3] & 0x3) << 3) + ((lpData[4] & 0xE0) >> 5);
                                this.xPosCodeHi = ((lpData[7] & 0xF) << 1) + ((lpData[8] & 0x80) >> 7);
                                this.yPosCode = (lpData[4] & 0x1E) >> 1;
                                this.yPosCodeHi = (lpData[8] & 0x78) >> 3;
                                this.bookId = this.xPosCodeHi * 32 + this.xPosCode;
                                this.pageId = this.yPosCodeHi * 16 + this.yPosCode;
                                this.rawX = ((lpData[4] & 0x1) << 8) + (lpData[5] & 0xFF);
                                this.rawY = ((lpData[8] & 0x7) << 6) + ((lpData[9] & 0xFC) >> 2);
                            }
                            Log.i("PenData", "split: gBID=" + this.bookId + ",gPID=" + this.pageId);
                        }
                        else if (this.sectionId == 3) {
                            this.xPosCode = lpData[3] & 0x3;
                            this.xPosCodeHi = (lpData[7] & 0xC) >> 2;
                            this.yPosCode = (lpData[4] & 0xF0) >> 4;
                            this.yPosCodeHi = ((lpData[7] & 0x3) << 2) + ((lpData[8] & 0xC0) >> 6);
                            this.bookId = this.xPosCodeHi * 4 + this.xPosCode;
                            this.pageId = this.yPosCodeHi * 16 + this.yPosCode;
                            this.rawX = ((lpData[4] & 0xF) << 8) + (lpData[5] & 0xFF);
                            this.rawY = ((lpData[8] & 0x3F) << 6) + ((lpData[9] & 0xFC) >> 2);
                        }
                        // Fraction and base are taken the same way for every layout; the header
                        // itself is not sent.
                        this.strokeFx = (lpData[6] & 0xFE) >> 1;
                        this.strokeFy = (lpData[9] & 0x3) << 5;
                        this.strokeX = this.rawX;
                        this.strokeY = this.rawY;
                        bValidate = false;
                    }
                    else {
                        bValidate = true;
                    }
                }
                else if (nTmp == 2) {
                    // Adds the low five bits of the y fraction to the two high bits set by the
                    // position header, so a type-2 header must follow its type-1 header.
                    this.strokeFy += (lpData[2] & 0xF8) >> 3;
                    sAngle = (short)(((lpData[2] & 0x7) << 6) + ((lpData[3] & 0xFC) >> 2));
                    sForce = (short)(((lpData[3] & 0x3) << 8) + (lpData[4] & 0xFF));
                    byCounter = lpData[5];
                    // A new pen-down clears pen-up tracking for the samples that follow.
                    this.pendingUp = false;
                    this.upCount = 0;
                    // Realtime: current wall clock minus the reference date's epoch milliseconds.
                    // Offline: four little-endian bytes of seconds, times 1000, plus
                    // firstTimeOffset. If the parse throws, timeMillis keeps the raw wall-clock
                    // value.
                    if (realtime) {
                        try {
                            this.timeMillis = System.currentTimeMillis();
                            final Date shCurDate = this.dateFormat.parse("2010-01-01 00:00:00");
                            final long lSys = shCurDate.getTime();
                            this.timeMillis -= lSys;
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    else {
                        // Example: bytes 0x10, 0x00, 0x00, 0x00 give 16 seconds, so 16000 ms
                        // before the offset is added.
                        this.timeMillis = (lpData[6] & 0xFF) + ((lpData[7] << 8) & 0xFF00) + ((lpData[8] << 16) & 0xFF0000) + ((lpData[9] << 24) & 0xFF000000);
                        this.timeMillis *= 1000L;
                        this.timeMillis += this.firstTimeOffset;
                        // Keeps offline times increasing: a header not later than the last offline
                        // sample is placed 8 ms after it.
                        if (this.timeMillis <= this.lastPacketTime) {
                            this.timeMillis = this.lastPacketTime + 8L;
                        }
                    }
                    strTmp = "Pen Down";
                    bValidate = true;
                }
                break;
            }
            default: {
                break;
            }
        }
        Logger.debug("PenData", "-------bValidate-------" + bValidate + "=====Force=====" + sForce + ",bOID4=========" + this.isOid4);
        if (bValidate) {
            switch (strTmp) {
                case "Pen Down": {
                    // The pen-down starts the track with prev equal to cur, so an extrapolation
                    // from it right away stays in place.
                    this.prevX = this.curX = this.strokeX + this.strokeFx / 128.0f;
                    this.prevY = this.curY = this.strokeY + this.strokeFy / 128.0f;
                    break;
                }
                case "Pen Move": {
                    // A move shifts the track by one: the old current becomes previous and this
                    // sample becomes current.
                    this.prevX = this.curX;
                    this.prevY = this.curY;
                    this.curX = this.strokeX + this.strokeFx / 128.0f;
                    this.curY = this.strokeY + this.strokeFy / 128.0f;
                    break;
                }
                case "Pen Up": {
                    Logger.debug("PenData", "pen up is " + this.strokeX + ", " + this.strokeFx + ", " + this.strokeY + ", " + this.strokeFy);
                    // A pen-up whose strokeX and strokeY are both zero leaves predX/predY
                    // unchanged.
                    if (this.strokeX != 0 || this.strokeY != 0) {
                        this.predX = this.strokeX + this.strokeFx / 128.0f;
                        this.predY = this.strokeY + this.strokeFy / 128.0f;
                    }
                    break;
                }
            }
            final long lMilliSecond = this.timeMillis;
            // Seconds and milliseconds are stored apart: 16250 ms becomes 16 s and 250 ms.
            final int milliSecond = (int)(lMilliSecond % 1000L);
            final long timeSecond = lMilliSecond / 1000L;
            // Example: sectionId 1 and bookId 5 give 1029, stored as high byte 4 and low byte 5;
            // decodeDot rebuilds 4*256 + 5 and splits it back with /1024 and %1024.
            final int buSectionOwner = this.sectionId * 1024 + this.bookId;
            this.outBuf[0] = byCounter;
            this.outBuf[1] = (byte)(buSectionOwner / 256);
            this.outBuf[2] = (byte)this.ownerId;
            this.outBuf[3] = (byte)(buSectionOwner % 256);
            this.outBuf[4] = (byte)this.pageId;
            // Coordinates go low byte first: strokeX 1074 becomes 50 then 4, since 4*256 + 50 =
            // 1074.
            this.outBuf[5] = (byte)(this.strokeX % 256);
            this.outBuf[6] = (byte)(this.strokeX / 256);
            this.outBuf[7] = (byte)this.strokeFx;
            this.outBuf[8] = (byte)(this.strokeY % 256);
            this.outBuf[9] = (byte)(this.strokeY / 256);
            this.outBuf[10] = (byte)this.strokeFy;
            this.outBuf[11] = (byte)(sForce % 256);
            this.outBuf[12] = (byte)(sForce / 256);
            this.outBuf[13] = (byte)(timeSecond % 256L);
            this.outBuf[14] = (byte)(timeSecond / 256L % 256L);
            this.outBuf[15] = (byte)(timeSecond / 256L / 256L % 256L);
            this.outBuf[16] = (byte)(timeSecond / 256L / 256L / 256L);
            this.outBuf[17] = (byte)(milliSecond % 256);
            this.outBuf[18] = (byte)(milliSecond / 256);
            this.outBuf[19] = (byte)(sAngle % 256);
            this.outBuf[20] = (byte)(sAngle / 256);
            Logger.debug("PenData", "pen up is " + this.strokeX + ", " + this.strokeFx + ", " + this.strokeY + ", " + this.strokeFy);
            this.decodeDot(this.outBuf, realtime, this.isOid4);
        }
    }
    
    /**
     * Decodes the same packet formats as parsePacket but filters each stroke before sending. The
     * first dots are buffered in strokeDots and checked by correctQuad after three moves, or by
     * correctTriple/correctQuad at an early pen-up; later moves pass through the histX/histY
     * window, which can drop, hold or replace a point that jumps or turns sharply. Output per call
     * may be flushed buffered dots, then a held sample, then the current sample, each packed into
     * outBuf and passed to decodeDot in that order.
     */
    public synchronized void splitFiltration(final byte[] lpData, final Boolean realtime) {
        Logger.debug("PenData", "splitFiltration: ");
        String strTmp = "";
        final Dot stroke = new Dot();
        final int buPageId = lpData[0] & 0xFF;
        boolean bValidate = false;
        short sForce = 0;
        short sAngle = 0;
        byte byCounter = 0;
        switch (buPageId) {
            case 252: {
                // Same signed offset handling and offline time bookkeeping as in parsePacket.
                final byte btOffset = (byte)(lpData[1] & 0xFF);
                this.timeMillis += (long)btOffset;
                if (!realtime) {
                    this.lastPacketTime = this.timeMillis;
                }
                final byte btPenStatus = lpData[2];
                if ((btPenStatus & 0xF0) == 0x60) {
                    this.isOid4 = false;
                    if ((btPenStatus & 0x4) == 0x4) {
                        this.strokeX = this.rawX + ((btPenStatus & 0x3) << 6) + ((lpData[3] & 0xFC) >> 2);
                    }
                    else if ((btPenStatus & 0x4) == 0x0) {
                        this.strokeX = this.rawX - (((btPenStatus & 0x3) << 6) + ((lpData[3] & 0xFC) >> 2));
                    }
                    this.strokeFx = ((lpData[3] & 0x3) << 5) + ((lpData[4] & 0xF8) >> 3);
                    if ((lpData[4] & 0x4) == 0x4) {
                        this.strokeY = this.rawY + ((lpData[4] & 0x3) << 6) + ((lpData[5] & 0xFC) >> 2);
                    }
                    else if ((lpData[4] & 0x4) == 0x0) {
                        this.strokeY = this.rawY - (((lpData[4] & 0x3) << 6) + ((lpData[5] & 0xFC) >> 2));
                    }
                    this.strokeFy = ((lpData[5] & 0x3) << 5) + ((lpData[6] & 0xF8) >> 3);
                    sAngle = (short)(((lpData[6] & 0x7) << 6) + ((lpData[7] & 0xFC) >> 2));
                    sForce = (short)(((lpData[7] & 0x3) << 8) + (lpData[8] & 0xFF));
                    byCounter = lpData[9];
                    // Here only the first zero-force sample becomes a pen-up, with upCount set to
                    // 3; repeated ones are not sent at all.
                    if (sForce == 0) {
                        if (this.pendingUp) {
                            strTmp = "";
                            bValidate = false;
                        }
                        else {
                            this.pendingUp = true;
                            this.upCount = 3;
                            strTmp = "Pen Up";
                            bValidate = true;
                        }
                    }
                    else {
                        // Moves remember their coordinates so a later delta that goes negative can
                        // fall back to them.
                        this.backupX = this.strokeX;
                        this.backupY = this.strokeY;
                        this.backupFx = this.strokeFx;
                        this.backupFy = this.strokeFy;
                        strTmp = "Pen Move";
                        bValidate = true;
                    }
                }
                else if ((btPenStatus & 0xF0) == 0x70) {
                    this.isOid4 = false;
                    byCounter = lpData[9];
                    sAngle = (short)(((lpData[6] & 0x7) << 6) + ((lpData[7] & 0xFC) >> 2));
                    sForce = (short)(((lpData[7] & 0x3) << 8) + (lpData[8] & 0xFF));
                    // A force-only 0x70 sample is sent only as a synthesized pen-up at the
                    // extrapolated position 2*cur - prev; samples with force, and zero-force
                    // samples after a pen-up, are dropped.
                    if (sForce <= 0) {
                        if (sForce != 0) {
                            bValidate = true;
                        }
                        else {
                            strTmp = "Pen Up 000";
                            if (!this.pendingUp) {
                                this.pendingUp = true;
                                this.upCount = 3;
                                strTmp = "Pen Up";
                                final float fTempX = this.curX * 2.0f - this.prevX;
                                final float fTempY = this.curY * 2.0f - this.prevY;
                                this.extrapolatedX = fTempX;
                                this.extrapolatedY = fTempY;
                                final int nTmpx = (int)(fTempX * 100.0f);
                                this.strokeX = nTmpx / 100;
                                this.strokeFx = nTmpx % 100 * 128 / 100;
                                final int nTmpy = (int)(fTempY * 100.0f);
                                this.strokeY = nTmpy / 100;
                                this.strokeFy = nTmpy % 100 * 128 / 100;
                                bValidate = true;
                            }
                            else {
                                bValidate = false;
                            }
                        }
                    }
                    else {
                        bValidate = false;
                    }
                }
                else if ((btPenStatus & 0xF0) == 0x40) {
                    this.isOid4 = false;
                    bValidate = true;
                }
                else if ((btPenStatus & 0xF0) == 0x80) {
                    this.isOid4 = true;
                    bValidate = true;
                }
                else if ((btPenStatus & 0xF0) == 0xA0) {
                    // Unlike parsePacket, this branch does not read the bit 0x8 flag; the delta
                    // decoding itself is the same.
                    this.isOid4 = true;
                    if ((btPenStatus & 0x4) == 0x4) {
                        this.strokeX = this.rawX + ((btPenStatus & 0x3) << 6) + ((lpData[3] & 0xFC) >> 2);
                    }
                    else if ((btPenStatus & 0x4) == 0x0) {
                        this.strokeX = this.rawX - (((btPenStatus & 0x3) << 6) + ((lpData[3] & 0xFC) >> 2));
                    }
                    this.strokeFx = ((lpData[3] & 0x3) << 5) + ((lpData[4] & 0xF8) >> 3);
                    if ((lpData[4] & 0x4) == 0x4) {
                        this.strokeY = this.rawY + ((lpData[4] & 0x3) << 6) + ((lpData[5] & 0xFC) >> 2);
                    }
                    else if ((lpData[4] & 0x4) == 0x0) {
                        this.strokeY = this.rawY - (((lpData[4] & 0x3) << 6) + ((lpData[5] & 0xFC) >> 2));
                    }
                    this.strokeFy = ((lpData[5] & 0x3) << 5) + ((lpData[6] & 0xF8) >> 3);
                    sAngle = (short)(((lpData[6] & 0x7) << 6) + ((lpData[7] & 0xFC) >> 2));
                    sForce = (short)(((lpData[7] & 0x3) << 8) + (lpData[8] & 0xFF));
                    byCounter = lpData[9];
                    // The first sample after a position header records the base as the stroke
                    // start for the check at the next pen-down.
                    if (!this.inStroke) {
                        this.startRawX = this.rawX;
                        this.startRawY = this.rawY;
                        this.inStroke = true;
                    }
                    // Once this stroke's pen-up has been sent, later samples with force are
                    // ignored until the next type-2 header sets the phase to pen-down.
                    if (this.penState == "Pen Up" && sForce > 0) {
                        return;
                    }
                    // Samples count only while a pen-down has opened the stroke.
                    bValidate = this.strokeStarted;
                    if (sForce == 0) {
                        // A delta that makes a coordinate negative is replaced by the last
                        // coordinates seen with force.
                        if (this.strokeX < 0 || this.strokeY < 0) {
                            this.strokeX = this.backupX;
                            this.strokeY = this.backupY;
                            this.strokeFx = this.backupFx;
                            this.strokeFy = this.backupFy;
                        }
                        this.pendingUp = true;
                        ++this.upCount;
                        // Pen types other than 8 to 11 turn the zero-force sample into a pen-up,
                        // after which strokeStarted is false and later samples are not validated.
                        // For 8 to 11, the third and later zero-force samples keep an empty label:
                        // they skip the stroke logic but are still sent with force 0.
                        final int penType = PenConfig.penTypeCode;
                        if (penType != 8 && penType != 9 && penType != 10 && penType != 11) {
                            strTmp = "Pen Up";
                        }
                        else if (this.upCount == 1 || this.upCount == 2) {
                            // these pen types report the first zero-force samples as moves
                            strTmp = "Pen Move";
                            sForce = 1;
                        }
                    }
                    else {
                        if (this.strokeX < 0 || this.strokeY < 0) {
                            this.strokeX = this.backupX;
                            this.strokeY = this.backupY;
                            this.strokeFx = this.backupFx;
                            this.strokeFy = this.backupFy;
                        }
                        // Only in-range coordinates become the new fallback.
                        this.backupX = this.strokeX;
                        this.backupY = this.strokeY;
                        this.backupFx = this.strokeFx;
                        this.backupFy = this.strokeFy;
                        strTmp = "Pen Move";
                    }
                }
                else if ((btPenStatus & 0xF0) == 0xB0) {
                    // 0xB0 force-only sample: zero force becomes a pen-up at the current smoothed
                    // point curX/curY, split back into integer and 1/128 fraction; force above
                    // zero is dropped.
                    this.isOid4 = true;
                    byCounter = lpData[9];
                    sAngle = (short)(((lpData[6] & 0x7) << 6) + ((lpData[7] & 0xFC) >> 2));
                    sForce = (short)(((lpData[7] & 0x3) << 8) + (lpData[8] & 0xFF));
                    if (sForce <= 0) {
                        if (sForce == 0) {
                            this.pendingUp = true;
                            ++this.upCount;
                            strTmp = "Pen Up";
                            this.extrapolatedX = this.curX;
                            this.extrapolatedY = this.curY;
                            final int nTmpx = (int)(this.extrapolatedX * 100.0f);
                            this.strokeX = nTmpx / 100;
                            this.strokeFx = nTmpx % 100 * 128 / 100;
                            final int nTmpy = (int)(this.extrapolatedY * 100.0f);
                            this.strokeY = nTmpy / 100;
                            this.strokeFy = nTmpy % 100 * 128 / 100;
                        }
                        bValidate = true;
                    }
                    else {
                        bValidate = false;
                    }
                }
                else {
                    bValidate = true;
                }
                break;
            }
            case 254: {
                final int nTmp = lpData[1] & 0xF;
                if (nTmp == 1) {
                    this.penColor = (lpData[1] & 0xF0) >> 4;
                    // As in parsePacket, position headers update the base, ids and fractions and
                    // send nothing.
                    if ((lpData[2] & 0xF0) == 0x60) {
                        this.isOid4 = false;
                        this.rawX = ((lpData[4] & 0x3F) << 8) + (lpData[5] & 0xFF);
                        this.strokeFx = (lpData[6] & 0xFE) >> 1;
                        this.rawY = ((lpData[8] & 0xFF) << 6) + ((lpData[9] & 0xFC) >> 2);
                        this.strokeFy = (lpData[9] & 0x3) << 5;
                        this.strokeX = this.rawX;
                        this.strokeY = this.rawY;
                        bValidate = false;
                    }
                    else if ((lpData[2] & 0xF0) == 64) {
                        this.isOid4 = false;
                        bValidate = true;
                    }
                    else if ((lpData[2] & 0xF0) == 128) {
                        this.isOid4 = true;
                        bValidate = true;
                    }
                    else if ((lpData[2] & 0xF0) == 160) {
                        this.isOid4 = true;
                        this.xSectionId = (lpData[3] & 0x40) >> 6;
                        this.ySectionId = (lpData[6] & 1);
                        this.xOwnerId = (lpData[3] & 0x3C) >> 2;
                        this.yOwnerId = (lpData[7] & 0xF0) >> 4;
                        this.ownerId = this.yOwnerId * 16 + this.xOwnerId;
                        this.sectionId = this.ySectionId * 2 + this.xSectionId;
                        Logger.debug("PenData", "split: gxSID=" + this.xSectionId + ",gySID=" + this.ySectionId);
                        Logger.debug("PenData", "split: gxOID=" + this.xOwnerId + ",gyOID=" + this.yOwnerId);
                        Logger.debug("PenData", "split: gSID=" + this.sectionId + ",gOID=" + this.ownerId);
                        if (this.sectionId == 0 || this.sectionId == 1 || this.sectionId == 2) {
                            if (this.sectionId == 1 && this.ownerId >= 200) {
                                this.xPosCode = ((lpData[3] & 3) << 1) + ((lpData[4] & 0x80) >> 7);
                                this.xPosCodeHi = (lpData[7] & 0xE) >> 1;
                                this.yPosCode = (lpData[4] & 0x78) >> 3;
                                this.yPosCodeHi = ((lpData[7] & 0x1) << 3) + ((lpData[8] & 0xE0) >> 5);
                                this.bookId = this.xPosCodeHi * 8 + this.xPosCode;
                                this.pageId = this.yPosCodeHi * 16 + this.yPosCode;
                                this.rawX = ((lpData[4] & 0x7) << 8) + (lpData[5] & 0xFF);
                                this.rawY = ((lpData[8] & 0x1F) << 6) + ((lpData[9] & 0xFC) >> 2);
                            }
                            else if (this.sectionId == 2 && this.ownerId >= 200) {
                                this.xPosCode = lpData[3] & 0x3;
                                this.xPosCodeHi = (lpData[7] & 0xC) >> 2;
                                this.yPosCode = (lpData[4] & 0xF0) >> 4;
                                this.yPosCodeHi = ((lpData[7] & 0x3) << 2) + ((lpData[8] & 0xC0) >> 6);
                                this.bookId = this.xPosCodeHi * 4 + this.xPosCode;
                                this.pageId = this.yPosCodeHi * 16 + this.yPosCode;
                                this.rawX = ((lpData[4] & 0xF) << 8) + (lpData[5] & 0xFF);
                                this.rawY = ((lpData[8] & 0x3F) << 6) + ((lpData[9] & 0xFC) >> 2);
                            }
                            else {
                                this.xPosCode = ((lpData[3] & 0x3) << 3) + ((lpData[4] & 0xE0) >> 5);
                                this.xPosCodeHi = ((lpData[7] & 0xF) << 1) + ((lpData[8] & 0x80) >> 7);
                                this.yPosCode = (lpData[4] & 0x1E) >> 1;
                                this.yPosCodeHi = (lpData[8] & 0x78) >> 3;
                                this.bookId = this.xPosCodeHi * 32 + this.xPosCode;
                                this.pageId = this.yPosCodeHi * 16 + this.yPosCode;
                                this.rawX = ((lpData[4] & 0x1) << 8) + (lpData[5] & 0xFF);
                                this.rawY = ((lpData[8] & 0x7) << 6) + ((lpData[9] & 0xFC) >> 2);
                            }
                        }
                        else if (this.sectionId == 3) {
                            this.xPosCode = lpData[3] & 0x3;
                            this.xPosCodeHi = (lpData[7] & 0xC) >> 2;
                            this.yPosCode = (lpData[4] & 0xF0) >> 4;
                            this.yPosCodeHi = ((lpData[7] & 0x3) << 2) + ((lpData[8] & 0xC0) >> 6);
                            this.bookId = this.xPosCodeHi * 4 + this.xPosCode;
                            this.pageId = this.yPosCodeHi * 16 + this.yPosCode;
                            this.rawX = ((lpData[4] & 0xF) << 8) + (lpData[5] & 0xFF);
                            this.rawY = ((lpData[8] & 0x3F) << 6) + ((lpData[9] & 0xFC) >> 2);
                        }
                        this.strokeFx = (lpData[6] & 0xFE) >> 1;
                        this.strokeFy = (lpData[9] & 0x3) << 5;
                        this.strokeX = this.rawX;
                        this.strokeY = this.rawY;
                        // Clearing inStroke makes the next 0xA0 sample record the new base as the
                        // stroke start.
                        this.inStroke = false;
                        bValidate = false;
                    }
                    else {
                        bValidate = true;
                    }
                }
                else if (nTmp == 2) {
                    this.strokeFy += (lpData[2] & 0xF8) >> 3;
                    sAngle = (short)(((lpData[2] & 0x7) << 6) + ((lpData[3] & 0xFC) >> 2));
                    sForce = (short)(((lpData[3] & 0x3) << 8) + (lpData[4] & 0xFF));
                    byCounter = lpData[5];
                    // Marks the stroke as down so the 0xA0 branch accepts samples with force
                    // again.
                    this.penState = "Pen Down";
                    this.pendingUp = false;
                    this.upCount = 0;
                    if (realtime) {
                        try {
                            this.timeMillis = System.currentTimeMillis();
                            final Date shCurDate = this.dateFormat.parse("2010-01-01 00:00:00");
                            final long lSys = shCurDate.getTime();
                            this.timeMillis -= lSys;
                        }
                        catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                    }
                    else {
                        this.timeMillis = (lpData[6] & 0xFF) + ((lpData[7] << 8) & 0xFF00) + ((lpData[8] << 16) & 0xFF0000) + ((lpData[9] << 24) & 0xFF000000);
                        this.timeMillis *= 1000L;
                        this.timeMillis += this.firstTimeOffset;
                        Logger.debug("PenData", "111RTC time=" + this.timeMillis + ",firstTRCdiffTime=" + this.firstTimeOffset);
                        // Unlike parsePacket, only a header less than 1000 ms behind the last
                        // offline sample is pushed to 8 ms after it; larger jumps back in time are
                        // kept as they are.
                        if (this.timeMillis <= this.lastPacketTime && this.lastPacketTime - this.timeMillis < 1000L) {
                            this.timeMillis = this.lastPacketTime + 8L;
                        }
                    }
                    strTmp = "Pen Down";
                    bValidate = true;
                }
                break;
            }
            default: {
                break;
            }
        }
        Logger.debug("PenData", "-------bValidate-------" + bValidate + "=====Force=====" + sForce + ",bOID4=========" + this.isOid4);
        if (bValidate) {
            // The counter is read unsigned, 0..255.
            final int nCounter = byCounter & 0xFF;
            stroke.Counter = nCounter;
            stroke.SectionID = this.sectionId;
            stroke.OwnerID = this.ownerId;
            stroke.BookID = this.bookId;
            stroke.PageID = this.pageId;
            stroke.x = this.strokeX;
            stroke.fx = this.strokeFx * 100 / 128;
            stroke.y = this.strokeY;
            stroke.fy = this.strokeFy * 100 / 128;
            stroke.force = sForce;
            stroke.angle = sAngle;
            Log.i("PenData", "笔的状态==" + strTmp);
            switch (strTmp) {
                case "Pen Down": {
                    // A pen-down resets the per-stroke counters and the counter tracking for
                    // counterDelta.
                    this.pointCount = 0;
                    this.prevCounter = -1;
                    this.lastCounterSeen = nCounter;
                    this.lastCounter = nCounter;
                    // close the previous stroke if its pen-up never got emitted
                    if (this.strokeStarted && !this.hasEmitted && Math.abs(this.rawX - this.startRawX) < 127 && Math.abs(this.rawY - this.startRawY) < 127) {
                        this.outBuf[11] = 0;
                        this.outBuf[12] = 0;
                        // The re-sent record is the last one packed into outBuf with its force
                        // zeroed, and gets the next counter, wrapping to 0 above 246: 246 becomes
                        // 0 rather than 247, matching the %247 counter arithmetic elsewhere.
                        if ((++this.outBuf[0] & 0xFF) > 246) {
                            this.outBuf[0] = 0;
                        }
                        this.decodeDot(this.outBuf, realtime, this.isOid4);
                    }
                    // The new stroke starts in buffering mode with no dot skipped; strokeDots[0]
                    // takes the pen-down with its fraction still in 1/128 units.
                    this.dotIndex = 0;
                    this.parseState = 0;
                    this.hasFullSample = false;
                    for (int i = 0; i < 5; ++i) {
                        this.skipFlags[i] = false;
                    }
                    final Dot first = this.strokeDots[0];
                    first.Counter = nCounter;
                    first.x = this.strokeX;
                    first.fx = this.strokeFx;
                    first.y = this.strokeY;
                    first.fy = this.strokeFy;
                    first.force = sForce;
                    first.angle = sAngle;
                    first.timelong = this.timeMillis;
                    ++this.dotIndex;
                    this.strokeStarted = true;
                    this.hasEmitted = false;
                    // All float trackers start at the pen-down point, and the history window holds
                    // just this point.
                    final float dx2 = this.strokeX + this.strokeFx / 128.0f;
                    final float dy2 = this.strokeY + this.strokeFy / 128.0f;
                    this.curX = dx2;
                    this.curY = dy2;
                    this.prevX = dx2;
                    this.prevY = dy2;
                    this.downX = dx2;
                    this.downY = dy2;
                    this.sampleCount = 1;
                    this.smoothPending = false;
                    this.histX[0] = dx2;
                    this.histY[0] = dy2;
                    this.penState = "Pen Down";
                    this.needsRefine = false;
                    break;
                }
                case "Pen Move": {
                    // The old current point becomes previous and this sample becomes current;
                    // moveStroke is the step between them.
                    final float lastX = this.curX;
                    this.prevX = lastX;
                    final float lastY = this.curY;
                    this.prevY = lastY;
                    this.curX = this.strokeX + this.strokeFx / 128.0f;
                    this.curY = this.strokeY + this.strokeFy / 128.0f;
                    final float dxMove = this.curX - lastX;
                    final float dyMove = this.curY - lastY;
                    double moveStroke = Math.sqrt(dxMove * dxMove + dyMove * dyMove);
                    ++this.pointCount;
                    this.lastCounter = nCounter;
                    final int oldCounterSeen = this.lastCounterSeen;
                    this.prevCounter = oldCounterSeen;
                    this.lastCounterSeen = nCounter;
                    if (nCounter > oldCounterSeen) {
                        this.counterDelta = nCounter - oldCounterSeen;
                    }
                    else {
                        this.counterDelta = nCounter + 247 - oldCounterSeen;
                    }
                    this.counterDelta = 1;
                    // A zero step is raised to 1e-6, the same floor used for every distance in
                    // this file.
                    if (moveStroke == 0.0) {
                        moveStroke = 1.0E-6;
                    }
                    // Longer steps allow sharper turns: a step of 2.0 sets the threshold to 45,
                    // one of 4.0 to 60.
                    if (moveStroke > 3.2) {
                        this.minAngleThreshold = 60;
                    }
                    else if (moveStroke > 1.6) {
                        this.minAngleThreshold = 45;
                    }
                    else {
                        this.minAngleThreshold = 30;
                    }
                    // Resolves a deferred decision from correctQuad: if this step is longer than
                    // the distance from the current point to histX[1], buffered dots 2 and 3 are
                    // skipped and the track rewinds to histX[0..1]; otherwise dots 0 and 1 are
                    // skipped and the window shifts down by two. Either way sampleCount becomes 3
                    // before the append below.
                    if (this.needsRefine) {
                        this.needsRefine = false;
                        final float dxPointDown = this.curX - this.histX[1];
                        final float dyPointDown = this.curY - this.histY[1];
                        if (moveStroke > Math.sqrt(dxPointDown * dxPointDown + dyPointDown * dyPointDown)) {
                            this.skipFlags[2] = true;
                            this.skipFlags[3] = true;
                            this.sampleCount = 3;
                            this.prevX = this.histX[0];
                            this.prevY = this.histY[0];
                            this.curX = this.histX[1];
                            this.curY = this.histY[1];
                        }
                        else {
                            this.skipFlags[0] = true;
                            this.skipFlags[1] = true;
                            this.histX[0] = this.histX[2];
                            this.histY[0] = this.histY[2];
                            this.histX[1] = this.histX[3];
                            this.histY[1] = this.histY[3];
                            this.sampleCount = 3;
                            this.prevX = this.histX[0];
                            this.prevY = this.histY[0];
                            this.curX = this.histX[1];
                            this.curY = this.histY[1];
                        }
                    }
                    // Append the current point to the window.
                    ++this.sampleCount;
                    this.histX[this.sampleCount - 1] = this.curX;
                    this.histY[this.sampleCount - 1] = this.curY;
                    // While fewer than four dots are buffered, the sample is stored and nothing is
                    // sent. The third move fills slot 3; correctQuad then checks the four dots,
                    // and parseState 1 makes the block at the end flush them.
                    if (this.pointCount <= 3) {
                        final Dot dot = this.strokeDots[this.pointCount];
                        dot.Counter = nCounter;
                        dot.x = this.strokeX;
                        dot.fx = this.strokeFx;
                        dot.y = this.strokeY;
                        dot.fy = this.strokeFy;
                        dot.force = sForce;
                        dot.angle = sAngle;
                        dot.timelong = this.timeMillis;
                        if (++this.dotIndex != 4) {
                            return;
                        }
                        // These four dots end with a move, not a pen-up, so correctQuad leaves the
                        // end point alone.
                        this.hasFullSample = false;
                        this.parseState = 1;
                        this.correctQuad();
                        // Slot 3 is this same sample, which the final packing sends anyway, so the
                        // flush leaves it out.
                        this.skipFlags[3] = true;
                        // If correctQuad deferred its decision, nothing is sent until the next
                        // sample resolves it.
                        if (this.needsRefine) {
                            return;
                        }
                    }
                    // Window measures: the angle at histX[1], the previous step length strokeLast,
                    // the newest step length divided by counterDelta, and their ratio
                    // ratioPredict.
                    this.angleHist[0] = GeometryUtils.angleDifference(GeometryUtils.angleBetween(this.histX[0], this.histY[0], this.histX[1], this.histY[1]), GeometryUtils.angleBetween(this.histX[1], this.histY[1], this.histX[2], this.histY[2]));
                    double strokeLast = Math.sqrt((this.histX[1] - this.histX[0]) * (this.histX[1] - this.histX[0]) + (this.histY[1] - this.histY[0]) * (this.histY[1] - this.histY[0]));
                    if (strokeLast == 0.0) {
                        strokeLast = 1.0E-6;
                    }
                    final int delta = this.counterDelta;
                    double strokeCurToPredict = Math.sqrt((this.histX[2] - this.histX[1]) * (this.histX[2] - this.histX[1]) + (this.histY[2] - this.histY[1]) * (this.histY[2] - this.histY[1])) / delta;
                    if (strokeCurToPredict == 0.0) {
                        strokeCurToPredict = 1.0E-6;
                    }
                    final double ratioPredict = strokeCurToPredict / strokeLast;
                    final int count = this.sampleCount;
                    // Accept without further checks when the window has at most two points or the
                    // stroke is young; for a full window, a step of at most 0.4, or up to 1.4 with
                    // a ratio of at most 1.4, also passes. A window of four always goes to the
                    // four-point checks. Example: steps 1.0 then 1.1 give ratio 1.1 and pass.
                    if ((count <= 2 || this.pointCount < 3 || !(moveStroke > 1.4))
                            && (count <= 2 || this.pointCount < 3 || !(ratioPredict > 1.4) || !(moveStroke > 0.4)) && count != 4) {
                        // Accepting with three points drops the oldest one so the window holds the
                        // last two.
                        if (count == 3) {
                            this.histX[0] = this.histX[1];
                            this.histY[0] = this.histY[1];
                            this.histX[1] = this.histX[2];
                            this.histY[1] = this.histY[2];
                            this.sampleCount = 2;
                        }
                    }
                    else if (count == 3) {
                        // Example: a previous step of 0.1 and a new step of 7 give ratio 70, so
                        // with an angle of 20 or more the sample is withheld.
                        if (ratioPredict > 60.0 && strokeLast > 1.0E-6 && this.angleHist[0] >= 20 || ratioPredict > 2000000.0 && strokeLast >= 1.0E-6) {
                            this.prevX = this.histX[0];
                            this.prevY = this.histY[0];
                            this.curX = this.histX[1];
                            this.curY = this.histY[1];
                            this.histX[0] = this.curX;
                            this.histY[0] = this.curY;
                            this.histX[1] = this.histX[2];
                            this.histY[1] = this.histY[2];
                            this.sampleCount = 2;
                            return;
                        }
                        if (ratioPredict > 15.0 && strokeLast > 0.1 && this.angleHist[0] >= 150 || ratioPredict > 30.0 && strokeLast > 0.05 && this.angleHist[0] >= 150) {
                            this.prevX = this.histX[0];
                            this.prevY = this.histY[0];
                            this.curX = this.histX[1];
                            this.curY = this.histY[1];
                            this.histX[0] = this.curX;
                            this.histY[0] = this.curY;
                            this.histX[1] = this.histX[2];
                            this.histY[1] = this.histY[2];
                            this.sampleCount = 2;
                            return;
                        }
                        if (ratioPredict > 20.0 && strokeLast > 0.1 || ratioPredict > 40.0 && strokeLast > 0.05) {
                            this.prevX = this.histX[0];
                            this.prevY = this.histY[0];
                            this.curX = this.histX[1];
                            this.curY = this.histY[1];
                            this.histX[0] = this.curX;
                            this.histY[0] = this.curY;
                            this.histX[1] = this.histX[2];
                            this.histY[1] = this.histY[2];
                            this.sampleCount = 2;
                            return;
                        }
                        // Sharp turn: a step that is both a 6-fold jump and at least 10 long, or
                        // has zero length, is discarded and the window cut back to two points.
                        // Otherwise the sample is held in the saved fields and sampleCount stays
                        // 3, so the next sample lands in histX[3] and is judged by the four-point
                        // checks.
                        if (this.angleHist[0] >= this.minAngleThreshold) {
                            if (!(ratioPredict * delta < this.minDistance) && !(strokeCurToPredict < this.distanceLimit) || strokeCurToPredict == 1.0E-6) {
                                this.sampleCount = 2;
                                return;
                            }
                            this.savedCounter = byCounter;
                            this.savedX = this.strokeX;
                            this.savedFx = this.strokeFx;
                            this.savedY = this.strokeY;
                            this.savedFy = this.strokeFy;
                            this.savedForce = sForce;
                            this.savedAngle = sAngle;
                            this.savedTime = this.timeMillis;
                            return;
                        }
                        // Nearly straight: a jump at least 6-fold and 10 long is replaced by the
                        // extrapolation 2*histX[1] - histX[0], kept at histX[1] if that goes
                        // negative. Example: histX[0] 10, histX[1] 11 and a new 30 give 12, and
                        // the window becomes 11, 12. The raw sample is not sent.
                        final int minDist = this.minDistance;
                        if (!(ratioPredict < minDist) && !(strokeCurToPredict < this.distanceLimit)) {
                            this.sampleCount = 2;
                            this.histX[2] = this.histX[1] * 2.0f - this.histX[0];
                            this.histY[2] = 2.0f * this.histY[1] - this.histY[0];
                            if (this.histX[2] < 0.0f || this.histY[2] < 0.0f) {
                                this.histX[2] = this.histX[1];
                                this.histY[2] = this.histY[1];
                            }
                            this.histX[0] = this.histX[1];
                            this.histY[0] = this.histY[1];
                            this.histX[1] = this.histX[2];
                            this.histY[1] = this.histY[2];
                            this.curX = this.histX[1];
                            this.curY = this.histY[1];
                            return;
                        }
                        // Same replacement when the ratio exceeds 12, twice minDistance, after a
                        // previous step over 0.3.
                        if (ratioPredict > minDist * 2 && strokeLast > 0.3) {
                            this.sampleCount = 2;
                            this.histX[2] = this.histX[1] * 2.0f - this.histX[0];
                            this.histY[2] = 2.0f * this.histY[1] - this.histY[0];
                            if (this.histX[2] < 0.0f || this.histY[2] < 0.0f) {
                                this.histX[2] = this.histX[1];
                                this.histY[2] = this.histY[1];
                            }
                            this.histX[0] = this.histX[1];
                            this.histY[0] = this.histY[1];
                            this.histX[1] = this.histX[2];
                            this.histY[1] = this.histY[2];
                            this.curX = this.histX[1];
                            this.curY = this.histY[1];
                            return;
                        }
                        // A ratio between 3 and 6 after a step over 0.5, or any ratio above 6,
                        // holds the sample for the four-point checks as in the sharp-turn case.
                        if (ratioPredict <= minDist && ratioPredict >= 3.0 && strokeLast > 0.5 || ratioPredict > minDist) {
                            this.savedCounter = byCounter;
                            this.savedX = this.strokeX;
                            this.savedFx = this.strokeFx;
                            this.savedY = this.strokeY;
                            this.savedFy = this.strokeFy;
                            this.savedForce = sForce;
                            this.savedAngle = sAngle;
                            this.savedTime = this.timeMillis;
                            return;
                        }
                        // Otherwise the sample is accepted and the oldest point dropped.
                        this.histX[0] = this.histX[1];
                        this.histY[0] = this.histY[1];
                        this.histX[1] = this.histX[2];
                        this.histY[1] = this.histY[2];
                        this.sampleCount = 2;
                    }
                    else if (count == 4) {
                        double strokeAtoB = Math.sqrt((this.histX[1] - this.histX[0]) * (this.histX[1] - this.histX[0]) + (this.histY[1] - this.histY[0]) * (this.histY[1] - this.histY[0]));
                        if (strokeAtoB == 0.0) {
                            strokeAtoB = 1.0E-6;
                        }
                        this.angleHist[1] = GeometryUtils.angleDifference(GeometryUtils.angleBetween(this.histX[1], this.histY[1], this.histX[2], this.histY[2]), GeometryUtils.angleBetween(this.histX[2], this.histY[2], this.histX[3], this.histY[3]));
                        double strokeCurToB = Math.sqrt((this.histX[2] - this.histX[1]) * (this.histX[2] - this.histX[1]) + (this.histY[2] - this.histY[1]) * (this.histY[2] - this.histY[1]));
                        if (strokeCurToB == 0.0) {
                            strokeCurToB = 1.0E-6;
                        }
                        final int deltaB = this.counterDelta;
                        double strokeBtoPredict = Math.sqrt((this.histX[3] - this.histX[2]) * (this.histX[3] - this.histX[2]) + (this.histY[3] - this.histY[2]) * (this.histY[3] - this.histY[2])) / deltaB;
                        if (strokeBtoPredict == 0.0) {
                            strokeBtoPredict = 1.0E-6;
                        }
                        final double ratioB = strokeBtoPredict / strokeCurToB;
                        // The held step was over 4 times the one before and over 0.5 while the new
                        // sample did not move: drop the new sample and keep the held one pending
                        // with sampleCount 3.
                        if (strokeCurToB / strokeAtoB > 4.0 && strokeCurToB > 0.5 && strokeBtoPredict == 1.0E-6) {
                            this.sampleCount = 3;
                            return;
                        }
                        // A large jump to the new sample drops it and keeps the held point
                        // pending; resetFlag records this case.
                        if (ratioB > 60.0 && strokeCurToB > 1.0E-6 && this.angleHist[1] >= 20 || ratioB > 2000000.0 && strokeCurToB >= 1.0E-6
                                || ratioB > 12.0 && strokeCurToB >= 0.1 && this.angleHist[1] >= 60) {
                            this.sampleCount = 3;
                            this.resetFlag = 1;
                            return;
                        }
                        this.resetFlag = 0;
                        // The remaining ratio tests drop the new sample the same way, without
                        // setting resetFlag.
                        if (ratioB > 15.0 && strokeCurToB > 0.1 && this.angleHist[1] >= 150 || ratioB > 30.0 && strokeCurToB > 0.05 && this.angleHist[1] >= 150) {
                            this.sampleCount = 3;
                            return;
                        }
                        if (ratioB > 20.0 && strokeCurToB > 0.1 || ratioB > 40.0 && strokeCurToB > 0.05) {
                            this.sampleCount = 3;
                            return;
                        }
                        // Sharp angle at histX[2]: clear jumps drop the new sample. Otherwise the
                        // held point is replaced by the extrapolation from histX[0..1] and the
                        // window becomes that replacement and the new sample, so the held sample
                        // is never sent and this one is.
                        if (this.angleHist[1] >= this.minAngleThreshold) {
                            final double scaledRatio = ratioB * deltaB;
                            final int minDist = this.minDistance;
                            if (!(scaledRatio < minDist) && !(strokeBtoPredict < this.distanceLimit)) {
                                this.sampleCount = 3;
                                return;
                            }
                            if (scaledRatio > 3.0 && strokeBtoPredict > 1.5) {
                                this.sampleCount = 3;
                                return;
                            }
                            if (scaledRatio > minDist * 2 && strokeCurToB > 0.1) {
                                this.sampleCount = 3;
                                return;
                            }
                            this.smoothPending = false;
                            this.histX[2] = this.histX[1] * 2.0f - this.histX[0];
                            this.histY[2] = 2.0f * this.histY[1] - this.histY[0];
                            if (this.histX[2] < 0.0f || this.histY[2] < 0.0f) {
                                this.histX[2] = this.histX[1];
                                this.histY[2] = this.histY[1];
                            }
                            this.histX[0] = this.histX[2];
                            this.histY[0] = this.histY[2];
                            this.histX[1] = this.histX[3];
                            this.histY[1] = this.histY[3];
                            this.sampleCount = 2;
                        }
                        else {
                            // Gentle angle: unless the new sample is a clear jump, the held point
                            // is accepted; the window becomes the held and the new point, and
                            // smoothPending makes the end block send the saved sample before this
                            // one.
                            if (!(ratioB < this.minDistance) && !(strokeBtoPredict < this.distanceLimit)) {
                                this.sampleCount = 3;
                                return;
                            }
                            this.histX[0] = this.histX[2];
                            this.histY[0] = this.histY[2];
                            this.histX[1] = this.histX[3];
                            this.histY[1] = this.histY[3];
                            this.smoothPending = true;
                            this.sampleCount = 2;
                        }
                    }
                    break;
                }
                case "Pen Up": {
                    // A pen-up closes the stroke, and pointCount counts it as one more dot.
                    this.strokeStarted = false;
                    final int upIndex = ++this.pointCount;
                    // No moves: flush only the pen-down (dotIndex is 1) and send the pen-up after
                    // it.
                    if (upIndex == 1) {
                        this.hasEmitted = true;
                        this.parseState = 1;
                        this.skipFlags[2] = true;
                        this.skipFlags[3] = true;
                    }
                    else if (upIndex <= 3) {
                        this.hasEmitted = true;
                        final Dot dot = this.strokeDots[upIndex];
                        dot.Counter = nCounter;
                        dot.x = this.strokeX;
                        dot.fx = this.strokeFx;
                        dot.y = this.strokeY;
                        dot.fy = this.strokeFy;
                        dot.force = sForce;
                        dot.angle = sAngle;
                        dot.timelong = this.timeMillis;
                        this.parseState = 1;
                        this.hasFullSample = true;
                        ++this.dotIndex;
                        if (this.dotIndex == 3) {
                            this.correctTriple();
                        }
                        else if (this.dotIndex == 4) {
                            this.correctQuad();
                        }
                        this.skipFlags[3] = true;
                    }
                    else {
                        // Longer strokes: the pen-up is compared with the track before it is sent.
                        this.hasEmitted = true;
                        this.lastCounterB = nCounter;
                        this.predX = this.strokeX + this.strokeFx / 128.0f;
                        this.predY = this.strokeY + this.strokeFy / 128.0f;
                        final float dxDown = this.predX - this.curX;
                        final float dyDown = this.predY - this.curY;
                        // predDown is the distance from the current point to the pen-up.
                        final double predDown = Math.sqrt(dxDown * dxDown + dyDown * dyDown);
                        if (this.needsRefine) {
                            this.needsRefine = false;
                            final float dxPoint = this.curX - this.histX[1];
                            final float dyPoint = this.curY - this.histY[1];
                            if (predDown > Math.sqrt(dxPoint * dxPoint + dyPoint * dyPoint)) {
                                this.skipFlags[2] = true;
                                this.skipFlags[3] = true;
                                this.sampleCount = 3;
                                this.prevX = this.histX[0];
                                this.prevY = this.histY[0];
                                this.curX = this.histX[1];
                                this.curY = this.histY[1];
                            }
                            else {
                                this.skipFlags[0] = true;
                                this.skipFlags[1] = true;
                                this.histX[0] = this.histX[2];
                                this.histY[0] = this.histY[2];
                                this.histX[1] = this.histX[3];
                                this.histY[1] = this.histY[3];
                                this.sampleCount = 3;
                                this.prevX = this.histX[0];
                                this.prevY = this.histY[0];
                                this.curX = this.histX[1];
                                this.curY = this.histY[1];
                            }
                        }
                        // With a held point pending and the pen-up more than 1.5 away, the held
                        // point is judged by the angle it makes towards the pen-up: a sharp one
                        // discards it, a gentle one sets smoothPending so it is sent before the
                        // pen-up.
                        if (this.sampleCount == 3 && predDown > 1.5) {
                            this.histX[3] = this.predX;
                            this.histY[3] = this.predY;
                            this.angleHist[1] = GeometryUtils.angleDifference(GeometryUtils.angleBetween(this.histX[1], this.histY[1], this.histX[2], this.histY[2]), GeometryUtils.angleBetween(this.histX[2], this.histY[2], this.histX[3], this.histY[3]));
                            if (this.angleHist[1] >= this.minAngleThreshold) {
                                this.prevX = this.histX[0];
                                this.prevY = this.histY[0];
                                this.curX = this.histX[1];
                                this.curY = this.histY[1];
                                this.smoothPending = false;
                                this.histX[0] = this.curX;
                                this.histY[0] = this.curY;
                                this.histX[1] = this.histX[3];
                                this.histY[1] = this.histY[3];
                            }
                            else {
                                this.histX[0] = this.histX[2];
                                this.histY[0] = this.histY[2];
                                this.histX[1] = this.histX[3];
                                this.histY[1] = this.histY[3];
                                this.smoothPending = true;
                            }
                        }
                        if (this.sampleCount == 3 && !this.smoothPending || this.resetFlag == 1) {
                            this.resetFlag = 0;
                        }
                        // nAngle is the angle at prev between the directions to cur and to the
                        // pen-up; distPrev and distNext are the last step and the pen-up step,
                        // both floored at 1e-6.
                        final int nAngle = GeometryUtils.angleDifference(GeometryUtils.angleBetween(this.prevX, this.prevY, this.curX, this.curY), GeometryUtils.angleBetween(this.prevX, this.prevY, this.predX, this.predY));
                        final float dxPrev = this.curX - this.prevX;
                        final float dyPrev = this.curY - this.prevY;
                        double distPrev = Math.sqrt(dxPrev * dxPrev + dyPrev * dyPrev);
                        if (distPrev == 0.0) {
                            distPrev = 1.0E-6;
                        }
                        final float dxNext = this.predX - this.curX;
                        final float dyNext = this.predY - this.curY;
                        double distNext = Math.sqrt(dxNext * dxNext + dyNext * dyNext);
                        if (distNext == 0.0) {
                            distNext = 1.0E-6;
                        }
                        final double ratio = distNext / 1 / distPrev;
                        // Neither the last step nor the pen-up moved: the pen-up is placed at
                        // histX[1].
                        if (distPrev == 1.0E-6 && distNext == 1.0E-6) {
                            this.extrapolatedX = this.histX[1];
                            this.extrapolatedY = this.histY[1];
                            final int nTmpx = (int)(this.extrapolatedX * 100.0f);
                            this.strokeX = nTmpx / 100;
                            this.strokeFx = nTmpx % 100 * 128 / 100;
                            final int nTmpy = (int)(this.extrapolatedY * 100.0f);
                            this.strokeY = nTmpy / 100;
                            this.strokeFy = nTmpy % 100 * 128 / 100;
                        }
                        // A pen-up that jumps far ahead in about the same direction is pulled back
                        // to one step past cur, 2*cur - prev. Example: prev 10, cur 11 and a
                        // pen-up at 20 on one line give ratio 9 and distNext 9, so the pen-up
                        // becomes 12.
                        if (ratio > 15.0 && nAngle < 30 && distPrev > 0.1 && distNext > 1.5 || ratio > 6.0 && nAngle < this.minAngleThreshold && distNext > 3.0
                                || ratio > 15.0 && distPrev > 0.1 && distNext > 3.0
                                || ratio > 100.0 && distPrev > 0.01 && distPrev < 0.1 && distNext > 3.0) {
                            final float fTwo = 2;
                            final float fOne = 1;
                            this.extrapolatedX = fTwo * this.curX - this.prevX * fOne;
                            this.extrapolatedY = fTwo * this.curY - fOne * this.prevY;
                            // A negative extrapolation falls back to cur, keeping coordinates
                            // non-negative.
                            if (this.extrapolatedX < 0.0f || this.extrapolatedY < 0.0f) {
                                this.extrapolatedX = this.curX;
                                this.extrapolatedY = this.curY;
                            }
                            final int nTmpx = (int)(this.extrapolatedX * 100.0f);
                            this.strokeX = nTmpx / 100;
                            this.strokeFx = nTmpx % 100 * 128 / 100;
                            final int nTmpy = (int)(this.extrapolatedY * 100.0f);
                            this.strokeY = nTmpy / 100;
                            this.strokeFy = nTmpy % 100 * 128 / 100;
                        }
                        // A pen-up at an angle of 65 or more and more than 1.5 away is placed on
                        // cur; this test runs after the one above and wins when both apply.
                        if (nAngle >= this.angleLimit && distNext > 1.5) {
                            this.extrapolatedX = this.curX;
                            this.extrapolatedY = this.curY;
                            final int nTmpx = (int)(this.extrapolatedX * 100.0f);
                            this.strokeX = nTmpx / 100;
                            this.strokeFx = nTmpx % 100 * 128 / 100;
                            final int nTmpy = (int)(this.extrapolatedY * 100.0f);
                            this.strokeY = nTmpy / 100;
                            this.strokeFy = nTmpy % 100 * 128 / 100;
                        }
                        if (this.needsRefine) {
                            this.needsRefine = false;
                            final float dxPoint = this.curX - this.histX[1];
                            final float dyPoint = this.curY - this.histY[1];
                            if (predDown > Math.sqrt(dxPoint * dxPoint + dyPoint * dyPoint)) {
                                this.skipFlags[2] = true;
                                this.skipFlags[3] = true;
                                this.sampleCount = 3;
                                this.prevX = this.histX[0];
                                this.prevY = this.histY[0];
                                this.curX = this.histX[1];
                                this.curY = this.histY[1];
                            }
                            else {
                                this.skipFlags[0] = true;
                                this.skipFlags[1] = true;
                                this.histX[0] = this.histX[2];
                                this.histY[0] = this.histY[2];
                                this.histX[1] = this.histX[3];
                                this.histY[1] = this.histY[3];
                                this.sampleCount = 3;
                                this.prevX = this.histX[0];
                                this.prevY = this.histY[0];
                                this.curX = this.histX[1];
                                this.curY = this.histY[1];
                            }
                        }
                    }
                    break;
                }
            }
            // While the first dots are still buffered, nothing is sent.
            if (this.parseState == 0) {
                return;
            }
            if (this.parseState == 1) {
                // flush the buffered start-of-stroke dots that were not filtered out
                for (int i = 0; i < this.dotIndex; ++i) {
                    if (!this.skipFlags[i]) {
                        final Dot dot = this.strokeDots[i];
                        final long lmilliSecond = dot.timelong;
                        final int milliSecond = (int)(lmilliSecond % 1000L);
                        final long timeSec = lmilliSecond / 1000L;
                        // Buffered dots share the stroke's current section, owner, book and page,
                        // and their fractions are already in 1/128 units as the record expects.
                        final int sectionOwner = this.sectionId * 1024 + this.bookId;
                        this.outBuf[0] = (byte)dot.Counter;
                        this.outBuf[1] = (byte)(sectionOwner / 256);
                        this.outBuf[2] = (byte)this.ownerId;
                        this.outBuf[3] = (byte)(sectionOwner % 256);
                        this.outBuf[4] = (byte)this.pageId;
                        this.outBuf[5] = (byte)(dot.x % 256);
                        this.outBuf[6] = (byte)(dot.x / 256);
                        this.outBuf[7] = (byte)dot.fx;
                        this.outBuf[8] = (byte)(dot.y % 256);
                        this.outBuf[9] = (byte)(dot.y / 256);
                        this.outBuf[10] = (byte)dot.fy;
                        this.outBuf[11] = (byte)(dot.force % 256);
                        this.outBuf[12] = (byte)(dot.force / 256);
                        this.outBuf[13] = (byte)(timeSec % 256L);
                        this.outBuf[14] = (byte)(timeSec / 256L % 256L);
                        this.outBuf[15] = (byte)(timeSec / 256L / 256L % 256L);
                        this.outBuf[16] = (byte)(timeSec / 256L / 256L / 256L);
                        this.outBuf[17] = (byte)(milliSecond % 256);
                        this.outBuf[18] = (byte)(milliSecond / 256);
                        this.outBuf[19] = (byte)(dot.angle % 256);
                        this.outBuf[20] = (byte)(dot.angle / 256);
                        // Each flushed dot is tagged with the current sample's phase.
                        this.penState = strTmp;
                        this.decodeDot(this.outBuf, realtime, this.isOid4);
                    }
                }
                // After the flush, later samples are sent one at a time.
                this.parseState = 2;
            }
            // A held sample accepted by the checks goes out as a move before the current sample,
            // keeping the output in time order.
            if (this.smoothPending) {
                final long lmilliSecond = this.savedTime;
                final int milliSecond = (int)(lmilliSecond % 1000L);
                final long timeSec = lmilliSecond / 1000L;
                final int sectionOwner = this.sectionId * 1024 + this.bookId;
                this.outBuf[0] = this.savedCounter;
                this.outBuf[1] = (byte)(sectionOwner / 256);
                this.outBuf[2] = (byte)this.ownerId;
                this.outBuf[3] = (byte)(sectionOwner % 256);
                this.outBuf[4] = (byte)this.pageId;
                this.outBuf[5] = (byte)(this.savedX % 256);
                this.outBuf[6] = (byte)(this.savedX / 256);
                this.outBuf[7] = (byte)this.savedFx;
                this.outBuf[8] = (byte)(this.savedY % 256);
                this.outBuf[9] = (byte)(this.savedY / 256);
                this.outBuf[10] = (byte)this.savedFy;
                this.outBuf[11] = (byte)(this.savedForce % 256);
                this.outBuf[12] = (byte)(this.savedForce / 256);
                this.outBuf[13] = (byte)(timeSec % 256L);
                this.outBuf[14] = (byte)(timeSec / 256L % 256L);
                this.outBuf[15] = (byte)(timeSec / 256L / 256L % 256L);
                this.outBuf[16] = (byte)(timeSec / 256L / 256L / 256L);
                this.outBuf[17] = (byte)(milliSecond % 256);
                this.outBuf[18] = (byte)(milliSecond / 256);
                this.outBuf[19] = (byte)(this.savedAngle % 256);
                this.outBuf[20] = (byte)(this.savedAngle / 256);
                this.penState = "Pen Move";
                this.decodeDot(this.outBuf, realtime, this.isOid4);
                this.smoothPending = false;
            }
            // Finally the current sample, possibly repositioned above, is packed and sent, and
            // penState takes its phase.
            final long lmilliSecond2 = this.timeMillis;
            final int milliSecond2 = (int)(lmilliSecond2 % 1000L);
            final long timeSec2 = lmilliSecond2 / 1000L;
            final int ownerSection = this.sectionId * 1024 + this.bookId;
            this.outBuf[0] = byCounter;
            this.outBuf[1] = (byte)(ownerSection / 256);
            this.outBuf[2] = (byte)this.ownerId;
            this.outBuf[3] = (byte)(ownerSection % 256);
            this.outBuf[4] = (byte)this.pageId;
            this.outBuf[5] = (byte)(this.strokeX % 256);
            this.outBuf[6] = (byte)(this.strokeX / 256);
            this.outBuf[7] = (byte)this.strokeFx;
            this.outBuf[8] = (byte)(this.strokeY % 256);
            this.outBuf[9] = (byte)(this.strokeY / 256);
            this.outBuf[10] = (byte)this.strokeFy;
            this.outBuf[11] = (byte)(sForce % 256);
            this.outBuf[12] = (byte)(sForce / 256);
            this.outBuf[13] = (byte)(timeSec2 % 256L);
            this.outBuf[14] = (byte)(timeSec2 / 256L % 256L);
            this.outBuf[15] = (byte)(timeSec2 / 256L / 256L % 256L);
            this.outBuf[16] = (byte)(timeSec2 / 256L / 256L / 256L);
            this.outBuf[17] = (byte)(milliSecond2 % 256);
            this.outBuf[18] = (byte)(milliSecond2 / 256);
            this.outBuf[19] = (byte)(sAngle % 256);
            this.outBuf[20] = (byte)(sAngle / 256);
            this.penState = strTmp;
            this.decodeDot(this.outBuf, realtime, this.isOid4);
        }
    }
    
    /**
     * Checks three buffered dots (pen-down, one move, pen-up) for an outlier. Dot 0 is moved onto
     * the line through dots 1 and 2, or skipped, when it lies far from both; dot 1 is skipped when
     * dots 0 and 2 are close but it is far from both; dot 2 is skipped when far from dots 0 and 1.
     * The skip flags decide what the flush sends, the window is trimmed to match, and slot 3 is
     * always marked skipped.
     */
    private void correctTriple() {
        final int[] angles = new int[3];
        this.skipFlags[3] = true;
        for (int i = 0; i < 3; i++) {
            final Dot dot = this.strokeDots[i];
            // Buffered fractions are in 1/128 units, so dot.x + dot.fx/128 is the float position.
            this.dotX[i] = dot.x + dot.fx / 128.0f;
            this.dotY[i] = dot.y + dot.fy / 128.0f;
            angles[i] = dot.angle;
            this.skipFlags[i] = false;
        }
        this.currentAngle = GeometryUtils.angleDifference(GeometryUtils.angleBetween(this.dotX[0], this.dotY[0], this.dotX[1], this.dotY[1]), GeometryUtils.angleBetween(this.dotX[1], this.dotY[1], this.dotX[2], this.dotY[2]));
        final int nSum = (this.strokeDots[1].Counter + 247 - this.strokeDots[0].Counter) % 247;
        double dStroke01 = Math.sqrt((this.dotX[1] - this.dotX[0]) * (this.dotX[1] - this.dotX[0]) + (this.dotY[1] - this.dotY[0]) * (this.dotY[1] - this.dotY[0]));
        double dStroke12 = Math.sqrt((this.dotX[2] - this.dotX[1]) * (this.dotX[2] - this.dotX[1]) + (this.dotY[2] - this.dotY[1]) * (this.dotY[2] - this.dotY[1]));
        double dStroke02 = Math.sqrt((this.dotX[2] - this.dotX[0]) * (this.dotX[2] - this.dotX[0]) + (this.dotY[2] - this.dotY[0]) * (this.dotY[2] - this.dotY[0]));
        // Stays at the 1e-6 floor when the newest window step is zero.
        double dStrokePredict = 1.0E-6;
        if (dStroke01 == 0.0) {
            dStroke01 = 1.0E-6;
        }
        if (dStroke12 == 0.0) {
            dStroke12 = 1.0E-6;
        }
        if (dStroke02 == 0.0) {
            dStroke02 = 1.0E-6;
        }
        final double dStrokeXY0 = dStroke01 / 1;
        final double dRatio01to12 = dStrokeXY0 / dStroke12;
        final double dRatio02to12 = dStroke02 / dStroke12;
        final double dRatio01to02 = dStrokeXY0 / dStroke02;
        final double dRatio12to02 = dStroke12 / dStroke02;
        // Dot 0 is an outlier when segments 0-1 and 0-2 are both over 3 times segment 1-2 with an
        // angle over 45 and 1-2 over 0.08, or both over 15 times with 1-2 over 0.08.
        if (dRatio01to12 > 3.0 && dRatio02to12 > 3.0 && this.currentAngle > 45 && dStroke12 > 0.08 || dRatio01to12 > 15.0 && dRatio02to12 > 15.0 && dStroke12 > 0.08) {
            // the first dot looks like an outlier: try to project it onto the line through the next two
            if ((this.dotX[0] != this.dotX[1] || this.dotX[1] != this.dotX[2])
                    && (this.dotY[0] != this.dotY[1] || this.dotY[1] != this.dotY[2])
                    && (this.dotX[1] != this.dotX[2] || this.dotY[1] != this.dotY[2])
                    && this.currentAngle >= 20 && this.currentAngle <= 160) {
                // Slope of the line through dots 1 and 2; equal x values use a run of 1e-6, giving
                // a very steep slope.
                double dK01;
                if (this.dotX[1] == this.dotX[2]) {
                    dK01 = (this.dotY[2] - this.dotY[1]) / 1.0E-6;
                }
                else {
                    dK01 = (this.dotY[2] - this.dotY[1]) / (this.dotX[2] - this.dotX[1]);
                }
                final double dB01 = this.dotY[1] - this.dotX[1] * dK01;
                final double dY0 = this.dotX[0] * dK01 + dB01;
                final double dX0 = (this.dotY[0] - dB01) / dK01;
                final Dot first = this.strokeDots[0];
                // Dot 0 moves along whichever axis needs the smaller shift. Example: dots 1 at
                // (10,10) and 2 at (12,11) give slope 0.5 and intercept 5; dot 0 at (0,4) has dY0
                // 5 and dX0 -2, so its y becomes 5.
                if (Math.abs(this.dotX[0] - dX0) > Math.abs(this.dotY[0] - dY0)) {
                    final int nY = (int)dY0;
                    first.y = nY;
                    // The new fraction is stored in 1/128 units like the other buffered fractions.
                    first.fy = (int)((dY0 - (float)nY) * 128.0);
                }
                else {
                    final int nX = (int)dX0;
                    first.x = nX;
                    first.fx = (int)((dX0 - (float)nX) * 128.0);
                }
                final float fX = first.x + first.fx / 128.0f;
                final float fY = first.y + first.fy / 128.0f;
                final float dXX = this.dotX[1] - fX;
                final float dYY = this.dotY[1] - fY;
                // If the moved dot is still more than 3 times segment 1-2 away from dot 1, it is
                // skipped after all. The return leaves the later checks and the window untouched.
                if (Math.sqrt(dXX * dXX + dYY * dYY) / dStroke12 > 3.0) {
                    this.skipFlags[0] = true;
                }
                return;
            }
            // Degenerate geometry, or an angle outside 20..160: skip dot 0 and go on with the
            // other checks.
            this.skipFlags[0] = true;
        }
        final double dRatio12to01 = dStroke12 / dStrokeXY0;
        final double dRatio02to01 = dStroke02 / dStrokeXY0;
        // Dot 1 sticks out when segments 1-2 and 0-1 are both over 3 times segment 0-2 with an
        // angle over 45, or both over 15 times.
        if (dRatio12to02 > 3.0 && dRatio01to02 > 3.0 && this.currentAngle > 45 || dRatio12to02 > 15.0 && dRatio01to02 > 15.0) {
            this.skipFlags[1] = true;
        }
        // With both kept and an angle over 135, skip dot 0 if 0-1 is long against 1-2 and 1-2
        // against 0-2, else dot 1 if it sticks out with 0-2 over 0.08.
        if (!this.skipFlags[0] && !this.skipFlags[1]) {
            this.currentAngle = GeometryUtils.angleDifference(GeometryUtils.angleBetween(this.dotX[0], this.dotY[0], this.dotX[1], this.dotY[1]), GeometryUtils.angleBetween(this.dotX[1], this.dotY[1], this.dotX[2], this.dotY[2]));
            if (this.currentAngle > 135) {
                if (dRatio01to12 > 3.0 && dRatio12to02 > 3.0) {
                    this.skipFlags[0] = true;
                }
                else if (dRatio12to02 > 3.0 && dRatio01to02 > 3.0 && dStroke02 > 0.08) {
                    this.skipFlags[1] = true;
                }
            }
        }
        // Dot 2 is far from both earlier dots; this applies only when the buffer ends with the
        // pen-up.
        if ((dRatio12to01 > 3.0 && dRatio02to01 > 3.0 && this.currentAngle > 45 || dRatio12to01 > 15.0 && dRatio02to01 > 15.0) && this.hasFullSample) {
            this.skipFlags[2] = true;
        }
        // Trim the window to match the flags: skipping dot 0 or dot 1 removes its entry and leaves
        // two points.
        final boolean skipFirst = this.skipFlags[0];
        if (skipFirst) {
            this.histX[0] = this.histX[1];
            this.histY[0] = this.histY[1];
            this.histX[1] = this.histX[2];
            this.histY[1] = this.histY[2];
            this.sampleCount = 2;
        }
        final boolean skipSecond = this.skipFlags[1];
        if (skipSecond) {
            this.histX[1] = this.histX[2];
            this.histY[1] = this.histY[2];
            this.sampleCount = 2;
        }
        final boolean skipThird = this.skipFlags[2];
        if (skipThird && this.hasFullSample) {
            this.sampleCount = 2;
        }
        // All three kept: recheck the window's last step as the move filter does; a sharp angle or
        // a clear jump marks dot 2 skipped.
        if (!skipFirst && !skipSecond && !skipThird && this.hasFullSample) {
            this.sampleCount = 3;
            this.angleHist[0] = GeometryUtils.angleDifference(GeometryUtils.angleBetween(this.histX[0], this.histY[0], this.histX[1], this.histY[1]), GeometryUtils.angleBetween(this.histX[1], this.histY[1], this.histX[2], this.histY[2]));
            double dStrokeLast = Math.sqrt((this.histX[1] - this.histX[0]) * (this.histX[1] - this.histX[0]) + (this.histY[1] - this.histY[0]) * (this.histY[1] - this.histY[0]));
            if (dStrokeLast == 0.0) {
                dStrokeLast = 1.0E-6;
            }
            final double dStrokeNext = Math.sqrt((this.histX[2] - this.histX[1]) * (this.histX[2] - this.histX[1]) + (this.histY[2] - this.histY[1]) * (this.histY[2] - this.histY[1])) / this.counterDelta;
            if (dStrokeNext != 0.0) {
                dStrokePredict = dStrokeNext;
            }
            final double dStrokeRock = dStrokePredict / dStrokeLast;
            // Example with a gentle angle: a last step of 1 and a next step of 12 give ratio 12,
            // at least 6 and at least 10 long, so dot 2 is skipped.
            if (this.angleHist[0] < this.minAngleThreshold) {
                if (!(dStrokeRock < this.minDistance) && !(dStrokePredict < this.distanceLimit)) {
                    this.skipFlags[2] = true;
                    this.sampleCount = 2;
                    return;
                }
                if (dStrokeRock > this.minDistance * 2 && dStrokeLast > 0.1) {
                    this.skipFlags[2] = true;
                    this.sampleCount = 2;
                    return;
                }
                // A plain step keeps dot 2 and all three window entries.
                this.skipFlags[2] = false;
                this.sampleCount = 3;
            }
            else {
                this.skipFlags[2] = true;
                this.sampleCount = 2;
            }
        }
    }
    
    /**
     * Checks four buffered dots: after three moves, with hasFullSample false, or at a pen-up after
     * two moves, with hasFullSample true and dot 3 the pen-up. It can skip dots 1 and 2 of a hook
     * that returns near the start, defer through needsRefine, project or skip dot 0, and skip dot
     * 1 or 2 by distance ratios, rebuilding the window, prev/cur and at a pen-up predX/predY to
     * match. At a pen-up it may finally move strokeX/strokeY, the end point.
     */
    private void correctQuad() {
        final int[] angles = new int[4];
        for (int i = 0; i < 4; i++) {
            final Dot dot = this.strokeDots[i];
            this.dotX[i] = dot.x + dot.fx / 128.0f;
            this.dotY[i] = dot.y + dot.fy / 128.0f;
            angles[i] = dot.angle;
            this.skipFlags[i] = false;
        }
        // Angles from GeometryUtils: nAngle012 at dot 1 between 0-1 and 1-2, nAngle013 at dot 1
        // towards dot 3, nAngle023 at dot 2 seen from dot 0, nAngle123 at dot 2 between 1-2 and
        // 2-3.
        final int nAngle012 = GeometryUtils.angleDifference(GeometryUtils.angleBetween(this.dotX[0], this.dotY[0], this.dotX[1], this.dotY[1]), GeometryUtils.angleBetween(this.dotX[1], this.dotY[1], this.dotX[2], this.dotY[2]));
        final int nAngle013 = GeometryUtils.angleDifference(GeometryUtils.angleBetween(this.dotX[0], this.dotY[0], this.dotX[1], this.dotY[1]), GeometryUtils.angleBetween(this.dotX[1], this.dotY[1], this.dotX[3], this.dotY[3]));
        final int nAngle023 = GeometryUtils.angleDifference(GeometryUtils.angleBetween(this.dotX[0], this.dotY[0], this.dotX[2], this.dotY[2]), GeometryUtils.angleBetween(this.dotX[2], this.dotY[2], this.dotX[3], this.dotY[3]));
        final int nAngle123 = GeometryUtils.angleDifference(GeometryUtils.angleBetween(this.dotX[1], this.dotY[1], this.dotX[2], this.dotY[2]), GeometryUtils.angleBetween(this.dotX[2], this.dotY[2], this.dotX[3], this.dotY[3]));
        // Pairwise distances between the four dots, each floored at 1e-6 so the ratios below never
        // divide by zero.
        double dStroke01 = Math.sqrt((this.dotX[1] - this.dotX[0]) * (this.dotX[1] - this.dotX[0]) + (this.dotY[1] - this.dotY[0]) * (this.dotY[1] - this.dotY[0]));
        double dTail = 1.0E-6;
        if (dStroke01 == 0.0) {
            dStroke01 = 1.0E-6;
        }
        double dStroke02 = Math.sqrt((this.dotX[2] - this.dotX[0]) * (this.dotX[2] - this.dotX[0]) + (this.dotY[2] - this.dotY[0]) * (this.dotY[2] - this.dotY[0]));
        if (dStroke02 == 0.0) {
            dStroke02 = 1.0E-6;
        }
        double dStroke03 = Math.sqrt((this.dotX[3] - this.dotX[0]) * (this.dotX[3] - this.dotX[0]) + (this.dotY[3] - this.dotY[0]) * (this.dotY[3] - this.dotY[0]));
        if (dStroke03 == 0.0) {
            dStroke03 = 1.0E-6;
        }
        double dStroke12 = Math.sqrt((this.dotX[2] - this.dotX[1]) * (this.dotX[2] - this.dotX[1]) + (this.dotY[2] - this.dotY[1]) * (this.dotY[2] - this.dotY[1]));
        if (dStroke12 == 0.0) {
            dStroke12 = 1.0E-6;
        }
        double dStroke13 = Math.sqrt((this.dotX[3] - this.dotX[1]) * (this.dotX[3] - this.dotX[1]) + (this.dotY[3] - this.dotY[1]) * (this.dotY[3] - this.dotY[1]));
        if (dStroke13 == 0.0) {
            dStroke13 = 1.0E-6;
        }
        double dStroke23 = Math.sqrt((this.dotX[3] - this.dotX[2]) * (this.dotX[3] - this.dotX[2]) + (this.dotY[3] - this.dotY[2]) * (this.dotY[3] - this.dotY[2]));
        if (dStroke23 == 0.0) {
            dStroke23 = 1.0E-6;
        }
        // Hook: angles over 135 at dots 1 and 2 towards dot 3, dot 3 closer to dot 0 than dots 1
        // and 2 are, and segment 1-2 short against 2-3 and 1-3 with all three over 0.1: skip dots
        // 1 and 2.
        if (nAngle013 > 135 && nAngle023 > 135 && dStroke03 < dStroke01 && dStroke03 < dStroke02 && dStroke23 / dStroke12 >= 3.0 && dStroke13 / dStroke12 >= 3.0 && dStroke12 > 0.1
                && dStroke13 > 0.1 && dStroke23 > 0.1) {
            this.skipFlags[1] = true;
            this.skipFlags[2] = true;
            // The window keeps histX[0] and takes histX[3] as its second entry, leaving two
            // points.
            this.histX[1] = this.histX[3];
            this.histY[1] = this.histY[3];
            this.sampleCount = 2;
            this.prevX = this.histX[0];
            this.prevY = this.histY[0];
            this.curX = this.histX[1];
            this.curY = this.histY[1];
            return;
        }
        final double dRatio02to01 = dStroke02 / dStroke01;
        final double dRatio12to01 = dStroke12 / dStroke01;
        final double dRatio12to23 = dStroke12 / dStroke23;
        final double dLimit = this.ratioLimit;
        // Segments 0-2, 0-3, 1-2 and 1-3 all over 8 times both 0-1 and 2-3, with 1-2 over 3: the
        // jump could belong to either end, so needsRefine defers the choice to the next sample and
        // nothing is skipped or moved yet.
        if (dRatio02to01 > dLimit && dStroke03 / dStroke01 > dLimit && dRatio12to01 > dLimit && dStroke13 / dStroke01 > dLimit && dStroke02 / dStroke23 > dLimit
                && dStroke03 / dStroke23 > dLimit && dRatio12to23 > dLimit && dStroke13 / dStroke23 > dLimit && dStroke01 > 0.001 && dStroke23 > 0.001 && dStroke12 > 3.0) {
            this.needsRefine = true;
            return;
        }
        if (nAngle013 > 135 && nAngle023 > 135 && dStroke03 < dStroke01 && dStroke03 < dStroke02 && dStroke23 / dStroke12 < 3.0 && dStroke13 / dStroke12 < 3.0
                && dStroke12 / dStroke02 < 3.0 && dStroke01 > 1.5) {
            if ((this.dotX[0] != this.dotX[1] || this.dotX[1] != this.dotX[2])
                    && (this.dotY[0] != this.dotY[1] || this.dotY[1] != this.dotY[2])
                    && (this.dotX[1] != this.dotX[2] || this.dotY[1] != this.dotY[2])
                    && nAngle012 >= 20 && nAngle012 <= 160) {
                double dK01;
                if (this.dotX[1] == this.dotX[2]) {
                    dK01 = (this.dotY[2] - this.dotY[1]) / 1.0E-6;
                }
                else {
                    dK01 = (this.dotY[2] - this.dotY[1]) / (this.dotX[2] - this.dotX[1]);
                }
                final double dB01 = this.dotY[1] - this.dotX[1] * dK01;
                final double dY0 = this.dotX[0] * dK01 + dB01;
                final double dX0 = (this.dotY[0] - dB01) / dK01;
                final Dot first = this.strokeDots[0];
                if (Math.abs(this.dotX[0] - dX0) > Math.abs(this.dotY[0] - dY0)) {
                    final int nY = (int)dY0;
                    first.y = nY;
                    first.fy = (int)((dY0 - (float)nY) * 128.0);
                }
                else {
                    final int nX = (int)dX0;
                    first.x = nX;
                    first.fx = (int)((dX0 - (float)nX) * 128.0);
                }
                final float fX = first.x + first.fx / 128.0f;
                final float fY = first.y + first.fy / 128.0f;
                final float dXX = this.dotX[1] - fX;
                final float dYY = this.dotY[1] - fY;
                if (Math.sqrt(dXX * dXX + dYY * dYY) / dStroke12 > 3.0) {
                    this.skipFlags[0] = true;
                }
            }
            else {
                // Projection not possible: dot 0 is skipped and the window shifted down by one.
                this.skipFlags[0] = true;
                this.histX[0] = this.histX[1];
                this.histY[0] = this.histY[1];
                this.histX[1] = this.histX[2];
                this.histY[1] = this.histY[2];
                this.histX[2] = this.histX[3];
                this.histY[2] = this.histY[3];
                this.sampleCount = 3;
                if (this.hasFullSample) {
                    this.prevX = this.histX[0];
                    this.prevY = this.histY[0];
                    this.curX = this.histX[1];
                    this.curY = this.histY[1];
                    this.predX = this.histX[2];
                    this.predY = this.histY[2];
                }
                else {
                    this.prevX = this.histX[1];
                    this.prevY = this.histY[1];
                    this.curX = this.histX[2];
                    this.curY = this.histY[2];
                }
            }
            this.sampleCount = 3;
            if (this.hasFullSample) {
                this.prevX = this.histX[1];
                this.prevY = this.histY[1];
                this.curX = this.histX[2];
                this.curY = this.histY[2];
                this.predX = this.histX[3];
                this.predY = this.histY[3];
            }
            else {
                this.prevX = this.histX[2];
                this.prevY = this.histY[2];
                this.curX = this.histX[3];
                this.curY = this.histY[3];
            }
            this.histX[0] = this.histX[1];
            this.histY[0] = this.histY[1];
            this.histX[1] = this.histX[2];
            this.histY[1] = this.histY[2];
            this.histX[2] = this.histX[3];
            this.histY[2] = this.histY[3];
            return;
        }
        GeometryUtils.angleDifference(angles[0], angles[1]);
        GeometryUtils.angleDifference(angles[1], angles[2]);
        GeometryUtils.angleDifference(angles[2], angles[0]);
        // Recomputed on the possibly corrected positions for the edge tests that follow.
        this.currentAngle = GeometryUtils.angleDifference(GeometryUtils.angleBetween(this.dotX[0], this.dotY[0], this.dotX[1], this.dotY[1]), GeometryUtils.angleBetween(this.dotX[1], this.dotY[1], this.dotX[2], this.dotY[2]));
        double dEdge01 = Math.sqrt((this.dotX[1] - this.dotX[0]) * (this.dotX[1] - this.dotX[0]) + (this.dotY[1] - this.dotY[0]) * (this.dotY[1] - this.dotY[0]));
        double dEdge12 = Math.sqrt((this.dotX[2] - this.dotX[1]) * (this.dotX[2] - this.dotX[1]) + (this.dotY[2] - this.dotY[1]) * (this.dotY[2] - this.dotY[1]));
        double dEdge02 = Math.sqrt((this.dotX[2] - this.dotX[0]) * (this.dotX[2] - this.dotX[0]) + (this.dotY[2] - this.dotY[0]) * (this.dotY[2] - this.dotY[0]));
        if (dEdge01 == 0.0) {
            dEdge01 = 1.0E-6;
        }
        if (dEdge12 == 0.0) {
            dEdge12 = 1.0E-6;
        }
        if (dEdge02 == 0.0) {
            dEdge02 = 1.0E-6;
        }
        final double dUnit = 1;
        final double dEdgeLead = dEdge01 / dUnit;
        final double dEdgeRatio01to12 = dEdgeLead / dEdge12;
        final double dEdgeRatio02to12 = dEdge02 / dEdge12;
        final double dEdgeRatio01to02 = dEdgeLead / dEdge02;
        final double dEdgeRatio12to02 = dEdge12 / dEdge02;
        // Dot 0 outlier tests, a wider set than in correctTriple: each compares 0-1 and 0-2 with
        // 1-2, some with extra angle or length limits, and the last also with 0-1 against 2-3.
        if (dEdgeRatio01to12 > 3.0 && dEdgeRatio02to12 > 3.0 && (this.currentAngle > 45 && dEdge12 > 0.08)
                || (dEdgeRatio01to12 > 5.0 && dEdgeRatio02to12 > 5.0 && this.currentAngle > 30 && dEdge12 > 0.1
                || dEdgeRatio01to12 > 15.0 && dEdgeRatio02to12 > 15.0 && dEdge12 > 0.08
                || dEdgeRatio01to12 > 10.0 && dEdgeRatio02to12 > 10.0 && dEdge12 > 0.6
                || dEdgeRatio01to12 > 3.0 && dEdgeRatio02to12 > 3.0 && dStroke01 / dStroke23 > 3.0 && dEdgeLead > 1.5 && dEdge12 < 0.6)) {
            // Project dot 0 as in correctTriple, then drop the oldest window entry and return
            // without the later checks.
            if ((this.dotX[0] != this.dotX[1] || this.dotX[1] != this.dotX[2])
                    && (this.dotY[0] != this.dotY[1] || this.dotY[1] != this.dotY[2])
                    && (this.dotX[1] != this.dotX[2] || this.dotY[1] != this.dotY[2])
                    && this.currentAngle >= 20 && this.currentAngle <= 160) {
                double dK01;
                if (this.dotX[1] == this.dotX[2]) {
                    dK01 = (this.dotY[2] - this.dotY[1]) / 1.0E-6;
                }
                else {
                    dK01 = (this.dotY[2] - this.dotY[1]) / (this.dotX[2] - this.dotX[1]);
                }
                final double dB01 = this.dotY[1] - this.dotX[1] * dK01;
                final double dY0 = this.dotX[0] * dK01 + dB01;
                final double dX0 = (this.dotY[0] - dB01) / dK01;
                final Dot first = this.strokeDots[0];
                if (Math.abs(this.dotX[0] - dX0) > Math.abs(this.dotY[0] - dY0)) {
                    final int nY = (int)dY0;
                    first.y = nY;
                    first.fy = (int)((dY0 - (float)nY) * 128.0);
                }
                else {
                    final int nX = (int)dX0;
                    first.x = nX;
                    first.fx = (int)((dX0 - (float)nX) * 128.0);
                }
                final float fX = first.x + first.fx / 128.0f;
                final float fY = first.y + first.fy / 128.0f;
                final float dXX = this.dotX[1] - fX;
                final float dYY = this.dotY[1] - fY;
                if (Math.sqrt(dXX * dXX + dYY * dYY) / dStroke12 > 3.0) {
                    this.skipFlags[0] = true;
                }
                this.sampleCount = 3;
                if (this.hasFullSample) {
                    this.prevX = this.histX[1];
                    this.prevY = this.histY[1];
                    this.curX = this.histX[2];
                    this.curY = this.histY[2];
                    this.predX = this.histX[3];
                    this.predY = this.histY[3];
                }
                else {
                    this.prevX = this.histX[2];
                    this.prevY = this.histY[2];
                    this.curX = this.histX[3];
                    this.curY = this.histY[3];
                }
                this.histX[0] = this.histX[1];
                this.histY[0] = this.histY[1];
                this.histX[1] = this.histX[2];
                this.histY[1] = this.histY[2];
                this.histX[2] = this.histX[3];
                this.histY[2] = this.histY[3];
                return;
            }
            // Projection not possible: skip dot 0, shift the window and let the checks below still
            // run.
            this.skipFlags[0] = true;
            if (this.hasFullSample) {
                this.prevX = this.histX[1];
                this.prevY = this.histY[1];
                this.curX = this.histX[2];
                this.curY = this.histY[2];
                this.predX = this.histX[3];
                this.predY = this.histY[3];
            }
            else {
                this.prevX = this.histX[2];
                this.prevY = this.histY[2];
                this.curX = this.histX[3];
                this.curY = this.histY[3];
            }
            this.histX[0] = this.histX[1];
            this.histY[0] = this.histY[1];
            this.histX[1] = this.histX[2];
            this.histY[1] = this.histY[2];
            this.histX[2] = this.histX[3];
            this.histY[2] = this.histY[3];
            this.sampleCount = 3;
        }
        // Dot 1 outlier tests, including a hairpin over 150 where 0-2 is shorter than 1-2 after a
        // first step over 1.
        if (dEdgeRatio12to02 > 3.0 && dEdgeRatio01to02 > 3.0 && this.currentAngle > 45 && dEdge02 > 0.08
                || dEdgeRatio12to02 > 15.0 && dEdgeRatio01to02 > 15.0 && dEdge02 > 0.06
                || dEdgeRatio12to02 > 100.0 && dEdgeRatio01to02 > 100.0 && dEdge02 > 0.03
                || dEdgeLead > 1.0 && dEdge02 < dEdge12 && this.currentAngle > 150
                || Math.max(dEdgeRatio12to02, dEdgeRatio01to02) * dEdge02 > 3.5 && dEdge02 > 2.0 && this.currentAngle > 45
                || Math.max(dEdgeRatio12to02, dEdgeRatio01to02) * dEdge02 > 6.0 && dEdge02 <= 0.03 && dEdgeLead > 3.0 && dEdge12 > 3.0) {
            this.skipFlags[1] = true;
        }
        // With dots 0 and 1 both kept and an angle over 135, pick one of them to skip by the same
        // ratios, each with a 0.08 length floor.
        if (!this.skipFlags[0] && !this.skipFlags[1]) {
            this.currentAngle = GeometryUtils.angleDifference(GeometryUtils.angleBetween(this.dotX[0], this.dotY[0], this.dotX[1], this.dotY[1]), GeometryUtils.angleBetween(this.dotX[1], this.dotY[1], this.dotX[2], this.dotY[2]));
            if (this.currentAngle > 135) {
                if (dEdgeRatio01to12 > 3.0 && dEdgeRatio12to02 > 3.0 && dEdge12 > 0.08) {
                    this.skipFlags[0] = true;
                }
                else if (dEdgeRatio12to02 > 3.0 && dEdgeRatio01to02 > 3.0 && dEdge02 > 0.08) {
                    this.skipFlags[1] = true;
                }
            }
        }
        // Dot 2 is far from dots 0 and 1 with 1-2 over 1.5, unless 1-2 and 2-3 are within a ratio
        // of 0.66 to 1.5 and the angle at dot 2 is under 20, which keeps it as part of a straight
        // run.
        if ((dRatio12to01 > 3.0 && dRatio02to01 > 3.0 && nAngle012 > 45 && dStroke12 > 1.5 || dRatio12to01 > 15.0 && dRatio02to01 > 15.0 && dStroke12 > 1.5)
                && (!(dRatio12to23 > 0.66) || !(dRatio12to23 < 1.5) || nAngle123 >= 20)) {
            this.skipFlags[2] = true;
            this.sampleCount = 3;
            if (this.hasFullSample) {
                this.prevX = this.histX[0];
                this.prevY = this.histY[0];
                this.curX = this.histX[1];
                this.curY = this.histY[1];
                this.predX = this.histX[3];
                this.predY = this.histY[3];
            }
            else {
                this.prevX = this.histX[1];
                this.prevY = this.histY[1];
                this.curX = this.histX[3];
                this.curY = this.histY[3];
            }
            this.histX[2] = this.histX[3];
            this.histY[2] = this.histY[3];
        }
        // Apply the skip flags to the window and rebuild prev/cur; at a pen-up predX/predY take
        // the last remaining entry.
        final boolean skipFirst = this.skipFlags[0];
        if (skipFirst) {
            this.histX[0] = this.histX[1];
            this.histY[0] = this.histY[1];
            this.histX[1] = this.histX[2];
            this.histY[1] = this.histY[2];
            this.histX[2] = this.histX[3];
            this.histY[2] = this.histY[3];
            this.sampleCount = 3;
            if (this.hasFullSample) {
                this.prevX = this.histX[0];
                this.prevY = this.histY[0];
                this.curX = this.histX[1];
                this.curY = this.histY[1];
                this.predX = this.histX[2];
                this.predY = this.histY[2];
            }
            else {
                this.prevX = this.histX[1];
                this.prevY = this.histY[1];
                this.curX = this.histX[2];
                this.curY = this.histY[2];
            }
        }
        final boolean skipSecond = this.skipFlags[1];
        if (skipSecond) {
            this.histX[1] = this.histX[2];
            this.histY[1] = this.histY[2];
            this.histX[2] = this.histX[3];
            this.histY[2] = this.histY[3];
            if (this.hasFullSample) {
                this.prevX = this.histX[0];
                this.prevY = this.histY[0];
                this.curX = this.histX[1];
                this.curY = this.histY[1];
                this.predX = this.histX[2];
                this.predY = this.histY[2];
            }
            else {
                this.prevX = this.histX[1];
                this.prevY = this.histY[1];
                this.curX = this.histX[2];
                this.curY = this.histY[2];
            }
            this.sampleCount = 3;
        }
        final boolean skipThird = this.skipFlags[2];
        if (skipThird) {
            this.histX[2] = this.histX[3];
            this.histY[2] = this.histY[3];
            this.sampleCount = 3;
            if (this.hasFullSample) {
                this.prevX = this.histX[0];
                this.prevY = this.histY[0];
                this.curX = this.histX[1];
                this.curY = this.histY[1];
                this.predX = this.histX[2];
                this.predY = this.histY[2];
            }
            else {
                this.prevX = this.histX[1];
                this.prevY = this.histY[1];
                this.curX = this.histX[2];
                this.curY = this.histY[2];
            }
        }
        // Nothing skipped: the window simply drops its oldest entry.
        if (!skipFirst && !skipSecond && !skipThird) {
            this.sampleCount = 3;
            this.histX[0] = this.histX[1];
            this.histY[0] = this.histY[1];
            this.histX[1] = this.histX[2];
            this.histY[1] = this.histY[2];
            this.histX[2] = this.histX[3];
            this.histY[2] = this.histY[3];
            if (this.hasFullSample) {
                this.prevX = this.histX[0];
                this.prevY = this.histY[0];
                this.curX = this.histX[1];
                this.curY = this.histY[1];
                this.predX = this.histX[2];
                this.predY = this.histY[2];
            }
            else {
                this.prevX = this.histX[1];
                this.prevY = this.histY[1];
                this.curX = this.histX[2];
                this.curY = this.histY[2];
            }
        }
        // At a pen-up the end point gets the same treatment as in the move filter's pen-up step,
        // using the last two kept dots before dot 3: pulled back to 2*d2 - d1 after a far straight
        // jump, or placed on d2 after an angle of 65 or more.
        if (this.hasFullSample) {
            float fX1 = this.dotX[1];
            float fY1 = this.dotY[1];
            float fX2 = this.dotX[2];
            float fY2 = this.dotY[2];
            final float fX3 = this.dotX[3];
            final float fY3 = this.dotY[3];
            final int nCounter3 = this.strokeDots[3].Counter;
            final int nCounter2 = this.strokeDots[2].Counter;
            if (skipThird) {
                final int nCounter1 = this.strokeDots[1].Counter;
                fX2 = fX1;
                fY2 = fY1;
                fY1 = this.dotY[0];
                fX1 = this.dotX[0];
            }
            else if (skipSecond) {
                fX1 = this.dotX[0];
                fY1 = this.dotY[0];
            }
            final int nAngle = GeometryUtils.angleDifference(GeometryUtils.angleBetween(fX1, fY1, fX2, fY2), GeometryUtils.angleBetween(fX1, fY1, fX3, fY3));
            final float dxA = fX2 - fX1;
            final float dyA = fY2 - fY1;
            double dDistA = Math.sqrt(dxA * dxA + dyA * dyA);
            if (dDistA == 0.0) {
                dDistA = 1.0E-6;
            }
            final float dxB = fX3 - fX2;
            final float dyB = fY3 - fY2;
            final double dDistB = Math.sqrt(dxB * dxB + dyB * dyB);
            if (dDistB != 0.0) {
                dTail = dDistB;
            }
            final double dRatio = dTail / dUnit / dDistA;
            // Example: d1 at 10, d2 at 11 and dot 3 at 20 on one line give ratio 9 with a tail of
            // 9, so the end point becomes 12.
            if (dRatio > 15.0 && nAngle < 30 && dDistA > 0.1 || dRatio > 6.0 && nAngle < 30 && dTail > 3.0) {
                final float fTwo = 2;
                final float fOne = 1;
                float fExtX = fTwo * fX2 - fX1 * fOne;
                float fExtY = fTwo * fY2 - fOne * fY1;
                // A negative extrapolation falls back to d2.
                if (fExtX < 0.0f || fExtY < 0.0f) {
                    fExtX = fX2;
                    fExtY = fY2;
                }
                final int nExtendX = (int)(fExtX * 100.0f);
                this.strokeX = nExtendX / 100;
                this.strokeFx = nExtendX % 100 * 128 / 100;
                final int nExtendY = (int)(fExtY * 100.0f);
                this.strokeY = nExtendY / 100;
                this.strokeFy = nExtendY % 100 * 128 / 100;
            }
            if (nAngle >= this.angleLimit) {
                final int nExtendX = (int)(fX2 * 100.0f);
                this.strokeX = nExtendX / 100;
                this.strokeFx = nExtendX % 100 * 128 / 100;
                final int nExtendY = (int)(fY2 * 100.0f);
                this.strokeY = nExtendY / 100;
                this.strokeFy = nExtendY % 100 * 128 / 100;
            }
        }
    }
    
    /**
     * Unpacks an outBuf record into a new Dot, converting fractions from 1/128 units to hundredths
     * (64 becomes 50), optionally remaps coordinates by codeMode, rebuilds the time, passes force
     * through PenConfig, subtracts the angle-based offset and hands the dot to dispatchDot.
     */
    private void decodeDot(final byte[] bytes, final Boolean realtime, final Boolean IsOID4) {
        final Dot stroke = new Dot();
        // Undo the section/book packing: 1029 gives section 1 and book 5.
        final int nSecSun = (bytes[1] & 0xFF) * 256 + (bytes[3] & 0xFF);
        stroke.SectionID = nSecSun / 1024;
        stroke.OwnerID = (bytes[2] & 0xFF);
        stroke.BookID = nSecSun % 1024;
        stroke.Counter = (bytes[0] & 0xFF);
        stroke.PageID = (bytes[4] & 0xFF);
        stroke.x = ((bytes[5] & 0xFF) + (bytes[6] & 0xFF) * 256);
        stroke.fx = (bytes[7] & 0xFF) * 100 / 128;
        stroke.y = ((bytes[8] & 0xFF) + (bytes[9] & 0xFF) * 256);
        stroke.fy = (bytes[10] & 0xFF) * 100 / 128;
        stroke.force = ((bytes[12] & 0xFF) << 8) + (bytes[11] & 0xFF);
        // The angle is rebuilt low byte first from bytes 19 and 20.
        int angle = (bytes[19] & 0xFF | (bytes[20] << 8 & 0xFF00));
        Log.i("PenData", "角度： " + angle);
        stroke.angle = angle;
        if (stroke.PageID < 0 || stroke.BookID < 0) {
            return;
        }
        Log.i("PenData", "penStrokeDot111: " + stroke);
        if (codeMode == 0 || codeMode == 2) {
            // book/page index becomes a tile offset on one large grid
            int local = stroke.BookID * 256 + stroke.PageID;
            // Example: book 0 and page 80 give local 80, so x gains 6*221 and y gains 1*217, and
            // book and page become 0.
            int xoffset = local % 74;
            stroke.x = stroke.x + xoffset * 221;
            int yoffset = local / 74;
            stroke.y = stroke.y + yoffset * 217;
            stroke.BookID = 0;
            stroke.PageID = 0;
            Log.i("PenData", "penStrokeDot: " + stroke);
            // Mode 2 cuts the combined plane into new cells: x 1426 and y 267 give column 4 and
            // row 0, so local 4, book 0, page 4, x 166 and y 267.
            if (codeMode == 2) {
                int nPageCol = stroke.x / 315;
                int nPageRow = stroke.y / 309;
                local = nPageRow * 52 + nPageCol;
                stroke.BookID = local / 256;
                stroke.PageID = local % 256;
                stroke.x %= 315;
                stroke.y %= 309;
            }
        }
        // Rebuild seconds from bytes 13..16, scale to milliseconds and add bytes 17..18: 16 s and
        // 250 ms give 16250.
        stroke.timelong = (bytes[13] & 0xFF) + ((bytes[14] << 8) & 0xFF00) + ((bytes[15] << 16) & 0xFF0000) + ((bytes[16] << 24) & 0xFFFFFF00);
        stroke.timelong *= 1000L;
        stroke.timelong += (bytes[17] & 0xFF) + ((bytes[18] << 8) & 0xFF00);
        stroke.force = PenConfig.adjustByType(PenConfig.sensitivity, stroke.force);
        final int nForce = stroke.force;
        // penDown still describes the previous dot here, so this branch runs for the first dot
        // with force in a stroke and takes a fresh offset for its angle.
        if (!penDown && nForce > 0) {
            this.baseDoubleX = GeometryUtils.circleX(angle);
            this.baseDoubleY = GeometryUtils.circleY(angle);
            this.lastAngleA = angle;
            this.lastAngleB = angle;
        }
        else {
            // Later dots retake the offset only when the angle has moved more than 45 from where
            // it was taken yet is within 5 of the tracked angle; lastAngleB follows any change
            // under 10.
            int nAngleA = GeometryUtils.angleDifference(angle, this.lastAngleA);
            int nAngleB = GeometryUtils.angleDifference(angle, this.lastAngleB);
            if (nAngleA > 45 && nAngleB < 5) {
                this.baseDoubleX = GeometryUtils.circleX(angle);
                this.baseDoubleY = GeometryUtils.circleY(angle);
                this.lastAngleA = angle;
            }
            if (nAngleB < 10) {
                this.lastAngleB = angle;
            }
        }
        // Split the offset into integer and hundredths, then subtract with borrow. Example: x 100,
        // fx 20 and an offset of 2.5 give x 98 and fx -30, then fx 70 and x 97, i.e. 97.70.
        this.baseX = (int)this.baseDoubleX;
        this.baseFx = (int)((this.baseDoubleX - (float)this.baseX) * 100.0);
        this.baseY = (int)this.baseDoubleY;
        this.baseFy = (int)((this.baseDoubleY - (float)this.baseY) * 100.0);
        stroke.x -= this.baseX;
        stroke.fx -= this.baseFx;
        if (stroke.fx < 0) {
            stroke.fx += 100;
            --stroke.x;
            if (stroke.x < 0) {
                stroke.x = 0;
            }
        }
        else if (stroke.fx >= 100) {
            stroke.fx -= 100;
            ++stroke.x;
        }
        stroke.y -= this.baseY;
        stroke.fy -= this.baseFy;
        if (stroke.fy < 0) {
            stroke.fy += 100;
            --stroke.y;
            if (stroke.y < 0) {
                stroke.y = 0;
            }
        }
        else if (stroke.fy >= 100) {
            stroke.fy -= 100;
            ++stroke.y;
        }
        Log.i("PenData", "PenData://// " + stroke.toString());
        dispatchDot(stroke, realtime);
    }

    /**
     * Types each dot as pen-down, move or pen-up from its force and penDown, drops moves that
     * leave the stroke's page or book, puts a far-jumping pen-up back on the previous dot, and
     * forwards the result to the realtime or offline callback.
     */
    private void dispatchDot(Dot stroke, boolean realtime) {
        if (stroke.x < 0) {
            stroke.x = 0;
        }
        if (stroke.y < 0) {
            stroke.y = 0;
        }
        // A dot with force opens a stroke when none is open and records its page and book.
        if (stroke.force > 0) {
            if (!penDown) {
                penDown = true;
                prevBookId = stroke.BookID;
                prevPageId = stroke.PageID;
                stroke.type = Dot.DotType.PEN_DOWN;
                lastDot = stroke;
                strokeLength = 1;
            } else {
                // Moves on another page or book are dropped before reaching the sink; the stroke
                // stays open and lastDot keeps the last dot on the original page.
                if (prevPageId != stroke.PageID) {
                    return;
                }
                if (prevBookId != stroke.BookID) {
                    return;
                }
                prevBookId = stroke.BookID;
                prevPageId = stroke.PageID;
                stroke.type = Dot.DotType.PEN_MOVE;
                // Step length is 1 plus the larger axis distance; fx/100 is integer division and
                // is 0 for hundredths 0..99, so whole units are compared.
                strokeLength = 1 + Math.max(
                        Math.abs(stroke.x + stroke.fx / 100 - lastDot.x - lastDot.fx / 100),
                        Math.abs(stroke.y + stroke.fy / 100 - lastDot.y - lastDot.fy / 100)
                );
                lastDot = stroke;
            }
        } else {
            // Zero force closes an open stroke.
            if (penDown) {
                lastStrokeLength = 1 + Math.max(
                        Math.abs(stroke.x + stroke.fx / 100 - lastDot.x - lastDot.fx / 100),
                        Math.abs(stroke.y + stroke.fy / 100 - lastDot.y - lastDot.fy / 100)
                );
                // A pen-up step more than 5 times the last move step, after a move step under 40,
                // is put on the last dot. Example: a move of 2 (length 3) and a pen-up jump of 20
                // (length 21) give 7, so the pen-up lands on the last dot.
                if (lastStrokeLength / strokeLength > 5 && strokeLength < 40) {
                    stroke.x = lastDot.x;
                    stroke.fx = lastDot.fx;
                    stroke.y = lastDot.y;
                    stroke.fy = lastDot.fy;
                }
                penDown = false;
                stroke.type = Dot.DotType.PEN_UP;
                lastDot = stroke;
            }
        }
        // A zero-force dot while no stroke is open gets no type here and reaches the sink only if
        // its type is already non-null.
        if (stroke.type != null || stroke.force != 0) {
            if (realtime) {
                dotSink.onRealtimeDot(stroke);
            } else {
                dotSink.onOfflineDot(stroke);
            }
        }
    }
}
