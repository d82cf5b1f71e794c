/*
 * Shows a CameraX preview with photo capture, video recording, tap-to-focus, pinch zoom, a
 * guide-line overlay and a focus indicator. A caller hands a LifecycleOwner to bindLifecycle,
 * which only stores it as pending. The actual binding runs in bindUseCases once the view has a
 * size and the camera provider has loaded, triggered from onMeasure, onLayout or the provider
 * listener, and it builds the preview plus the capture use cases that captureMode selects.
 * takePicture and recordVideo suspend until CameraX reports the file result on the executor that
 * each bind creates. releaseCamera, also run when the bound owner is destroyed, clears camera,
 * executor and owner, so those calls fail or do nothing until the next bind.
 */
package com.drabelia.cameraview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.util.Size
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.annotation.RequiresApi
import android.Manifest
import android.content.pm.PackageManager
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.FocusMeteringResult
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.core.UseCase
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

@SuppressLint("RestrictedApi")
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class CameraXView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :RelativeLayout(context, attrs, defStyleAttr){
    private val previewView = PreviewView(context)
    private val supportLineView = CameraSupportLineView(context)
    private val focusImageView = FocusImageView(context)
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * Set true once a recording starts and false when its Finalize event arrives; written on the
     * camera executor and read by the recording timer on the main thread.
     */
    private val recording=AtomicBoolean(false)
    /**
     * Bit values: 1 photo, 2 video, and 3 (1+2) binds both capture use cases; set from the
     * capture_mode attribute or bindLifecycle.
     */
    private var captureMode= CAPTURE_MODE_PHOTO
    private val zoomEnabled: Boolean = true
    private val scaleDetector = ZoomGestureDetector(context)
    /**
     * Becomes true only after a successful bindToLifecycle.
     */
    val cameraReady= MutableLiveData(false)
    val remainingVideoTime = MutableLiveData<Long>()
    val zoomRatioLiveData=MutableLiveData<Float>()
    /**
     * Owner given to bindLifecycle but not yet bound; bindUseCases returns at once while this is
     * null, so later measure and layout passes do not rebind.
     */
    private var pendingLifecycleOwner: LifecycleOwner?=null
    /**
     * Owner of the current binding; the provider listener and setCameraLensFacing rebind through
     * it, and releaseCamera clears it.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Created at the end of each bind and shut down by releaseCamera; capture callbacks run on it,
     * so captures fail with "cameraExecutor is null" outside a binding.
     */
    private var cameraExecutor: ExecutorService? = null
    private var preview: Preview? = null
    private var imageCapture: ImageCapture? = null
    private var videoCapture: VideoCapture<Recorder>? = null
    private var activeRecording: Recording? = null
    private var camera: Camera? = null
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Last quick single-finger tap; performClick uses it as the focus point and then clears it.
     */
    private var lastTouchEvent:MotionEvent?=null

    /**
     * Filled by detectCameras during construction, before any lens listener can be set.
     */
    private var frontCameraCount=0
    private var backCameraCount=0
    private var highResolution=false

    private var lensListener: SizeCallback?=null

    /**
     * Replays the counts found at construction, because detectCameras ran before any listener
     * existed; with no camera found nothing is reported.
     */
    fun setLensListener(listener: SizeCallback) {
        lensListener = listener
        if ((backCameraCount > 0 || frontCameraCount > 0) && listener != null) listener.onSizeChanged(frontCameraCount,backCameraCount)
    }

    private fun logError(tag: String, msg: String) {
        // Falls back to android Log when no external logger is set.
        LogCallbacks.errorLogger?.invoke(tag, msg)?:Log.e(tag,msg)
    }
    private fun logInfo(tag: String, msg: String) {
        LogCallbacks.debugLogger?.invoke(tag, msg)?:Log.i(tag, msg)
    }

    companion object {
        private const val TAG = "CameraXView"

        private const val RATIO_4_3 = 0
        private const val RATIO_16_9 = 1
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0

        // 对焦、测光区域大小
        private const val AF_SIZE = 1.0f / 6.0f
        /**
         * Metering region sizes in the normalized 0..1 range passed to createPoint; the exposure
         * region (0.25) is wider than the focus region (about 0.167).
         */
        private const val AE_SIZE = 0.25f

        /**
         * Multiplies how far each pinch step moves away from 1; see onScale.
         */
        private const val ZOOM_SENSITIVITY = 2

        private const val CAPTURE_MODE_PHOTO = 1
        private const val CAPTURE_MODE_VIDEO = 2

    }

    init {
        addView(previewView, LayoutParams( LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT))
        addView(supportLineView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(focusImageView, LayoutParams(dpToPx(75f),dpToPx(75f)))

        attrs?.let {
            context.obtainStyledAttributes(it,R.styleable.CameraXView).apply {
                captureMode = getInteger(R.styleable.CameraXView_capture_mode, CAPTURE_MODE_PHOTO)
                recycle()
            }
        }
        // Decides whether bindUseCases asks for a fixed 1920x1080 preview.
        highResolution = isTeaSystem()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // The provider arrives asynchronously on the main thread; if bindUseCases already moved
        // the owner out of pending but stopped for lack of a provider, this rebinds with that
        // owner.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            // 如果有生命周期,在拿到cameraProvider后再进行相机的绑定
            lifecycleOwner?.apply { bindLifecycle(this) }
        }, ContextCompat.getMainExecutor(context))

        // Runs before any owner exists, so setCameraLensFacing only records the chosen lens here.
        detectCameras()
    }

    private fun focusAt(x: Float, y: Float) {
        if (!isCameraBound()) {
            logError(TAG, "Use cases not attached to camera.")
            return
        }
        // Taps arriving while the indicator is locked are ignored, so focus requests do not
        // overlap.
        if (focusImageView.isLocked) {
            logInfo(TAG, "focusView isFocusing.")
            return
        }
        focusImageView.focusAt(Point(x.toInt(), y.toInt()))
        logInfo(TAG,"Tap to focus: $x, $y")

        // The factory maps view pixel coordinates to the camera's coordinate space, so x and y
        // stay in view pixels.
        val meteringPointFactory = previewView.meteringPointFactory

        // 设置两个METERING_MODE焦点，分别用于AutoFocus和Auto Exposure
        val afPoint = meteringPointFactory.createPoint(x, y,AF_SIZE)
        val aePoint = meteringPointFactory.createPoint(x, y, AE_SIZE)

        val action = FocusMeteringAction.Builder(
            afPoint,
            FocusMeteringAction.FLAG_AF)
            .addPoint(aePoint, FocusMeteringAction.FLAG_AE)
            .build()

        // camera is non-null here because of the isCameraBound check above.
        val future = camera!!.cameraControl.startFocusAndMetering(action)

        // Runs on the main thread because it updates the indicator; an unsuccessful focus and a
        // failed future both show the failed state.
        Futures.addCallback(future, object : FutureCallback<FocusMeteringResult?> {
            override fun onSuccess(result: FocusMeteringResult?) {
                if (result?.isFocusSuccessful == true) {
                    focusImageView.showFocusSucceeded()
                } else {
                    focusImageView.showFocusFailed()
                }
            }

            override fun onFailure(t: Throwable) {
                focusImageView.showFocusFailed()
            }
        }, ContextCompat.getMainExecutor(context))
    }

    /**
     * Takes max before min; the result lies in [min, max], e.g. clamp(9.0, 8.0, 1.0) gives 8.0.
     */
    private fun clamp(x: Float, max: Float, min: Float): Float {
        return Math.min(Math.max(x, min), max)
    }
    /**
     * 返回与给定宽高比例最接近的宽高比（4:3 或 16:9）
     */
    private fun chooseAspectRatio(width: Int, height: Int): Int {
        // Uses long side over short side so orientation does not matter: 1080x2340 gives 2.17,
        // nearer 1.78 than 1.33, so 16:9; 1200x1600 gives 1.33, so 4:3. Ties go to 4:3.
        val previewRatio = Math.max(width, height).toDouble() / Math.min(width, height)
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return RATIO_4_3
        }
        return RATIO_16_9
    }

    @SuppressLint("ClickableViewAccessibility", "RestrictedApi", "UnsafeOptInUsageError")
    private fun bindUseCases() {
        // Nothing is pending, so measure and layout calls after the first bind do nothing.
        if (pendingLifecycleOwner==null)return
        // Clears any earlier binding, executor and owner before rebinding.
        releaseCamera()
        if (pendingLifecycleOwner?.lifecycle?.currentState?.equals(Lifecycle.State.DESTROYED) == true) {
            pendingLifecycleOwner = null
            return
        }

        // The owner moves out of pending before the provider check, so the provider listener can
        // still bind it later.
        lifecycleOwner = pendingLifecycleOwner
        pendingLifecycleOwner = null
        if (cameraProvider == null) return

        // The display is available because this only runs after the view has been measured.
        val metrics = DisplayMetrics().also { previewView.display.getRealMetrics(it) }
        logInfo(TAG, "Screen metrics: ${metrics.widthPixels} x ${metrics.heightPixels}")

        val ratio = chooseAspectRatio(metrics.widthPixels, metrics.heightPixels)
        logInfo(TAG, "Preview aspect ratio: $ratio")

        val rotation = previewView.display.rotation
        //取得可用相机实例
        val localCameraProvider=cameraProvider?: throw IllegalStateException("Camera initialization failed.")

        // 选择前、后摄像头
        val cameraSelector=CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // 创建Preview对象
        val useCases= mutableListOf<UseCase>()
        // Without the flag CameraX picks the preview resolution itself.
        preview=if(highResolution){// 分辨率为1920*1080
            Preview.Builder().setTargetResolution(Size(1920, 1080)).setTargetRotation(rotation).build()
        }else{
            Preview.Builder().setTargetRotation(rotation).build()
        }

        useCases.add(preview!!)
        //1.拍照用例对象
        if(captureMode==CAPTURE_MODE_PHOTO||captureMode==CAPTURE_MODE_PHOTO+CAPTURE_MODE_VIDEO){
            imageCapture=ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).setTargetAspectRatio(ratio).setTargetRotation(rotation).build()
            useCases.add(imageCapture!!)
        }
        //2.录像用例对象
        if(captureMode==CAPTURE_MODE_VIDEO||captureMode==CAPTURE_MODE_PHOTO+CAPTURE_MODE_VIDEO){
            // SD quality with a target bitrate of 2*1024*1024 = 2,097,152 bits per second.
            videoCapture = VideoCapture.withOutput(Recorder.Builder()
                .setQualitySelector(QualitySelector.from(Quality.SD))
                .setTargetVideoEncodingBitRate(2 * 1024 * 1024)
                .build())
            useCases.add(videoCapture!!)
        }

        // 先解绑所有相机用例再重新绑定
        localCameraProvider.unbindAll()
        try {
            logInfo(TAG, "start bindToLifecycle")
            // If binding throws, camera stays null from releaseCamera, so focus, zoom and torch
            // calls do nothing and cameraReady stays false.
            camera = localCameraProvider.bindToLifecycle(lifecycleOwner!!, cameraSelector, * useCases.toTypedArray())
            preview?.setSurfaceProvider(previewView.surfaceProvider)
            cameraReady.value=true
        } catch (exc: Exception) {
            logError(TAG, "Use case binding failed ${exc.localizedMessage}")
        }


        // The executor and the destroy observer are set up even when binding failed.
        cameraExecutor = Executors.newSingleThreadExecutor()
        lifecycleOwner!!.lifecycle.addObserver(lifecycleObserver)
    }
    private fun setCameraLensFacing(lensFacing:Int){
        // Picking the current lens is a no-op; a new lens only rebinds when an owner is already
        // bound.
        if(this.lensFacing==lensFacing)return
        this.lensFacing = lensFacing
        lifecycleOwner?.apply { bindLifecycle(this) }
    }

    /**
     * 统计前后摄像头数量并选择默认镜头
     */
    private fun detectCameras(){
        val manager=context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        try {
            frontCameraCount=0
            backCameraCount=0
            val cameraIdList=manager.cameraIdList
            for (id in cameraIdList){
                val cameraCharacteristics=manager.getCameraCharacteristics(id)
                // Counts only front and back lenses; external cameras add to neither count.
                if (cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)== CameraCharacteristics.LENS_FACING_FRONT) frontCameraCount++
                if (cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)== CameraCharacteristics.LENS_FACING_BACK) backCameraCount++
            }
            // Front is used only when no back camera exists; otherwise back is preferred.
            if(backCameraCount==0&&frontCameraCount>0){//没有后置摄像头，只有前置摄像头
                setCameraLensFacing(CameraSelector.LENS_FACING_FRONT)
            }
            else if(backCameraCount>0){//优先后置摄像头
                setCameraLensFacing(CameraSelector.LENS_FACING_BACK)
            }else{//未找到摄像头
                Toast.makeText(context,"未找到摄像头",Toast.LENGTH_SHORT).show()
            }
            // During construction no listener exists yet, so setLensListener replays these counts
            // later.
            lensListener?.onSizeChanged(frontCameraCount,backCameraCount)
            logInfo(TAG,"共有摄像头${manager.cameraIdList.size},其中前置摄像头${frontCameraCount}个,后置摄像头${backCameraCount}个")
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        }
    }

    private fun isCameraBound(): Boolean {
        return camera != null
    }

    /**
     * With no bound camera both limits read 1, so isZoomSupported is false until binding
     * completes.
     */
    val maxZoomRatio
        get() = camera?.cameraInfo?.zoomState?.value?.maxZoomRatio ?: 1.toFloat()

    val minZoomRatio
        get() = camera?.cameraInfo?.zoomState?.value?.minZoomRatio ?: 1.toFloat()

    val isZoomSupported: Boolean
        get() = maxZoomRatio != 1.0f

    var zoomRatio: Float
        get() = camera?.cameraInfo?.zoomState?.value?.zoomRatio ?: 1.toFloat()
        set(value) {
            // A null future means no camera is bound, and the request is dropped after logging.
            val future = camera?.cameraControl?.setZoomRatio(value)
            if (future == null) {
                logError(TAG, "Failed to set zoom ratio")
                return
            }

            Futures.addCallback(future, object : FutureCallback<Void> {
                override fun onSuccess(v: Void?) {
                    // The callback runs on whatever thread completes the future, hence postValue
                    // rather than setting the value directly.
                    zoomRatioLiveData.postValue(value)
                }

                override fun onFailure(throwable: Throwable) {
                    throw RuntimeException(throwable)
                }
            }, CameraXExecutors.directExecutor())
        }

    fun hasBackCamera(): Boolean {
        // Returns false until the provider has loaded, so switchCamera does nothing before then.
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }

    fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    fun hasFlashUnit(): Boolean = camera?.cameraInfo?.hasFlashUnit() ?: false

    /**
     * 是否使用高分辨率预览（teaSystemType 为 1）
     */
    fun isTeaSystem():Boolean{
        // A stored teaSystemType of 1 selects the fixed 1920x1080 preview; missing or any other
        // value does not.
        val teaSysLocation=context.getSharedPreferences("teaSys", Context.MODE_PRIVATE)
        val teaSystemType = teaSysLocation.getInt("teaSystemType", 0)
        return teaSystemType==1
    }
    /**
     * 是否正在录像中
     */
    val isRecording
        get() = recording.get()

    /**
     * 当前录像时长（毫秒）
     */
    var videoDuration: Long =0
        private set

    suspend fun startRecording(
        path: String,
        maxDuration: Long,
        timeCallback: ((Long) -> Unit)? = null
    ) = withContext(Dispatchers.Main) {
        // Both jobs run on the main thread; recordVideo sets the recording flag before it
        // suspends, and the timer loop depends on that flag.
        val recordJob = async {
            videoDuration = 0
            recordVideo(path)
        }
        val timeJob = async {

            // If the flag is still false when the loop first checks it, the timer exits
            // immediately and no time is reported.
            while (isRecording) {

                // Example with maxDuration 3000: ticks at durations 0, 1000 and 2000 report
                // remaining 3000, 2000 and 1000; at 3000 remaining hits 0 and stopping is
                // requested.
                val remaining = maxDuration - videoDuration
                remainingVideoTime.value = remaining
                if(remaining<=0L){
                    // The loop keeps going until the Finalize event clears the flag, so remaining
                    // can go negative for a tick or two.
                    stopRecording()
                }
                timeCallback?.invoke(videoDuration)

                // Counts one second per delay, so the duration approximates wall time rather than
                // the encoded length.
                videoDuration += 1000
                delay(1000)
            }
        }

        // Returns the path once Finalize arrives, or rethrows the recording error.
        val filePath = recordJob.await()
        timeJob.await()
        filePath
    }

    @SuppressLint("MissingPermission", "RestrictedApi")
    suspend fun recordVideo(path: String) =
        suspendCancellableCoroutine<String> { cont ->
            if (videoCapture == null) {
                cont.resumeWithException(IllegalStateException("videoCapture is null"))
                return@suspendCancellableCoroutine
            }

            if (cameraExecutor == null) {
                cont.resumeWithException(IllegalStateException("cameraExecutor is null"))
                return@suspendCancellableCoroutine
            }

            val file = File(path)
            // A path with no parent directory, or whose parent exists as a plain file, fails here;
            // a missing parent is created.
            if (file.parentFile?.let { if (it.exists()) it.isDirectory else it.mkdirs() } != true) {
                cont.resumeWithException(IllegalStateException("创建录像文件夹失败"))
                return@suspendCancellableCoroutine
            }

            val outputFileOptions = FileOutputOptions.Builder(file).build()

            // Audio is recorded only when RECORD_AUDIO is already granted; otherwise the video is
            // silent.
            activeRecording = videoCapture!!.output.prepareRecording(context, outputFileOptions)
                .let { if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) it.withAudioEnabled() else it }
                .start(cameraExecutor!!) { event ->
                    if (event !is VideoRecordEvent.Finalize) return@start
                    recording.set(false)
                    // The continuation may already be done through cancellation, so it is resumed
                    // at most once.
                    if (!cont.isCompleted) {
                        if (event.hasError()) cont.resumeWithException(IllegalStateException(event.cause?.message ?: "video error ${event.error}"))
                        else cont.resume(path)
                    }
                }

            // Cancelling the calling coroutine stops the recording, which then reports through the
            // callback above.
            cont.invokeOnCancellation { activeRecording?.stop() }
            // Set synchronously before the coroutine suspends, which is what the timer in
            // startRecording relies on.
            recording.set(true)
        }

    fun stopRecording() {
        // Only acts while a recording is running; the result is reported through the Finalize
        // callback in recordVideo.
        if (isRecording) {
            activeRecording?.stop()
        }
    }
    /**
     * 拍照并保存到 path，返回文件路径
     */
    @SuppressLint("RestrictedApi")
    suspend fun takePicture(path: String) = suspendCancellableCoroutine<String> { cont ->
        if (imageCapture == null) {
            cont.resumeWithException(IllegalStateException("imageCapture is null"))
            return@suspendCancellableCoroutine
        }

        if (cameraExecutor == null) {
            cont.resumeWithException(IllegalStateException("cameraExecutor is null"))
            return@suspendCancellableCoroutine
        }

        val file = File(path)
        // Same directory rule as recordVideo: the parent must exist as a directory or be
        // creatable.
        if (file.parentFile?.let { if (it.exists()) it.isDirectory else it.mkdirs() } != true) {
            cont.resumeWithException(IllegalStateException("创建拍照文件夹失败"))
            return@suspendCancellableCoroutine
        }

        val outputFileOptions =
            ImageCapture.OutputFileOptions.Builder(file)
                .setMetadata(ImageCapture.Metadata().apply {
                    // Front-lens photos are saved mirrored, matching the preview.
                    isReversedHorizontal = lensFacing==CameraSelector.LENS_FACING_FRONT
                }).build()

        // Both callbacks run on cameraExecutor, not on the main thread.
        imageCapture?.takePicture(outputFileOptions, cameraExecutor!!, object : ImageCapture.OnImageSavedCallback {
            override fun onError(exception: ImageCaptureException) {
                cont.resumeWithException(exception)
            }

            override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                cont.resume(path)
            }
        })
    }

    fun switchCamera() {
        // Switching needs the provider to confirm that the other lens exists; otherwise the lens
        // stays as it is.
        if (lensFacing==CameraSelector.LENS_FACING_BACK&&hasFrontCamera()){
            setCameraLensFacing(CameraSelector.LENS_FACING_FRONT)
        } else if (lensFacing==CameraSelector.LENS_FACING_FRONT&&hasBackCamera()) {
            setCameraLensFacing(CameraSelector.LENS_FACING_BACK)
        }
    }

    fun toggleSupportLine() {
        supportLineView.visibility = if (supportLineView.visibility == VISIBLE) GONE else VISIBLE
    }

    fun setSupportLineVisible(visible: Boolean) {
        supportLineView.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * Reads OFF when no camera is bound or no torch state is known yet.
     */
    fun isTorchOn(): Boolean =
        (camera?.cameraInfo?.torchState?.value
            ?: TorchState.OFF) == TorchState.ON

    @SuppressLint("RestrictedApi")
    fun setTorch(enable: Boolean, runnable: Runnable) {
        // With no bound camera there is no future, so the runnable never runs; otherwise it runs
        // on the main thread after the torch request completes.
        val future = camera?.cameraControl?.enableTorch(enable)
        future?.addListener(runnable, ContextCompat.getMainExecutor(context))
    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner, captureMode: Int = this.captureMode) {
        // Only stores the request; without a measured size, binding waits for the next onMeasure
        // or onLayout.
        this.pendingLifecycleOwner = lifecycleOwner
        this.captureMode = captureMode

        if (measuredWidth > 0 && measuredHeight > 0) {
            bindUseCases()
        }
    }

    /**
     * 相机生命周期监听
     */
    private val lifecycleObserver: LifecycleObserver = object : LifecycleObserver {
        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy(owner: LifecycleOwner) {
            // Ignores destroy events from owners that are no longer the current binding.
            if (owner == lifecycleOwner) {
                releaseCamera()
            }
        }
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Binds here too because the display is attached by layout time; bindUseCases returns
        // early when nothing is pending.
        bindUseCases()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (measuredWidth > 0 && measuredHeight > 0) {
            bindUseCases()
        }
    }
    /**
     * 放大缩小控制
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The scale detector sees every event so it can track pinch start and end.
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event)
        }

        // Two-finger events are consumed only when zoom is possible, so they never count as taps.
        if (event.pointerCount == 2 && zoomEnabled && isZoomSupported) {
            return true
        }
        if (event.pointerCount == 1 && event.action == MotionEvent.ACTION_UP) {
            // Manually focus
            if (event.eventTime - event.downTime < ViewConfiguration.getLongPressTimeout()) {
                lastTouchEvent=event
                performClick()
            }
        }
        // Always consumes events so the view keeps receiving the rest of each gesture.
        return true
    }
    /**
     * 释放相机
     */
    fun releaseCamera() {
        // Unbinding every use case also stops preview and capture for any other binding on the
        // shared provider.
        cameraProvider?.unbindAll()
        preview?.setSurfaceProvider(null)
        cameraExecutor?.shutdown()

        cameraExecutor = null
        camera = null
        lifecycleOwner = null
    }

    override fun performClick(): Boolean {
        // 无触摸点时中心对焦
        val x = lastTouchEvent?.x ?:this.width/2.0f
        val y = lastTouchEvent?.y ?: this.height/2.0f

        focusAt(x,y)
        lastTouchEvent=null
        return super.performClick()
    }

    private inner class ZoomGestureDetector(context: Context, listener: DelegatingScaleListener) : ScaleGestureDetector(context, listener),
        ScaleGestureDetector.OnScaleGestureListener{
        /**
         * ScaleGestureDetector needs its listener before this object exists, so a delegating
         * listener is created first and pointed at this instance in init.
         */
        constructor(context: Context) : this(context, DelegatingScaleListener())

        init {
            listener.delegate = this
        }
        override fun onScale(scaleDetector: ScaleGestureDetector): Boolean {
            var delta = scaleDetector.scaleFactor
            // Amplifies the change from 1 by ZOOM_SENSITIVITY: a factor of 1.1 becomes 1.2 and 0.9
            // becomes 0.8, so zoom 2.0 with 1.1 goes to 2.4 before clamping.
            delta = if (delta > 1) ((delta - 1) * ZOOM_SENSITIVITY + 1) else (1 - (1 - delta) * ZOOM_SENSITIVITY)
            val currentZoomRatio = zoomRatio
            val newZoomRatio = clamp(currentZoomRatio * delta, maxZoomRatio, minZoomRatio)
            // Goes through the zoomRatio setter, which also publishes the new ratio to
            // zoomRatioLiveData.
            zoomRatio = newZoomRatio
            return true
        }

        override fun onScaleBegin(scaleDetector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScaleEnd(scaleDetector: ScaleGestureDetector) {}
    }

    class DelegatingScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        /**
         * Only onScale is forwarded; begin and end use the base class defaults.
         */
        var delegate: ScaleGestureDetector.OnScaleGestureListener? = null

        override fun onScale(scaleDetector: ScaleGestureDetector): Boolean {
            return delegate?.onScale(scaleDetector) ?: false
        }
    }

    fun dpToPx(dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adds 0.5 to round to the nearest pixel: 75 dp at density 2.75 is 206.25, which becomes
        // 206.
        return (dp * scale + 0.5f).toInt()
    }



}
