package com.brasavia.pptAssistant.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import classroompc.ClassroomPc;
import com.brasavia.launcher.theinteraction.analysis.StuSubmitHelper;
import com.brasavia.pptAssistant.main.haveclass.connect.model.DeviceFindModel;
import java.lang.reflect.Method;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Lecture jobs against the stand-in classroom PC on 127.0.0.1: connect by the address the connect
 * screen takes, turn PPT pages, type quick input; and a connect that gets no answer.
 */
@RunWith(RobolectricTestRunner.class)
public class LectureJobsTest {

    private ClassroomPc pc;
    /**
     * Held as Object, so isConnected, connect, sendNext and the rest are looked up by name on the
     * runtime class at each call.
     */
    private Object helper;
    private Object manager;

    @Before
    public void setUp() throws Exception {
        helper = NsConnectHelper.INSTANCE;
        manager = ConnectManager.getInstance();
        pc = new ClassroomPc();
    }

    @After
    public void tearDown() throws Exception {
        NsConnectHelper.INSTANCE.disconnect(false, false);
        // A test may have closed the PC and set pc to null itself.
        if (pc != null) {
            pc.close();
        }
    }

    @Test
    public void connectByAddressThenPageTurnsReachThePc() throws Exception {
        connect(pc.getPort());
        assertNotNull(pc.getSortIds().toString(), pc.awaitCommand("start", 3000));

        // Both page turns are sent before either is awaited.
        call("sendNext", "ppt");
        call("sendPrevious", "ppt");
        JSONObject next = pc.awaitCommand("next", 3000);
        assertNotNull(pc.getSortIds().toString(), next);
        assertEquals("ppt", next.getString("target"));
        assertNotNull(pc.getSortIds().toString(), pc.awaitCommand("previous", 3000));
    }

    @Test
    public void quickInputTextReachesThePcInputBox() throws Exception {
        connect(pc.getPort());
        assertNotNull(pc.awaitCommand("start", 3000));

        // sendInput takes an int and the text; 0 is passed, and the PC must receive the text with
        // target osinput.
        manager.getClass().getMethod("sendInput", int.class, String.class).invoke(manager, 0, "hello");
        JSONObject input = pc.awaitCommand("inputstr", 3000);
        assertNotNull(pc.getSortIds().toString(), input);
        assertEquals("osinput", input.getString("target"));
        assertEquals("hello", input.getString("content"));
    }

    @Test
    public void aConnectWithNoAnswerGivesUpAfterThreeSeconds() throws Exception {
        // The port is read before closing, so the connect goes to an address where nothing
        // listens; setting pc to null keeps tearDown from closing it a second time.
        int port = pc.getPort();
        pc.close();
        pc = null;
        connect(port);
        // Four seconds of looper time passes the three-second limit the test name states, so a
        // timeout posted on the main looper has fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse((Boolean) helper.getClass().getMethod("isConnected").invoke(helper));
    }

    /** A PC that missed the app's close when the link dropped still sends on the old link: after the reconnect an answer counts once. */
    @Test
    public void aStudentsAnswerCountsOnceAfterAReconnect() throws Exception {
        pc.missCloses = true;
        connect(pc.getPort());
        connect(pc.getPort());
        // Waits up to about 5 s for two start commands, one per connect, before listening, so both
        // links exist when the answers are pushed.
        for (int i = 0; i < 50 && pc.getSortIds().stream().filter("start"::equals).count() < 2; i++) {
            Thread.sleep(100);
        }
        StuSubmitHelper.INSTANCE.startListening("topic-1");
        for (String uid : new String[] {"stu101", "stu102"}) {
            // Each pushed answer carries topic-1, the topic startListening was given, with a
            // distinct uid.
            pc.push(new JSONObject().put("sortid", "cls.save_topic_ans").put("topicid", "topic-1").put("uid", uid));
        }
        for (int i = 0; i < 50 && StuSubmitHelper.INSTANCE.getSubmitData().size() < 2; i++) {
            Thread.sleep(100);
        }
        // Once the count reaches two, the extra 500 ms gives a duplicate arriving on the old link
        // time to land, so a count above two would fail.
        Thread.sleep(500);
        assertEquals(pc.getSortIds().toString(), 2, StuSubmitHelper.INSTANCE.getSubmitData().size());
    }

    /**
     * All three ports point at the one PC, with the sync-class-code connect type. The wait stops
     * after 30 rounds of 100 ms without failing, which lets the no-answer test continue. The main
     * looper is idled each round, so connect callbacks posted there run.
     */
    private void connect(int port) throws Exception {
        DeviceFindModel model = new DeviceFindModel();
        model.ip = "127.0.0.1";
        model.ws = String.valueOf(port);
        model.http = String.valueOf(port);
        model.ppt = String.valueOf(port);
        model.connectType = DeviceFindModel.SYNC_CLASS_CODE;
        helper.getClass().getMethod("connect", DeviceFindModel.class).invoke(helper, model);
        for (int i = 0; i < 30 && !(Boolean) helper.getClass().getMethod("isConnected").invoke(helper); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void call(String method, String target) throws Exception {
        // Looks up a public method that takes one String, by name; for example, sendNext with
        // "ppt".
        Method m = manager.getClass().getMethod(method, String.class);
        m.invoke(manager, target);
    }
}
