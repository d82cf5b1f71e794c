/*
 * Hosts the homework screens in one container. During setup it reads an integer type from the
 * launching intent and adds the matching fragment unless one of that class is already present. It
 * then warms a WebView pool and fetches question types in the background. The companion object
 * builds the launch intents, and onDestroy clears the question cache and releases the pooled
 * WebViews.
 */
package com.brasavia.pptAssistant.homework

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.res3.LayoutIds
import app.res3.ViewIds
import app.util.resetOrientation
import com.brasavia.pptAssistant.homework.create.choose.photosearch.PhotoSearchFragment
import com.brasavia.pptAssistant.homework.create.questype.HomeWorkQuesTypeHelper
import com.brasavia.pptAssistant.homework.exam.CloudExamMainFragment
import com.brasavia.pptAssistant.homework.list.HomeWorkMainFragment
import com.brasavia.pptAssistant.homework.precision.PrecisionTeachingFragment
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.view.WebViewPool
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.fenlelio.model.FenleLioMiniModel
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkbase.utils.FragmentAnimatorUtils

open class HomeWorkActivity : BaseActivity(LayoutIds.activity_home_work) {

    override fun initView2() {
        resetOrientation()
        setFragmentAnimator(FragmentAnimatorUtils.createFragmentAnimator())
        val intent = intent
        intent?.let {
            // Types 0 and 1 both open HomeWorkMainFragment, a missing extra defaults to 0, and any
            // other value adds nothing.
            when (intent.getIntExtra("HOME_WORK_FRAGMENT_TYPE", 0)) {
                // The findFragment check keeps a second copy from being added if setup runs while
                // one is already attached.
                0 -> if (findFragment(
                        HomeWorkMainFragment::class.java
                    ) == null
                ) {
                    addFragment(
                        ViewIds.fl_container,
                        HomeWorkMainFragment.newInstance()
                    )
                }
                1 -> if (findFragment(
                        HomeWorkMainFragment::class.java
                    ) == null
                ) {
                    addFragment(
                        ViewIds.fl_container,
                        HomeWorkMainFragment.newInstance()
                    )
                }
                2 -> if (findFragment(CloudExamMainFragment::class.java) == null) {
                    addFragment(
                        ViewIds.fl_container,
                        CloudExamMainFragment.newInstance()
                    )
                }
                3 -> if (findFragment(PhotoSearchFragment::class.java) == null) {
                    // The path falls back to an empty string when absent, but the model must be
                    // present because it is forced non-null below; startPhotoSearch sets both
                    // extras.
                    val photoPath = intent?.getStringExtra("HOMEWORK_PHOTO_SEARCH_PATH") ?: ""
                    val model =
                        intent?.getParcelableExtra<FenleLioMiniModel>("HOMEWORK_MULTI_SUBJECT_MINI_MODEL")
                    addFragment(
                        ViewIds.fl_container,
                        PhotoSearchFragment.newInstance(photoPath, model!!)
                    )
                }

                4 -> if (findFragment(PrecisionTeachingFragment::class.java) == null) {
                    addFragment(
                        ViewIds.fl_container,
                        PrecisionTeachingFragment.create()
                    )
                }

                else -> {
                }
            }
        }
        // Deferred by 10 ms so the prefill runs after the current setup instead of inside it.
        AppUtils.postDelayed({ WebViewPool.prefill() }, 10)
        // Runs in lifecycleScope, so the request is bound to this activity's lifecycle; the
        // subject id is fetched first because requestAllType takes it.
        lifecycleScope.launchWithCatch({
            val subjectId3 = FenleLioManger.getSubjectId3()
            HomeWorkQuesTypeHelper.requestAllType(subjectId3, true)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        TikuQuesHelper.clearCache()
        WebViewPool.releaseAll()
    }


    /**
     * Stores the new intent so later intent reads see it; initView2 is not called again here, so a
     * new fragment type sent to a reused activity adds no fragment by itself.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
    }


    companion object Launcher {
        fun start(context: Context, fragmentType: Int) {
            val intent = Intent(context, HomeWorkActivity::class.java)
            intent.putExtra("HOME_WORK_FRAGMENT_TYPE", fragmentType)
            context.startActivity(intent)
        }

        /**
         * Alias of start with identical behaviour.
         */
        fun startInstance(context: Context, fragmentType: Int) = start(context, fragmentType)


        fun startPhotoSearch(
            context: Context,
            path: String,
            subjectModel: FenleLioMiniModel
        ) {
            val intent = Intent(context, HomeWorkActivity::class.java)
            // Type 3 selects the photo search branch in initView2.
            intent.putExtra("HOME_WORK_FRAGMENT_TYPE", 3)
            intent.putExtra("HOMEWORK_PHOTO_SEARCH_PATH", path)
            intent.putExtra("HOMEWORK_MULTI_SUBJECT_MINI_MODEL", subjectModel)
            context.startActivity(intent)
        }

    }

}
