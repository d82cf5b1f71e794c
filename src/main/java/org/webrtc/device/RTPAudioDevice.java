/*
 * Drives a WebrtcMediaPrvd over two audio channels for a MediaRecordSession and acts as its sink
 * to frame outgoing packets. The constructor binds the WebrtcMediaPrvd to the session;
 * StartCapture sends on one channel chosen by the session role, StartReceive listens on both, and
 * Stop undoes what the send and receive flags record. Each start call points both channels at the
 * same remote address and port.
 */
package org.webrtc.device;

import android.content.Context;
import android.os.Handler;

import com.brasavia.rtsp.MediaRecordSession;
import com.drabelia.mkbase.utils.LogUtils;

import org.webrtc.voiceengine.WebRtcTrans;

public class RTPAudioDevice implements WebRtcTrans.IAudio_Trans_Sink{
	public static  final  int       DEFAULT_PORT           =  19300;
	public static  final  String DEFAULT_WEBRTC_IP       = "192.168.0.1";
	public static  final  int       CHANNEL_NUM      = 2;

	private MediaRecordSession mRecordSession;
	private WebrtcMediaPrvd	   mMediaPrvd        = null;
	private int                mUDPPort;
	private int 				mUDPSvcPort;
	private String				mUDPSvcIp       = DEFAULT_WEBRTC_IP;
	private boolean 			mIsAudioReceive = false; //标识是否接收远端音频
	private boolean 			mIsAudioSend    = false; //标识是否上传本地音频
	private boolean				mVaildNet       = true; //标识网络连接的可用性
	
	private int GetSentChannel()
	{
		// Channel 0 only when a session exists and its role is "teacher"; with no session or any
		// other role, channel 1.
		return (null == mRecordSession || !mRecordSession.getRole().equals("teacher"))? 1 : 0;
	}
	
	public boolean IsAudioCapture()
	{
		return mMediaPrvd.isSendAudioStream( this.GetSentChannel() );
	}
	
	public  RTPAudioDevice( Context context,  Handler handler, MediaRecordSession rtspSession, int port)
	{
		mRecordSession = rtspSession;
		mUDPPort    = port;
		mUDPSvcPort = port;

		mMediaPrvd = new WebrtcMediaPrvd();
		mMediaPrvd.setContext(context, handler);

		mMediaPrvd.SetSink( mRecordSession, this );
	}
	
	public  void SetNetStatus( boolean status )
	{
		mVaildNet =  status;
	}
	
	public int StartCapture()
	{
		final int channelIdx = this.GetSentChannel();
		
		// Sending starts and the codec is registered with the session only if that channel is not
		// already sending; the destinations below are reset on every call.
		if( !IsAudioCapture() )
		{
			mMediaPrvd.startSendAudio( channelIdx );
			mMediaPrvd.setRtspSession( mRecordSession );
			mRecordSession.SetAudioCodec( mMediaPrvd.getAudioCodecId(),
					mMediaPrvd.getAudioCodec(),
					mMediaPrvd.getAudioChannel(),
					mMediaPrvd.getAvgSimpleRate() );
			
			mIsAudioSend = true;
			LogUtils.i("WebrtcMediaPrvd","StartCapture: ");
		}
		
		for( int i = 0; i < CHANNEL_NUM; i++ )
		{
			mMediaPrvd.setRemoteDestination( i, mUDPSvcIp, mUDPSvcPort );
		}
		
		return 0;
	}
	
	public void StartReceive( boolean isApplication )
	{
		mMediaPrvd.setRtspSession( mRecordSession );

		for( int i = 0; i < CHANNEL_NUM; i++ )
		{
			mMediaPrvd.setRemoteDestination( i, mUDPSvcIp, mUDPSvcPort );
			// Local ports are spaced by two per channel: with port p, channel 0 listens on p and
			// channel 1 on p + 2.
			mMediaPrvd.setLocalReceive( i, mUDPPort + (  2 * i) );
			mMediaPrvd.startReceiveAudio( i, isApplication );
		}
		mIsAudioReceive = true;
	}
	
	public int Stop()
	{
		// Send is stopped again on the role's channel even after the receive branch stopped both.
		// stopAudio runs only while the network flag is set, then clears it, so a second Stop
		// skips it unless SetNetStatus(true) is called.
		if( mIsAudioReceive )
		{
			for( int i = 0; i < CHANNEL_NUM; i++ )
			{
				mMediaPrvd.stopSendAudio( i );
				mMediaPrvd.stopReceiveAudio( i );
			}
			mIsAudioReceive = false;
		}
		
		if( mIsAudioSend )
		{
			final int channelIdx = this.GetSentChannel();
			mMediaPrvd.stopSendAudio( channelIdx );
			mIsAudioSend = false;
		}
		
		if( mVaildNet )
		{
			mMediaPrvd.stopAudio();
			mVaildNet = false;
			mRecordSession = null;
		}
		return 0;
	}

	@Override
	public void sendRawStream( String RTSPsessionID, boolean bIsVideo,
			int channelId, byte[] rotatedData, int packetLength ) {
		
		  // RTSP interleaved-data header: 0x24, the channel, then the length high byte first.
		  // Example: 1300 bytes (0x0514) gives 0x05, 0x14; only the low 16 bits of packetLength
		  // fit.
		  byte header[] = new byte[4];
		    header[0] = 0x24;
		    header[1] = (byte) channelId;
		    header[2] = (byte) ( ( packetLength & 0xff00 ) >> 8 );
		    header[3] = (byte) ( packetLength & 0xff );
		    
		mMediaPrvd.sendRawStream(RTSPsessionID, header, 4, rotatedData,
				packetLength );
	    	
	}
	
	public void setSendState( boolean bFlag )
	{
		this.mMediaPrvd.setSendState( bFlag );
	}




}
