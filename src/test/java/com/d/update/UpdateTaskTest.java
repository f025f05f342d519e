/*
 * Tests of UpdateTask against a local stub server, with Config's server list swapped per test and
 * restored afterwards. The task tries the listed URLs in order until one answers. When a newer
 * version is offered, it tells the agent's callback and stores the download address in the agent
 * and in the update preferences. When the installed version is current, or when no server answers,
 * it sets the result to null and makes no callback.
 */
package com.d.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.analytics.cache.Config;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTaskTest {
    /**
     * Config.serverUrls is static, so the original list is kept here for restoreServers to put
     * back.
     */
    private final String[] servers = Config.serverUrls;
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> told = new ArrayList<String>();
    /**
     * The callback records each status and message pair as one string.
     */
    private final UpdateAgent agent = new UpdateAgent((status, info) -> told.add(status + " " + info));

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void restoreServers() {
        Config.serverUrls = servers;
    }

    @Test
    public void aNewerVersionIsToldAppliedAndSaved() {
        // the first server does not answer, the next one does
        Config.serverUrls = new String[] {"http://localhost:9/update", servers[0]};
        new UpdateTask(agent, context).run();
        assertEquals("[1 发现新版本1.1：生成联系人更快更稳定。]", told.toString());
        assertEquals("https://example.com/txl/txl-1.1.apk", agent.result);
        assertEquals(agent.result, agent.current.data);
        assertEquals(agent.result, context.getSharedPreferences("update", Context.MODE_PRIVATE).getString("data", null));
    }

    @Test
    public void theCurrentVersionGetsNone() {
        // Raising the installed versionCode to 2 makes the task find no update in the stub's
        // answer.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = 2;
        // A non-null result is seeded first to show that the run clears it to null.
        agent.result = "before";
        new UpdateTask(agent, context).run();
        assertNull(agent.result);
        assertEquals(0, told.size());
    }

    @Test
    public void noAnsweringServerDeliversNull() {
        // With only the unanswering address listed, the task ends with a null result and no
        // callback.
        Config.serverUrls = new String[] {"http://localhost:9/update"};
        agent.result = "before";
        new UpdateTask(agent, context).run();
        assertNull(agent.result);
        assertEquals(0, told.size());
    }
}
