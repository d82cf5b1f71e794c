/*
 * Builds typed access to one layout resource (LayoutIds.fragment_interactive_notice_create).
 * inflate turns the resource into a view tree and passes it to bind. bind looks up each of the 23
 * required child views by id and hands them to the private constructor. bind can also be called on
 * its own for a tree that was inflated elsewhere. The fields are final, so a binding reflects the
 * tree as it was when bind ran, and a missing child makes bind throw instead of returning a partly
 * filled binding.
 */
package com.brasavia.pptAssistant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brasavia.common.audio.play.HorAudioPlayView;
import com.brasavia.common.view.CommonHeaderView;

import app.res3.LayoutIds;
import app.res3.ViewIds;

public final class FragmentInteractiveNoticeCreateBinding implements ViewBinding {
/**
 * Root of the bound tree, exposed only through getRoot. Its type must match the layout's outermost
 * element, because bind casts rootView to LinearLayout before storing it here.
 */
@NonNull
private final LinearLayout root;

@NonNull
public final ConstraintLayout clBottomBar;

@NonNull
public final ConstraintLayout clSendSelectSubject;

@NonNull
public final ConstraintLayout constraintLayout2;

@NonNull
public final EditText edtNoticeInput;

@NonNull
public final ImageView ivDeleteAudio;

@NonNull
public final ImageView ivPicture;

@NonNull
public final ImageView ivSelectSubject;

@NonNull
public final ImageView ivVoice;

@NonNull
public final View lineDividing;

@NonNull
public final LinearLayout llAppointStudent;

@NonNull
public final LinearLayout llSendTime;

@NonNull
public final HorAudioPlayView mAudioPlayView;

@NonNull
public final RelativeLayout rlAudio;

@NonNull
public final CommonHeaderView rlTitle;

@NonNull
public final RecyclerView rvReceiveClass;

@NonNull
public final RecyclerView rvSendImg;

@NonNull
public final AppCompatTextView tvSelectSubject;

@NonNull
public final TextView tvSend;

@NonNull
public final TextView tvSendTime;

@NonNull
public final TextView tvSendTo;

@NonNull
public final TextView tvStudentCount;

@NonNull
public final TextView tvSubject;

@NonNull
public final View viewDriver1;

/**
 * Private, so instances come only from bind, which has already checked every argument for null.
 * The argument order must match the call in bind: several parameters share a type (five TextViews,
 * two RecyclerViews, three ConstraintLayouts), so a swapped pair would still compile but bind the
 * wrong views.
 */
private FragmentInteractiveNoticeCreateBinding(@NonNull LinearLayout root,
@NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clSendSelectSubject,
@NonNull ConstraintLayout constraintLayout2, @NonNull EditText edtNoticeInput,
@NonNull ImageView ivDeleteAudio, @NonNull ImageView ivPicture, @NonNull ImageView ivSelectSubject,
@NonNull ImageView ivVoice, @NonNull View lineDividing, @NonNull LinearLayout llAppointStudent,
@NonNull LinearLayout llSendTime, @NonNull HorAudioPlayView mAudioPlayView,
@NonNull RelativeLayout rlAudio, @NonNull CommonHeaderView rlTitle,
@NonNull RecyclerView rvReceiveClass, @NonNull RecyclerView rvSendImg,
@NonNull AppCompatTextView tvSelectSubject, @NonNull TextView tvSend, @NonNull TextView tvSendTime,
@NonNull TextView tvSendTo, @NonNull TextView tvStudentCount, @NonNull TextView tvSubject,
@NonNull View viewDriver1) {
this.root = root;
this.clBottomBar = clBottomBar;
this.clSendSelectSubject = clSendSelectSubject;
this.constraintLayout2 = constraintLayout2;
this.edtNoticeInput = edtNoticeInput;
this.ivDeleteAudio = ivDeleteAudio;
this.ivPicture = ivPicture;
this.ivSelectSubject = ivSelectSubject;
this.ivVoice = ivVoice;
this.lineDividing = lineDividing;
this.llAppointStudent = llAppointStudent;
this.llSendTime = llSendTime;
this.mAudioPlayView = mAudioPlayView;
this.rlAudio = rlAudio;
this.rlTitle = rlTitle;
this.rvReceiveClass = rvReceiveClass;
this.rvSendImg = rvSendImg;
this.tvSelectSubject = tvSelectSubject;
this.tvSend = tvSend;
this.tvSendTime = tvSendTime;
this.tvSendTo = tvSendTo;
this.tvStudentCount = tvStudentCount;
this.tvSubject = tvSubject;
this.viewDriver1 = viewDriver1;
}

/**
 * Returns the exact view that bind received, so every bound field hangs somewhere below it.
 */
@Override
@NonNull
public LinearLayout getRoot() {
return root;
}

/**
 * Inflates with no parent and no attach, so the root's layout attributes get no parent to turn
 * them into layout params until the view is later added to a container.
 */
@NonNull
public static FragmentInteractiveNoticeCreateBinding inflate(
@NonNull LayoutInflater inflater) {
return inflate(inflater, null, false);
}

@NonNull
public static FragmentInteractiveNoticeCreateBinding inflate(
@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent is still passed so it can build layout params from the root's XML
    // attributes.
    View root = inflater.inflate(LayoutIds.fragment_interactive_notice_create, parent, false);
    // Attaching is done by hand afterwards. A true flag with a null parent throws
    // NullPointerException at addView, so callers must supply a parent whenever they ask to
    // attach.
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

/**
 * Searches below rootView, not rootView itself, for each required child in field order, and
 * returns a binding only when all of them are found. rootView must therefore be the layout's outer
 * LinearLayout.
 */
@NonNull
public static FragmentInteractiveNoticeCreateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. After a break it is the id whose lookup returned
    // null, and the error path turns it into a resource name.
    int id;
    // Labeled block: any break skips the return and falls through to the throw below, so the first
    // missing view in this order is the one reported. Example: if iv_picture is absent, id equals
    // ViewIds.iv_picture when the block is left, and iv_select_subject and the lookups after it
    // are never searched.
    missingId:
    {
        id = ViewIds.cl_bottom_bar;
        ConstraintLayout clBottomBar  = ViewBindings.findChildViewById(rootView, id);
        if (clBottomBar  == null) { break missingId; }

        id = ViewIds.cl_send_select_subject;
        ConstraintLayout clSendSelectSubject  = ViewBindings.findChildViewById(rootView, id);
        if (clSendSelectSubject  == null) { break missingId; }

        id = ViewIds.constraintLayout2;
        ConstraintLayout constraintLayout2  = ViewBindings.findChildViewById(rootView, id);
        if (constraintLayout2  == null) { break missingId; }

        id = ViewIds.edt_notice_input;
        EditText edtNoticeInput  = ViewBindings.findChildViewById(rootView, id);
        if (edtNoticeInput  == null) { break missingId; }

        id = ViewIds.iv_delete_audio;
        ImageView ivDeleteAudio  = ViewBindings.findChildViewById(rootView, id);
        if (ivDeleteAudio  == null) { break missingId; }

        id = ViewIds.iv_picture;
        ImageView ivPicture  = ViewBindings.findChildViewById(rootView, id);
        if (ivPicture  == null) { break missingId; }

        id = ViewIds.iv_select_subject;
        ImageView ivSelectSubject  = ViewBindings.findChildViewById(rootView, id);
        if (ivSelectSubject  == null) { break missingId; }

        id = ViewIds.iv_voice;
        ImageView ivVoice  = ViewBindings.findChildViewById(rootView, id);
        if (ivVoice  == null) { break missingId; }

        id = ViewIds.line_dividing;
        View lineDividing  = ViewBindings.findChildViewById(rootView, id);
        if (lineDividing  == null) { break missingId; }

        id = ViewIds.ll_appoint_student;
        LinearLayout llAppointStudent  = ViewBindings.findChildViewById(rootView, id);
        if (llAppointStudent  == null) { break missingId; }

        id = ViewIds.ll_send_time;
        LinearLayout llSendTime  = ViewBindings.findChildViewById(rootView, id);
        if (llSendTime  == null) { break missingId; }

        // The field mAudioPlayView is read from the id mAudioPlayView. Renaming the field does not
        // change the lookup, but renaming the id in the layout does.
        id = ViewIds.mAudioPlayView;
        HorAudioPlayView mAudioPlayView  = ViewBindings.findChildViewById(rootView, id);
        if (mAudioPlayView  == null) { break missingId; }

        id = ViewIds.rl_audio;
        RelativeLayout rlAudio  = ViewBindings.findChildViewById(rootView, id);
        if (rlAudio  == null) { break missingId; }

        id = ViewIds.rl_title;
        CommonHeaderView rlTitle  = ViewBindings.findChildViewById(rootView, id);
        if (rlTitle  == null) { break missingId; }

        id = ViewIds.rv_receive_class;
        RecyclerView rvReceiveClass  = ViewBindings.findChildViewById(rootView, id);
        if (rvReceiveClass  == null) { break missingId; }

        id = ViewIds.rv_send_img;
        RecyclerView rvSendImg  = ViewBindings.findChildViewById(rootView, id);
        if (rvSendImg  == null) { break missingId; }

        id = ViewIds.tv_select_subject;
        AppCompatTextView tvSelectSubject  = ViewBindings.findChildViewById(rootView, id);
        if (tvSelectSubject  == null) { break missingId; }

        id = ViewIds.tv_send;
        TextView tvSend  = ViewBindings.findChildViewById(rootView, id);
        if (tvSend  == null) { break missingId; }

        id = ViewIds.tv_send_time;
        TextView tvSendTime  = ViewBindings.findChildViewById(rootView, id);
        if (tvSendTime  == null) { break missingId; }

        id = ViewIds.tv_send_to;
        TextView tvSendTo  = ViewBindings.findChildViewById(rootView, id);
        if (tvSendTo  == null) { break missingId; }

        id = ViewIds.tv_student_count;
        TextView tvStudentCount  = ViewBindings.findChildViewById(rootView, id);
        if (tvStudentCount  == null) { break missingId; }

        id = ViewIds.tv_subject;
        TextView tvSubject  = ViewBindings.findChildViewById(rootView, id);
        if (tvSubject  == null) { break missingId; }

        id = ViewIds.view_driver1;
        View viewDriver1  = ViewBindings.findChildViewById(rootView, id);
        if (viewDriver1  == null) { break missingId; }

        // Reached only after all 23 lookups succeed. The cast throws ClassCastException if
        // rootView is not a LinearLayout, even though every child was found.
        return new FragmentInteractiveNoticeCreateBinding((LinearLayout) rootView, clBottomBar ,
            clSendSelectSubject , constraintLayout2 , edtNoticeInput , ivDeleteAudio , ivPicture ,
            ivSelectSubject , ivVoice , lineDividing , llAppointStudent , llSendTime , mAudioPlayView , rlAudio
                , rlTitle , rvReceiveClass , rvSendImg , tvSelectSubject , tvSend , tvSendTime , tvSendTo , tvStudentCount
                , tvSubject , viewDriver1 );
    }
    // getResourceName yields the package:type/entry form of the id, so the message names the
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind can fail with it without declaring
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
