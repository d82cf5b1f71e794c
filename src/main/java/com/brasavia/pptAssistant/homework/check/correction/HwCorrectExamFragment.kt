package com.brasavia.pptAssistant.homework.check.correction

import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.brasavia.pptAssistant.homework.check.correction.dialog.CommentDialog
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.TimeUtils
import event.HwExamFinishEvent
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupWindow
import io.reactivex.Observable
import io.reactivex.ObservableSource
import top.zibin.luban.Luban
import java.util.UUID

/**
 * 考试订正fragment
 */

class HwCorrectExamFragment : Fragment() {

    object BackResultHandler : (HwCorrectExamStuEntity) -> Unit {
        override fun invoke(p1: HwCorrectExamStuEntity) {}
    }

    object BackErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {handleError(p1)}
    }

    object NextErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {handleError(p1)}
    }

    object PrevErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {handleError(p1)}
    }

    object SubmitErrorHandler : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {handleError(p1)}
    }

    class ExamFinishAction(private val fragment: HwCorrectExamFragment) : () -> Unit {
        override fun invoke() {
            fragment.activityOf().finish()
            // Missing arguments post the event with empty strings rather than failing.
            val hwId = fragment.arguments?.getString("HOME_WORK_HW_ID") ?: ""
            val title = fragment.arguments?.getString("HOME_WORK_EXAM_TITLE") ?: ""
            EventBus.getDefault().post(HwExamFinishEvent(hwId, title))
        }
    }

    class QuesSelectDismissListener(private val fragment: HwCorrectExamFragment)
        : BasePopupWindow.OnDismissListener() {
        override fun onDismiss() {
            // Puts the arrow back when the popup closes.
            fragment.bindingOf().ivArrow.rotation = 0f
        }

    }

    /**
     * Does nothing when no CommentDialog is showing under that tag.
     */
    class PhoneStateAction(private val fragment: HwCorrectExamFragment) : () -> Unit {
        override fun invoke() {
            (fragment.activityOf().supportFragmentManager.findFragmentByTag("CommentDialog")
                    as? CommentDialog)?.cancelRecording()
        }
    }

    class CommentSaveHandler(private val entity: HwCorrectExamStuEntity,
                             private val fragment: HwCorrectExamFragment)
        : CommentDialog.AudioCommentListener {
        override fun onAudioRecorded(path: String, duration: Int) {
            entity.commentBean.type = 2
            entity.commentBean.voice.path = path
            entity.commentBean.voice.duration = duration
            // needSave makes the next upload pass send this comment. Type 2 goes with a voice
            // recording and type 1 with text.
            entity.needSave = true
            entity.saveComment()
            fragment.updateCommentOf(entity)
        }

        override fun onWordCommentSaved(word: String) {
            entity.commentBean.type = 1
            entity.commentBean.words = word
            entity.needSave = true
            entity.saveComment()
            fragment.updateCommentOf(entity)
        }

        /**
         * Deleting also sets needSave, so the removal is sent too.
         */
        override fun onDelete() {
            entity.removeComment()
            entity.needSave = true
            fragment.updateCommentOf(entity)
        }
    }

    class UploadResultMapper(private val student: HwCorrectExamStuEntity,
                             private val submit: Boolean ,
                             private val fragment: HwCorrectExamFragment
    )
        : (String) -> ObservableSource<out HwCorrectExamStuEntity> {
        /**
         * The incoming string is not used. A student with needSave false is passed on unchanged.
         */
        override fun invoke(p1: String): ObservableSource<out HwCorrectExamStuEntity> {
            // correct type 1 is only uploaded when submitting
            return if (student.needSave && (student.correctType != 1 || submit)) {
                fragment.submitCorrectOf(student)
            } else {
                Observable.just(student)
            }
        }
    }

    class UploadImageMapper(private val current: HwCorrectResEntity
                            ,private val fragment: HwCorrectExamFragment)
        : (Bitmap) -> ObservableSource<out String> {
        override fun invoke(p1: Bitmap): ObservableSource<out String> {
            val bitmap = BitmapUtils.rotate(p1, current.pageModel.rotate)
            return if (BitmapUtils.save(bitmap, current.localPath(), recycle = true)) {
                // compress the saved image and emit the compressed file path
                Observable.just(Luban.with(fragment.requireContext())
                    .load(current.localPath())
                    .get().get(0).absolutePath)
            }
            else {
                // Drop any partly written file so a failed save leaves nothing at localPath.
                FileUtils2.delete(current.localPath())
                Observable.error(Throwable("保存失败"))
            }
        }
    }

    class UploadKeyMapper(private val student: HwCorrectExamStuEntity) : (String) -> ObservableSource<out String> {
        override fun invoke(p1: String): ObservableSource<out String> {
            // The key is derived from the compressed local path, and the same key is returned for
            // later steps.
            val key = student.getCheckImageKey(p1)
            OssHelper.upload(key,p1)
            return Observable.just(key)
        }

    }

    class UploadImageUpdater(private val current: HwCorrectResEntity
                             , private val student: HwCorrectExamStuEntity
                             ,private val fragment: HwCorrectExamFragment
                             , private val position:Int
                            ) : (String) -> Unit {
        override fun invoke(p1: String) {
            current.source = p1
            current.correctTimeStamp = System.currentTimeMillis()
            // The saved image already has this rotation applied, so it is reset to avoid rotating
            // twice.
            current.pageModel.rotate = 0f
            current.pageModel.wBPath.clear()
            // Marks the student so the result mapper sends the correction.
            student.needSave = true
            fragment.adapterOf().notifyItemChanged(position)
        }
    }

    class UploadMp3Mapper(private val student: HwCorrectExamStuEntity
    ) : (String) -> ObservableSource<out String> {
        override fun invoke(p1: String): ObservableSource<out String> {
            // Keys are grouped by day as homework/comment/yyyy/MM/dd/<uuid>.mp3, and the UUID
            // keeps recordings from the same day apart. The incoming string is ignored.
            val key = "homework/comment/${TimeUtils.formatNow("yyyy/MM/dd")}/${UUID.randomUUID()}.mp3"
            OssHelper.upload(key,student.commentBean.voice.path)
            return Observable.just(key)
        }
    }

   class UploadMp3Saver(private val student: HwCorrectExamStuEntity
    ) : (String) -> Unit {
        override fun invoke(p1: String) {
            // The path must be read for deletion before it is cleared below. Afterwards only the
            // uploaded url refers to the recording.
            FileUtils2.delete(student.commentBean.voice.path)
            student.needSave = true
            student.commentBean.voice.url = p1
            student.commentBean.voice.path = ""
            student.saveComment()
        }
    }

    class FragmentOwnerProducer(private val fragment: Fragment)
        : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    class ViewModelStoreProducer(private val leaf: () -> Any) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            // leaf must return a ViewModelStoreOwner, otherwise the cast throws
            // ClassCastException.
            return (leaf.invoke() as ViewModelStoreOwner).viewModelStore
        }
    }
}
