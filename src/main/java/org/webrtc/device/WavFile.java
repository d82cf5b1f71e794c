/*
 * Keeps a 16 kHz, mono, 16-bit PCM WAV file at the configured path plus ".tmp", with its 44-byte
 * RIFF header always matching the amount of audio written. openPcmFile either writes a fresh
 * header or trusts the RIFF size of an existing file so that new audio is appended after it.
 * writePcmFile appends samples and rewrites the header after every write. mCurrentPosition is the
 * shared end-of-data offset: it feeds both header size fields and is where the next write lands.
 * setPcmPath must run before openPcmFile, or nothing is opened.
 */
package org.webrtc.device;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;

public class WavFile {

    public static final int WAVE_FORMAT_SIZE = 44;
    private String mPath = "";
    private RandomAccessFile mStreamFile = null;
    private long mCurrentPosition =0;
    /**
     * Swallows close failures so callers that are closing can always finish.
     */
    private static void closeCloseable(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes four little-endian bytes, e.g. bytes 0x24,0x00,0x00,0x00 give 36.
     */
    private final int readInt(RandomAccessFile randomAccessFile) throws IOException
    {
        byte tmp[] = new byte[4];
        randomAccessFile.read(tmp, 0, 4);
        return ((tmp[3]&0xFF)<<24) + ((tmp[2]&0xff)<<16)+((tmp[1]&0xff)<<8) +(tmp[0]&0xff);
    }
    private void readWaveFormat(){
        try
        {
            mStreamFile.seek(4);
            // The RIFF size excludes the 8-byte "RIFF" tag and size field, so a stored 1036 puts
            // the end of data at 1044.
            mCurrentPosition = readInt(mStreamFile)+8;
            // A size below the header or beyond the file length means the header can't be trusted,
            // so the file restarts as empty audio at offset 44.
            if(mCurrentPosition<WAVE_FORMAT_SIZE || mCurrentPosition>mStreamFile.length())
            {
                mCurrentPosition=WAVE_FORMAT_SIZE;
                writeWaveFormat();
            }else{
                mStreamFile.seek(mCurrentPosition);
            }

        }catch(Exception ex){
            ex.printStackTrace();
        }
    }


    private final void writeInt(RandomAccessFile randomAccessFile, int para) throws IOException
    {
        byte tmp[] = new byte[4];
        tmp[3] = (byte)(para>>24);
        tmp[2] = (byte)(para>>16);
        tmp[1] = (byte)(para>>8);
        tmp[0] = (byte)para;
        randomAccessFile.write(tmp,0,4);
    }
    private final void writeShort(RandomAccessFile randomAccessFile, int para) throws IOException
    {
        byte tmp[] = new byte[2];
        tmp[1] =(byte) (para>>8);
        tmp[0] = (byte)para;
        randomAccessFile.write(tmp,0,2);
    }


    /**
     * Rewrites every header field from mCurrentPosition, then seeks back to it so later writes
     * append rather than overwrite the header.
     */
    private void writeWaveFormat(){
        try
        {
            mStreamFile.seek(0);
            mStreamFile.writeBytes("RIFF");
            writeInt(mStreamFile,(int)(mCurrentPosition-8)); //8 bytes: the riff tag and riff size tag
            mStreamFile.writeBytes("WAVEfmt ");
            writeInt(mStreamFile,16); //size of the header data
            writeShort(mStreamFile,1); //wFormatTag  WAVE_FORMAT_PCM
            writeShort(mStreamFile,1); //nChannels
            writeInt(mStreamFile,16000);  //sample per second
            writeInt(mStreamFile,16000*2); //nSamplesPerSec * nBlockAlign; //the bytes of data size in per second, sample size * chanel count
            writeShort(mStreamFile,2);                    // the sample size
            writeShort(mStreamFile,16);                   // bits per sample
            mStreamFile.writeBytes("data");
            // Data chunk size is everything after the header, e.g. position 1044 gives 1000 bytes.
            writeInt(mStreamFile,(int)(mCurrentPosition-WAVE_FORMAT_SIZE));
            mStreamFile.seek(mCurrentPosition);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    public void setPcmPath(String path){
        this.mPath = path;
    }
    public String getPcmPath(){
        return this.mPath;
    }
    public String getPcmTmpFile(){
        return this.mPath+".tmp";
    }

    public void openPcmFile(){
        closePcmFile();
        if(mPath.isEmpty()){
            return;
        }
        try {
            mStreamFile = new RandomAccessFile(getPcmTmpFile(), "rw");
            // A file no longer than the header holds no audio, so it gets a fresh header.
            if (mStreamFile.length() <= WAVE_FORMAT_SIZE) {
                mCurrentPosition = WAVE_FORMAT_SIZE;
                writeWaveFormat();
            }else{
                readWaveFormat();
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Shrinks only the length recorded in the header; bytes past the new size stay in the file but
     * are no longer counted. Sizes outside (44, current end) are ignored.
     */
    public void resizePcmSize(long size){
        closePcmFile();
        openPcmFile();
        if(size>WAVE_FORMAT_SIZE && size<mCurrentPosition){
            mCurrentPosition = size;
            writeWaveFormat();
        }
        closePcmFile();
    }
    public void closePcmFile(){
        if(mStreamFile!=null){
            // The field is cleared before closing so it is null even if close fails.
            RandomAccessFile temp = mStreamFile;
            mStreamFile = null;
            closeCloseable(temp);
        }
    }
    public long getCurrentPosition(){
        return mCurrentPosition;
    }
    /**
     * Silently ignores writes while closed; unlike the other methods, an IOException here is
     * rethrown unchecked.
     */
    public void writePcmFile(byte[] data,int len){
        try {
            if (mStreamFile == null) {
                return;
            }
            mStreamFile.write(data,0,len);
            // Taken from the file pointer, so the header reflects exactly the bytes just appended.
            mCurrentPosition = mStreamFile.getFilePointer();
            writeWaveFormat();
        }catch(IOException e){
                throw new RuntimeException(e);
        }
    }
}
