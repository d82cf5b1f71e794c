/*
 * Reads PDF417 symbols through the ZXing Reader contract. decodeAll runs the detector, then
 * decodes each detected symbol's point set with width bounds taken from horizontal point
 * distances. It wraps each symbol in a Result carrying the error-correction level and, when
 * present, the extra PDF417 metadata. decode asks for a single symbol, returns the first result,
 * and turns an empty outcome into NotFoundException. No state is held between calls.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pdf417Reader implements Reader {

    private static Result[] decodeAll(BinaryBitmap image,Map<DecodeHintType, ?> hints,boolean multiple)
            throws ChecksumException, FormatException, NotFoundException {
        List<Result> results = new ArrayList<>();
        // The multiple flag is passed to the detector; getPoints yields one ResultPoint array per
        // symbol found, and each array is decoded on its own.
        PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
        for (ResultPoint[] points : detectorResult.getPoints()) {
            // Points 4 to 7 become the bounding points, and the codeword width range comes from
            // minWidth and maxWidth over the same array.
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(
                    detectorResult.getBits(),
                    points[4],
                    points[5],
                    points[6],
                    points[7],
                    minWidth(points),
                    maxWidth(points));
            Result result = new Result(
                    decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
            // The cast expects getOther to hold a PDF417ResultMetadata or null; on null the
            // extra-metadata entry is left out of the result.
            PDF417ResultMetadata pdf417ExtraMetadata = (PDF417ResultMetadata) decoderResult.getOther();
            if (pdf417ExtraMetadata != null) {
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ExtraMetadata);
            }
            results.add(result);
        }
        // If the detector yields no point sets, an empty array is returned, which decode reports
        // as not found.
        return results.toArray(new Result[results.size()]);
    }

    /**
     * Largest of four horizontal distances; the (6,2) and (7,3) pairs are scaled by 17/18 in
     * integer arithmetic, e.g. a distance of 36 gives 36*17/18 = 34.
     */
    private static int maxWidth(ResultPoint[] p) {
        return Math.max(
                Math.max(distance(p[0], p[4]), distance(p[6], p[2]) * 17 / 18),
                Math.max(distance(p[1], p[5]), distance(p[7], p[3]) * 17 / 18));
    }

    /**
     * A missing point yields 0, so that pair cannot raise the maximum in maxWidth.
     */
    private static int distance(ResultPoint a, ResultPoint b) {
        if (a == null || b == null) {
            return 0;
        }
        // This is the absolute difference of the getX() values, truncated to int.
        return (int) Math.abs(a.getX() - b.getX());
    }

    /**
     * Smallest of the same four distances that maxWidth compares, with the same 17/18 scaling on
     * the (6,2) and (7,3) pairs.
     */
    private static int minWidth(ResultPoint[] p) {
        return Math.min(
                Math.min(distanceOrMax(p[0], p[4]), distanceOrMax(p[6], p[2]) * 17 / 18),
                Math.min(distanceOrMax(p[1], p[5]), distanceOrMax(p[7], p[3]) * 17 / 18));
    }

    /**
     * Same horizontal distance as distance, but a missing point yields Integer.MAX_VALUE instead
     * of 0.
     */
    private static int distanceOrMax(ResultPoint a, ResultPoint b) {
        if (a == null || b == null) {
            return Integer.MAX_VALUE;
        }
        return (int) Math.abs(a.getX() - b.getX());
    }

    /**
     * Nothing to clear, because the reader keeps no fields between calls.
     */
    @Override
    public void reset() {
    }

    @Override
    public Result decode(BinaryBitmap image) throws ChecksumException, FormatException, NotFoundException {
        // Delegates with null hints, which are passed on to the detector unchanged.
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws ChecksumException, FormatException, NotFoundException {
        // multiple is false, so only one symbol is sought, and only the first result is returned.
        Result[] result = decodeAll(image, hints, false);
        if (result == null || result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }
}
