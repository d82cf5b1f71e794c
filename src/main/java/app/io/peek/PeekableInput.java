/*
 * Lets a reader pull bytes one at a time from a byte array or an InputStream while keeping every
 * byte read in a fixed buffer, so reset can rewind and replay them. readByte serves buffered bytes
 * and calls hasMoreBytes to refill from the stream. The buffer never grows, so at most
 * buffer.length bytes can be read.
 */
package app.io.peek;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 可提前窥视一些前几个byte值的输入
 */
public interface PeekableInput {

    public byte readByte() throws IOException;

    public boolean hasMoreBytes() throws IOException;

    /**
     * 实现{@link PeekableInput}的输入流
     */
    public static class PeekableInputStream implements PeekableInput {
        protected final byte[] buffer;
        protected final InputStream stream;
        protected final int markPosition;
        protected int position;
        protected int limit;

        public PeekableInputStream(InputStream stream, byte[] buffer) {
            this.stream = stream;
            this.buffer = buffer;
            this.markPosition = 0;
            this.position = 0;
            this.limit = 0;
        }

        /**
         * 从原始byte数组创建Peekable输入
         */
        public PeekableInputStream(byte[] bytes, int offset, int end) {
            // With no stream, hasMoreBytes never refills, so reading stops at limit.
            this.stream = null;
            this.buffer = bytes;
            this.position = offset;
            this.markPosition = offset;
            // end is added to offset and acts as a count: offset 2 with end 3 allows indices 2 to
            // 4.
            this.limit = offset + end;
        }

        @Override
        public byte readByte() throws IOException {
            if (position < limit || this.hasMoreBytes()) {
                return buffer[position++];
            }
            throw new EOFException("Failed auto-detect: could not read more than " + position
                    + " bytes (max buffer size: " + buffer.length + ")");
        }

        @Override
        public boolean hasMoreBytes() throws IOException {
            if (position < limit) {
                return true;
            } else if (stream == null) {
                return false;
            }
            // Reads append at position, which equals limit here, into the remaining space; a full
            // buffer reports no more bytes.
            final int maxReadLength = buffer.length - position;
            if (maxReadLength < 1) {
                return false;
            }
            int bytesRead = stream.read(buffer, position, maxReadLength);
            if (bytesRead <= 0) {
                return false;
            }
            limit += bytesRead;
            return true;
        }

        /**
         * 重置指针到起始区域
         */
        public void reset() {
            position = markPosition;
        }
    }
}
