package app.qrcode;

import app.barcode.BitGrid;
import app.barcode.DecodedResult;
import app.reedsolomon.ErrorCorrector;
import app.reedsolomon.GaloisField;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

/**
 * <p>The main class which implements MaxiCode decoding -- as opposed to locating and extracting
 * the MaxiCode from an image.</p>
 *
 */
public final class MaxiCodeDecoder {

    /**
     * One corrector over the MaxiCode field is reused for the primary block and for both secondary
     * halves.
     */
    private final ErrorCorrector rsDecoder;

    public MaxiCodeDecoder() {
        rsDecoder = new ErrorCorrector(GaloisField.MAXICODE_FIELD);
    }

    /**
     * Decodes a MaxiCode from its bits
     *
     * @return encapsulation of the results of decoding a matrix code
     * @throws ChecksumException if error correction fails
     */
    public DecodedResult decode(BitGrid bits, Map<DecodeHintType,?> hints) throws ChecksumException, FormatException {

        // The mode is read from the first codeword after the primary block has been corrected.
        byte[] codewords = new GeometryUtils(bits).readCodewords();
        // Codewords 0-19 form the primary block: 10 data and 10 error-correction codewords. The
        // block is corrected as a whole before the mode is read from it.
        correctErrors(codewords, 0, 10, 10, 0);
        // The low four bits of the first codeword hold the mode. Only modes 2-5 are accepted.
        int mode = codewords[0] & 0x0F;

        byte[] datawords;
        switch (mode) {
            case 2:
            case 3:
            case 4:
                // Secondary codewords start at offset 20 and are corrected as two interleaved
                // halves. Here 84+40 gives 42 data and 20 error-correction codewords per half.
                correctErrors(codewords, 20, 84, 40, 1);
                correctErrors(codewords, 20, 84, 40, 2);
                // 10 primary data codewords plus 84 secondary data codewords gives 94.
                datawords = new byte[94];
                break;
            case 5:
                correctErrors(codewords, 20, 68, 56, 1);
                correctErrors(codewords, 20, 68, 56, 2);
                // 10 primary data codewords plus 68 secondary data codewords gives 78.
                datawords = new byte[78];
                break;
            default:
                throw FormatException.getFormatInstance();
        }

        // Codewords 10-19 hold error correction and are skipped. Secondary data is appended
        // directly after the primary data.
        System.arraycopy(codewords, 0, datawords, 0, 10);
        System.arraycopy(codewords, 20, datawords, 10, datawords.length - 10);
        
        return MaxiCodeResultBuilder.build(datawords, mode);
    }

    private void correctErrors(byte[] codewordBytes, int start, int dataCodewords, 
        int ecCodewords, int mode) throws ChecksumException {
        
        int codewords = dataCodewords + ecCodewords;

        // in modes 1 and 2 only every second byte is used
        int divisor = mode == 0 ? 1 : 2;

        // First read into an array of ints
        int[] codewordsInts = new int[codewords / divisor];
        // Mode 1 takes even offsets from start and mode 2 takes odd ones. For example, 124
        // codewords give 62 ints per half.
        for (int i = 0; i < codewords; i++) {
            if (mode == 0 || i % 2 == (mode - 1)) {
                codewordsInts[i / divisor] = codewordBytes[i + start] & 0xFF;
            }
        }
        try {
            // The error-correction count is halved per half, so 40 becomes 20.
            rsDecoder.correct(codewordsInts, ecCodewords / divisor);
        } catch (ReedSolomonException ignored) {
            // The Reed-Solomon failure is rethrown as a ChecksumException, the type that decode
            // declares.
            throw ChecksumException.getChecksumInstance();
        }
        // Copy back into array of bytes -- only the data codewords are written back
        for (int i = 0; i < dataCodewords; i++) {
            if (mode == 0 || i % 2 == (mode - 1)) {
                codewordBytes[i + start] = (byte) codewordsInts[i / divisor];
            }
        }
    }
}
