/*
 * Checks that starting the video player from another screen passes it the file's URL and title. A
 * plain activity calls the player's start(), the intent it records is used to build the player
 * activity, and the SpeedPlayerView's data source and title view are read back. A stub server on a
 * fresh port is started before each test and stopped after it, and the app is pointed at its base
 * URL.
 */
package com.brasavia.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.brasavia.video.custom.SpeedPlayerView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;
import start.AppStart.StartSupport;

/** A video resource opens in the player with its server URL and title. */
@RunWith(RobolectricTestRunner.class)
public class SimpleVideoPlayActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0);
        StartSupport.pointAtServer(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void videoResourcePlaysFromTheServerWithItsTitle() {
        // the resource page that opens the file is an Activity
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String url = server.baseUrl() + "/oss/resources/lesson.mp4";
        SimpleVideoPlayActivity.Companion.start(caller, "第一课", url);
        // The launch only records an intent on the caller's shadow. Building the player from that
        // same intent below means it sees exactly the extras that start() put in.
        Intent started = shadowOf(caller).getNextStartedActivity();

        SimpleVideoPlayActivity activity = Robolectric.buildActivity(SimpleVideoPlayActivity.class, started).setup().get();

        SpeedPlayerView player = activity.findViewById(ViewIds.videoplayer);
        assertEquals(url, player.jzDataSource.getCurrentUrl().toString());
        assertEquals("第一课", player.titleTextView.getText().toString());
    }
}
