/*
 * Checks that DialogMainTipBinding inflates dialog_main_tip through the id LayoutIds holds, and
 * that its close and image fields are the views the ViewIds ids find. Both the layout id and a
 * view id are checked against their resource entry names, so the id tables must agree with the
 * compiled resources.
 */
package com.brasavia.pptAssistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import com.brasavia.pptAssistant.databinding.DialogMainTipBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.res3.LayoutIds;
import app.res3.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

    @Test
    public void bindingInflatesItsLayoutThroughThePinnedIdAndFindsItsViews() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("dialog_main_tip", app.getResources().getResourceEntryName(LayoutIds.dialog_main_tip));
        // A ContextThemeWrapper gives the inflater the app theme without starting an activity.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));

        DialogMainTipBinding binding = DialogMainTipBinding.inflate(inflater);

        // assertSame checks identity, so the field must be the very view inside the root, not just
        // an equal one.
        assertSame(binding.close, binding.getRoot().findViewById(ViewIds.iv_close));
        assertSame(binding.image, binding.getRoot().findViewById(ViewIds.iv_image));
        assertEquals("iv_close", app.getResources().getResourceEntryName(binding.close.getId()));
    }
}
